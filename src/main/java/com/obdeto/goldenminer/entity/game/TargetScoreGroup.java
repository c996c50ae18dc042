/*
 * Shows the level's target score on a banner, then animates the banner away. setTargetScore writes
 * the number, waits 2 seconds, then shrinks the whole group to zero over 0.5s about the banner's
 * centre. When that sequence ends, the group's modifiers are cleared on the update thread and the
 * scene's whole group moves up 150px.
 */
package com.obdeto.goldenminer.entity.game;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.goldenminer.entity.NumGroup;
import com.obdeto.goldenminer.scene.GameScene;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public class TargetScoreGroup extends ViewGroupEntity {
    private PackerSprite targetScoreBg;
    private NumGroup mNumGroup;

    private GameScene mGameScene;

    public TargetScoreGroup(float pX, float pY, GameScene mGameScene) {
        super(pX, pY);
        this.mGameScene = mGameScene;
        initView();
    }

    private void initView() {
        targetScoreBg = new PackerSprite(0, 0, "level_round_target");
        attachChild(targetScoreBg);
        // The number's left edge sits 165px right of the banner's left, vertically centred on the
        // banner.
        mNumGroup = new NumGroup(targetScoreBg.getLeftX() + 165, 0, 0, "clock_num_nor");
        mNumGroup.setCentrePositionY(targetScoreBg.getCentreY());
        attachChild(mNumGroup);
    }

    public void setTargetScore(int score) {
        mNumGroup.updateNum(score);
        // The scale centre is the banner's middle, so the group collapses toward its centre
        // instead of its origin.
        setScaleCenter(targetScoreBg.getCentreX(), targetScoreBg.getCentreY());
        // Ends at scale 0, leaving the group drawn at zero size.
        ScaleModifier scaleModifier = new ScaleModifier(0.5f, 1, 0);
        DelayModifier mDelayModifier = new DelayModifier(2);
        IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                // Removes the finished sequence, once the modifier list is no longer being
                // walked, and moves the whole group up 150px.
                mGameScene.getActivity().runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        clearEntityModifiers();
                    }
                });

                /** 关卡移动一段距离 */
                mGameScene.getmWholeGroup().moveY(-150);
            }

            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

        };
        // The delay runs first, then the scale; the listener fires once both have finished.
        SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(listener, mDelayModifier, scaleModifier);
        registerEntityModifier(mSequenceEntityModifier);
    }
}
