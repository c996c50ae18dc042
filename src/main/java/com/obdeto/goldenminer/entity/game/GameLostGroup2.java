/*
 * Builds a lost-level panel with two buttons: "next" starts a payment through PayManager and
 * "close" swaps this panel for the scene's game end group. Both buttons share one listener that
 * tells them apart by reference. Before paying, the panel passes itself to PayManager with
 * setLostGroup, so outside code can reach exchange, which credits gold and passes the level, or
 * setRest, which re-enables the next button. Both the close path and exchange detach the panel and
 * clear both listeners.
 */
package com.obdeto.goldenminer.entity.game;

import android.util.Log;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.tool.MusicsManager;
import com.obdeto.goldenminer.tool.PayManager;
import com.obdeto.goldenminer.util.Constant;
import com.obdeto.goldenminer.util.Shared;

public class GameLostGroup2 extends ViewGroupEntity {

    private ButtonEntity nextLevel;
    private ButtonEntity close;
    private GameScene mGameScene;
    /**
     * Never changed in this class; exchange uses it only as the index into PayManager.payGoldNums.
     */
    private int selectedIndex = 3;

    public GameLostGroup2(float pX, float pY, GameScene mGameScene) {
        super(pX, pY);
        this.mGameScene = mGameScene;
        initView();
        initActition();
    }

    private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {

        @Override
        public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            // One listener serves both buttons, so the source button is compared by reference.
            if (pButtonEntity == nextLevel) {
                /** 补充分数 */
                PayManager.getInstance().setLostGroup(GameLostGroup2.this);
                PayManager.getInstance().pay("p_lost", 3);
                // Disabled so further taps cannot start another payment; setRest turns it back on.
                nextLevel.setEnabled(false);
            } else if (pButtonEntity == close) {
                MusicsManager.getInstance().playSound(Constant.SOUND_SCORE_ROLLING);
                // The end group is refreshed with the stored level and score before it is shown.
                mGameScene.getmGameEndGroup().updateMaxLevelNum(Shared.getLevel(mGameScene.getActivity()));
                mGameScene.getmGameEndGroup().updateMaxScorelNum(Shared.getScore(mGameScene.getActivity()));
                // Detaching first lets the end group be attached to the scene even if it already
                // sits under some parent.
                if (mGameScene.getmGameEndGroup().hasParent()) {
                    mGameScene.getmGameEndGroup().detachSelf();
                }
                mGameScene.attachChild(mGameScene.getmGameEndGroup());
                mGameScene.detachChild(GameLostGroup2.this);
                // Listeners are cleared so the detached panel no longer reacts to taps.
                close.setOnClickListener(null);
                nextLevel.setOnClickListener(null);
                Log.d("tag", "closeButton");
            }
        }
    };

    private void initActition() {
        nextLevel.setOnClickListener(onClickListener);
        close.setOnClickListener(onClickListener);
    }

    private void initView() {
        // Layout: t_pay6 is centred 10px above the background's bottom, next sits with its bottom
        // on t_pay6's top, and close is 5px down, right-aligned 3px inside the background.
        PackerSprite bg = new PackerSprite(0, 0, "gamelost_bg2");
        attachChild(bg);
        PackerSprite t_pay6 = new PackerSprite(0, 0, "T_pay6");
        close = new ButtonEntity(0, 5, "BT_close");
        close.setRightPositionX(bg.getRightX() - 3);
        nextLevel = new ButtonEntity(0, 0, "BT_next");
        nextLevel.setCentrePositionX(bg.getWidth() / 2);
        t_pay6.setCentrePositionX(bg.getWidth() / 2);
        t_pay6.setBottomPositionY(bg.getHeight() - 10);
        nextLevel.setBottomPositionY(t_pay6.getY());
        attachChild(t_pay6);
        attachChild(close);
        attachChild(nextLevel);
    }

    /** 选中哪个按钮 */
    public void defaultSelected(int index) {

    }

    public void exchange() {
        // The new score starts from the score stored in Shared, not from the score group's current
        // value.
        int score = Shared.getScore(mGameScene.getActivity()) + PayManager.payGoldNums[selectedIndex];
        mGameScene.getmScoreGroup().setCurScore(score);
        mGameScene.detachChild(GameLostGroup2.this);
        close.setOnClickListener(null);
        nextLevel.setOnClickListener(null);
        // The pass flag is set before setResult runs, so the result step sees the level as passed.
        mGameScene.setPass(true);
        mGameScene.setResult();
        mGameScene.showToast("成功过关");
    }

    public void updateDecScore(int score) {

    }

    public void setRest() {
        nextLevel.setEnabled(true);
    }

}
