/*
 * Builds the shop girl, her speech bubble and a hidden kiss sprite, and keeps the play button
 * disabled until a one-shot 1.5 second timer fires. The timer callback hides the bubble, starts
 * the item movement on the ShopScene, puts the girl on her looping idle frames, re-enables play
 * only if the item information panel is hidden, and unregisters itself. setGirlAction changes the
 * girl's frames and bubble text on later events.
 */
package com.obdeto.goldenminer.entity.shop;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.goldenminer.scene.ShopScene;
import com.obdeto.goldenminer.util.Constant;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class GirlGroup extends ViewGroupEntity {

    private PackerSprite girlSprite;
    private PackerSprite sayContentSprite;
    private PackerSprite kissSprite;
    private ShopScene shopScene;
    private TimerHandler mTimerHandler;

    public GirlGroup(float pX, float pY, ShopScene viewScene) {
        super(pX, pY);
        this.shopScene = viewScene;
        girlSprite = new PackerSprite(0, 0, "shop_girl");
        girlSprite.setCurrentTileIndex(4);
        attachChild(girlSprite);
        sayContentSprite = new PackerSprite(261, 136,
                "shop_charater_words");
        attachChild(sayContentSprite);
        kissSprite = new PackerSprite(0, 0, "shop_girl_feiwen");
        // The kiss sprite sits 20 px inside the bubble's left edge, with its bottom 20 px below
        // the bubble's top.
        kissSprite.setBottomPositionY(sayContentSprite.getTopY() + 20);
        kissSprite.setLeftPositionX(sayContentSprite.getLeftX() + 20);
        kissSprite.setVisible(false);
        attachChild(kissSprite);
        initTimerHandler();
        viewScene.registerUpdateHandler(mTimerHandler);
        // Tile 1 together with the disabled state shows play as unavailable; the timer callback
        // switches to tile 0 when it enables the button.
        viewScene.getPlayButton().setEnabled(false);
        viewScene.getPlayButton().setCurrentTileIndex(1);
    }

    private void initTimerHandler() {
//		定时1.5秒，之后隐藏女孩的对话并移动商品
        mTimerHandler = new TimerHandler(1.5f, false, new ITimerCallback() {

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
//				把女孩对话隐藏，移动商品
                sayContentSprite.setVisible(false);
                shopScene.moveItems();
                setGirlAction(Constant.SHOP_GIRL_NORMAL);
                // ItemsGroup.setDisplayItems only touches the play button while this bubble is
                // hidden, so between the two checks play stays off while either the bubble or the
                // information panel is showing.
                if (!shopScene.getmItemsGroup().getmShopInformationGroup().isVisible()) {
                    shopScene.getPlayButton().setEnabled(true);
                    shopScene.getPlayButton().setCurrentTileIndex(0);
                }
                shopScene.unregisterUpdateHandler(mTimerHandler);
            }
        });
    }

    public PackerSprite getSayContentSprite() {
        return sayContentSprite;
    }


    /**
     * 设置女孩动作
     *
     * @param index 0--跳动   1--飞吻  2--无动作
     */
    public void setGirlAction(int index) {
        if (index == Constant.SHOP_GIRL_NORMAL) {
            long[] durations = new long[]{3000, 200};
            // Loops frames 0 and 1, holding frame 0 for 3000 ms and frame 1 for 200 ms.
            girlSprite.animate(durations, 0, 1, true);
        } else if (index == Constant.SHOP_GIRL_HAPPY) {
            if (girlSprite.isAnimationRunning()) {
                girlSprite.stopAnimation();
            }
            long[] durations = new long[]{500, 20};
            kissSprite.setVisible(true);
            // Frames 3 and 4 run with a loop count of 0, and the end listener hides the kiss
            // sprite again.
            girlSprite.animate(durations, 3, 4, 0, new AnimatedSprite.IAnimationListener() {

                @Override
                public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
                    kissSprite.setVisible(false);
                }
            });
            sayContentSprite.setVisible(true);
            sayContentSprite.setCurrentTileIndex(1);

        } else if (index == Constant.SHOP_GIRL_ANGRY) {
            if (girlSprite.isAnimationRunning()) {
                girlSprite.stopAnimation();
            }
            // Holds static frame 2, with bubble tile 2, after stopping any running animation.
            girlSprite.setCurrentTileIndex(2);
            sayContentSprite.setVisible(true);
            sayContentSprite.setCurrentTileIndex(2);
        }
    }

}
