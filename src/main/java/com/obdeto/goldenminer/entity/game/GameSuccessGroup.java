/*
 * Shows a success banner centred on a large round background and, as soon as it is built, hands
 * the banner to the scene's action manager for a scale animation.
 */
package com.obdeto.goldenminer.entity.game;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.goldenminer.scene.GameScene;

public class GameSuccessGroup extends ViewGroupEntity {

    private GameScene mGameScene;

    public GameSuccessGroup(float pX, float pY, GameScene mGameScene) {
        super(pX, pY);
        this.mGameScene = mGameScene;
        initView();
    }

    private void initView() {
        PackerSprite bg = new PackerSprite(0, 0, "level_round_bg_big");
        attachChild(bg);
        PackerSprite success = new PackerSprite(0, 0, "level_game_success");
        success.setCentrePosition(bg.getCentreX(), bg.getCentreY());
        attachChild(success);
        mGameScene.getmActionManager().setScaleAction(success);
    }
}
