/*
 * Shows one shop item's icon, name, price and description with buy and back buttons, and carries
 * out a purchase. setDisplayItemIndex has to be called before a click, since it sets curIndex, the
 * index a buy charges for and increments. A buy with enough coins deducts the price, adds one to
 * the stored count, refreshes the slot badge and records the index so this panel shows it as
 * bought; short funds only show a toast. Either button then slides the panel out through
 * ItemsGroup.
 */
package com.obdeto.goldenminer.entity.shop;

import android.widget.Toast;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.goldenminer.entity.NumGroup;
import com.obdeto.goldenminer.scene.ShopScene;
import com.obdeto.goldenminer.tool.MusicsManager;
import com.obdeto.goldenminer.util.Constant;
import com.obdeto.goldenminer.util.Shared;

import java.util.ArrayList;
import java.util.List;

public class ShopInformationGroup extends ViewGroupEntity {

    private ShopScene shopScene;
    private ButtonEntity backButton, buyButton;
    private PackerSprite targetItem;
    private PackerSprite nameItem;
    private NumGroup priceText;
    private PackerSprite describeSprite;
    private int curIndex;
    /**
     * Indexes bought since this panel was created; an index found here makes setDisplayItemIndex
     * show the buy button as tile 2 and disabled.
     */
    private List<Integer> itemBuyIndexs;
    private ItemsGroup itemsGroup;
    private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {

        @Override
        public void onClick(ButtonEntity pButtonEntity, final float pTouchAreaLocalX,
                            final float pTouchAreaLocalY) {
            if (pButtonEntity == buyButton) {
                //购买走人
                int price = Constant.SHOP_PRICE[curIndex];
                // The test is score >= price, so an equal score is enough: with a price of 300, a
                // score of 300 buys and 299 gets the toast.
                if (Shared.getScore(shopScene.getActivity()) >= price) {
                    //金币够
                    MusicsManager.getInstance().playSound(Constant.SOUND_BUY);
                    shopScene.updateMoney(-Constant.SHOP_PRICE[curIndex]);
                    // Recorded here so that opening this item again shows it as already bought.
                    itemBuyIndexs.add(curIndex);
                    int num = Shared.getPropNum(shopScene.getActivity(), ItemsGroup.PROPINDEX + curIndex);
                    // The stored count goes up by one per purchase and is written back under
                    // "propIndex"+curIndex before the slot badge rereads it.
                    num++;
                    Shared.setPropNum(shopScene.getActivity(), ItemsGroup.PROPINDEX + curIndex, num);
                    itemsGroup.updataProp(curIndex);
                    //将购买按钮设置为买过了
                    buyButton.setCurrentTileIndex(2);
                    buyButton.setEnabled(false);

                } else {
                    Toast.makeText(shopScene.getActivity(), "金币不足了,多挖点金子后再来买吧!", Toast.LENGTH_SHORT).show();
                }

                // Runs after both outcomes, so a failed buy also closes the panel.
                itemsGroup.shopInformationOutaction();

            } else if (pButtonEntity == backButton) {
                //退回
                itemsGroup.shopInformationOutaction();
                MusicsManager.getInstance().playSound(Constant.SOUND_BUTTON);
            }
        }
    };

    public ShopInformationGroup(float pX, float pY, ItemsGroup itemsGroup, ShopScene shopScene) {
        super(pX, pY);
        this.shopScene = shopScene;
        itemBuyIndexs = new ArrayList<Integer>();
        this.itemsGroup = itemsGroup;
        initView();
    }

    private void initView() {
        PackerSprite infoBgSprite = new PackerSprite(0, 0, "shop_information_bg");
        attachChild(infoBgSprite);
        targetItem = new PackerSprite(47, 37, "shop_icon");
        attachChild(targetItem);
        nameItem = new PackerSprite(108 + 57, 53, "shop_information");
        attachChild(nameItem);

        PackerSprite priceBg = new PackerSprite(105 + 63, 96, "shop_information_mark");
        attachChild(priceBg);
        // The price digits start 5 px right of the price marker and 3 px below its top.
        priceText = new NumGroup(priceBg.getRightX() + 5, priceBg.getTopY() + 3,
                0, "shop_information_num", shopScene);
        attachChild(priceText);
        describeSprite = new PackerSprite(32, 164, "shop_information_word");
        attachChild(describeSprite);

        buyButton = new ButtonEntity(17, 250, "shop_information_button_buy");
        buyButton.setOnClickListener(onClickListener);
        attachChild(buyButton);
        backButton = new ButtonEntity(197, 250, "shop_information_button_back");
        backButton.setOnClickListener(onClickListener);
        attachChild(backButton);
    }

    /**
     * Tile 0 with the button enabled means buyable; tile 2 with it disabled means already bought.
     */
    private void setIfCanBuy(boolean bool) {
        if (bool) {
            buyButton.setCurrentTileIndex(0);
            buyButton.setEnabled(bool);
        } else {
            buyButton.setCurrentTileIndex(2);
            buyButton.setEnabled(bool);
        }
    }

    public ButtonEntity getBuyButton() {
        return buyButton;
    }

    public List<Integer> getItemBuyIndexs() {
        return itemBuyIndexs;
    }

    public void setDisplayItemIndex(int index) {
        curIndex = index;
        targetItem.setCurrentTileIndex(index);
        nameItem.setCurrentTileIndex(index);
        describeSprite.setCurrentTileIndex(index);
        priceText.updateNum(Constant.SHOP_PRICE[index]);
        //设置按钮显示
        if (itemBuyIndexs.contains(index)) {
            setIfCanBuy(false);
        } else {
            setIfCanBuy(true);
        }
    }

}
