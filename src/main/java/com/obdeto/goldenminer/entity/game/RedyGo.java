/*
 * Runs a countdown before a level on a sprite centred in the game scene, then starts the game.
 * startCountDown registers a repeating half-second timer. Each tick lowers countNum, showing a
 * scaling digit tile on even values and hiding it on odd ones. When countNum reaches -1, the timer
 * is unregistered and startMyGame is called.
 */
package com.obdeto.goldenminer.entity.game;

import android.util.Log;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.goldenminer.event.UpdateTimer;
import com.obdeto.goldenminer.scene.GameScene;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.ScaleModifier;

public class RedyGo implements ITimerCallback {
    private GameScene mGameScene;

    private PackerSprite countDownNumSprite;
    /**
     * Trace from 5: ticks give 4, 3, 2, 1, 0, -1, showing tiles 2, 1 and 0 at 4, 2 and 0. The game
     * starts on the sixth tick, about 3 seconds after the countdown starts.
     */
    private int countNum = 5;
    private UpdateTimer mUpdateTimer;//更新计时器

    public RedyGo(GameScene mGameScene) {
        this.mGameScene = mGameScene;
        initView();
        initTimerHandler();
    }

    private void initTimerHandler() {
        mUpdateTimer = new UpdateTimer(0.5f, true, this);
    }

    private void initView() {
        countDownNumSprite = new PackerSprite(0, 0, "font_Rc");
        countDownNumSprite.setCentrePosition(mGameScene.getCentreX(), mGameScene.getCentreY());
        countDownNumSprite.setVisible(false);
        mGameScene.attachChild(countDownNumSprite);
    }

    @Override
    public void onTimePassed(TimerHandler pTimerHandler) {//pTimerHandler 计时器控制器
        countNum--;
        // In Java, -1 % 2 is -1, so the last tick goes to the hiding branch before the check
        // below.
        if (countNum % 2 == 0) {
            countDownNumSprite.setVisible(true);
            countDownNumSprite.setCurrentTileIndex(countNum / 2);
            // Shrinks from 1.3 to 0.8 over 0.5s, the same length as one tick.
            countDownNumSprite.registerEntityModifier(new ScaleModifier(0.5f, 1.3f, 0.8f));
        } else {
            countDownNumSprite.setVisible(false);
            countDownNumSprite.clearEntityModifiers();
        }
        if (countNum == -1) {

            countDownNumSprite.setVisible(false);
            countDownNumSprite.clearEntityModifiers();
            // Unregistering stops further ticks; countNum stays at -1.
            mGameScene.unregisterUpdateHandler(mUpdateTimer);

            /** 开始关卡时间和动画 */
            Log.d("tag", "--start game--");
            mGameScene.startMyGame();

        }
    }

    public void startCountDown() {
        mGameScene.registerUpdateHandler(mUpdateTimer);//开启计时器来更新
    }
}
