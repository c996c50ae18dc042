/*
 * Lays out six shop item slots in a 2-by-3 grid, each with a click button, an icon carrying a
 * stored count badge, and a caption, and owns the sliding information panel for the chosen item.
 * Slot index i*3+j serves as the click listener's index, the icon and caption tile, and the stored
 * count key. The panel slides in with shopInformationInaction and out with
 * shopInformationOutaction, which ends by calling setDisplayItems(false) to free the slot buttons
 * again.
 */
package com.obdeto.goldenminer.entity.shop;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.goldenminer.entity.button.ShopItemButton;
import com.obdeto.goldenminer.event.OnShopItemClickLisener;
import com.obdeto.goldenminer.scene.ShopScene;
import com.obdeto.goldenminer.tool.TextureLoader;
import com.obdeto.goldenminer.util.Shared;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.util.modifier.IModifier;

public class ItemsGroup extends ViewGroupEntity {

    /**
     * Prefix of the stored per-item count key; slot 4 reads and writes "propIndex4".
     */
    public static final String PROPINDEX = "propIndex";
    private ShopItemButton[] click_bgs;
    private PackerSprite[] itemWords;
    private PropShow[] items;
    private ShopScene shopScene;
    private ShopInformationGroup mShopInformationGroup;
    /**
     * Panel Y right after it is placed with its bottom at the scene's top; it is the start of the
     * slide-in and the end of the slide-out.
     */
    private float mShopInformationGroupY = 0f;

    public ItemsGroup(float pX, float pY, ShopScene viewScene) {
        super(pX, pY);
        this.shopScene = viewScene;
        click_bgs = new ShopItemButton[6];
        items = new PropShow[6];
        itemWords = new PackerSprite[6];
        initView();
        mShopInformationGroup.setAlpha(0);
    }

    private void addNumShow(PropShow item, int index) {
        int num = Shared.getPropNum(shopScene.getActivity(), PROPINDEX + index);
        item.addNum(num);
    }

    private void initClickBg() {
        int index = 0;
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                // Buttons step 160 px across and 153 px down; index 4 is row 1, column 1, placed
                // at (210, 196).
                click_bgs[index] = new ShopItemButton(50 + j
                        * 160, 43 + i * 153, "shop_click");
                // The listener gets this slot's index, so a click maps back to the same slot.
                click_bgs[index].setOnClickListener(new OnShopItemClickLisener(
                        ItemsGroup.this, index));
                attachChild(click_bgs[index]);
                click_bgs[index].setVisible(false);
                index++;
            }
        }
    }


    private void initItemWords() {
        int index = 0;
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                itemWords[index] = new PackerSprite(70 + j * 160,
                        43 + 100 + i * 154, "shop_words");
                itemWords[index].setCurrentTileIndex(index);
                attachChild(itemWords[index]);
                index++;
            }
        }
    }

    private void initItems() {
        int index = 0;
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                // Icons use their own steps, 157 px across and 152 px down, unlike the buttons and
                // captions.
                items[index] = new PropShow(72 + j * 157, 43 + 15 + i * 152, "shop_icon");
                items[index].setCurrentTileIndex(index);
                attachChild(items[index]);
                // addNum has to run once per icon before any updateNum, because it creates the
                // badge and its text.
                addNumShow(items[index], index);
                index++;
            }
        }
    }

    /**
     * Children are attached in drawing order: background first, then buttons, icons and captions,
     * and the information panel last so it sits on top of the grid.
     */
    private void initView() {
        PackerSprite shopItemsBgSprite = new PackerSprite(0, 0, "shop_frame_bg");
        attachChild(shopItemsBgSprite);
        initClickBg();
        initItems();
        initItemWords();
        //初始化商品信息
        mShopInformationGroup = new ShopInformationGroup(126, -10, this, shopScene);
        mShopInformationGroup.setBottomPositionY(shopScene.getTopY());
        mShopInformationGroupY = mShopInformationGroup.getY();
        attachChild(mShopInformationGroup);
        mShopInformationGroup.setVisible(false);
    }

    public ShopItemButton[] getClick_bgs() {
        return click_bgs;
    }

    public ShopInformationGroup getmShopInformationGroup() {
        return mShopInformationGroup;
    }

    public void setClickBgEnabled(boolean bool) {
        for (ShopItemButton shopItemsClickButton : click_bgs) {
            shopItemsClickButton.setEnabled(bool);
        }
    }

    /**
     * Showing the panel enables its buy button and disables every slot button; hiding does the
     * reverse. The play button changes only while the girl's bubble is hidden: disabled with tile
     * 1 while the panel shows, enabled with tile 0 when it hides.
     */
    public void setDisplayItems(boolean bool) {
        mShopInformationGroup.getBuyButton().setEnabled(bool);
        mShopInformationGroup.setVisible(bool);
        if (!shopScene.getmGirlGroup().getSayContentSprite().isVisible()) {
            shopScene.getPlayButton().setEnabled(!bool);
            if (bool) {
                shopScene.getPlayButton().setCurrentTileIndex(1);
            } else {
                shopScene.getPlayButton().setCurrentTileIndex(0);
            }
        }
        setClickBgEnabled(!bool);
    }

    public void setPropNum(int num, int index) {
        items[index].updateNum(num);
    }

    public void shopInformationInaction() {
        // Slides the panel over 0.2 s from its stored rest Y to Y = -10.
        MoveYModifier modifier = new MoveYModifier(0.2f, mShopInformationGroupY, -10);
        this.mShopInformationGroup.registerEntityModifier(modifier);
    }

    public void shopInformationOutaction() {
        //商品信息滑出动作
        MoveYModifier modifier = new MoveYModifier(0.2f, mShopInformationGroup.getY(), mShopInformationGroupY, new IEntityModifier.IEntityModifierListener() {

            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier,
                                          IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier,
                                           IEntity pItem) {
                setDisplayItems(false);
                // Clearing the modifiers is posted to the update thread instead of being done
                // inside this modifier's own finish callback.
                shopScene.getActivity().runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        mShopInformationGroup.clearEntityModifiers();
                    }
                });

            }
        });
        this.mShopInformationGroup.registerEntityModifier(modifier);
    }

    /**
     * Rereads the stored count for the slot, e.g. after a purchase, and shows it on the badge.
     */
    public void updataProp(int index) {
        int num = Shared.getPropNum(shopScene.getActivity(), PROPINDEX + index);
        setPropNum(num, index);
    }

    class PropShow extends PackerSprite {

        private PackerSprite numBg;
        private ChangeableText num_text;

        public PropShow(float pX, float pY, String textureName) {
            super(pX, pY, textureName);
        }

        public void addNum(int num) {
            numBg = new PackerSprite(0, 0, "shop_numbg");
            // The text is created with room for 10 characters.
            num_text = new ChangeableText(0, 0, TextureLoader.getInstance().getFont_white(),
                    num + "", 10);
            num_text.setColor(0, 0, 0);
            numBg.attachChild(num_text);
            // The text is centred on the badge, shifted 2 px left; updateNum repeats this because
            // the text width changes with the number.
            num_text.setCentrePosition(numBg.getWidth() / 2 - 2, numBg.getHeight() / 2);
            this.attachChild(numBg);
            // The badge is pinned to the icon's bottom-right corner.
            numBg.setRightPositionX(this.getWidth());
            numBg.setBottomPositionY(this.getHeight());
        }

        public void updateNum(int num) {
            num_text.setText(num + "");
            num_text.setCentrePosition(numBg.getWidth() / 2 - 2, numBg.getHeight() / 2);
        }
    }
}
