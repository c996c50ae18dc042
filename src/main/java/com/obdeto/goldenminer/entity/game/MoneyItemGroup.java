/*
 * Shows one selectable gold offer for a GameLostGroup, made of a tiled button background, a gold
 * amount, a mark icon and a price. Tapping the background reports this item's index to the owning
 * group through setSelected. The owner drives the item through setEnabled, setGoldIntemBgIndex and
 * the two update methods. Each update method realigns its number after changing it, since the
 * number's width depends on its digits.
 */
package com.obdeto.goldenminer.entity.game;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.goldenminer.entity.NumGroup;
import com.obdeto.goldenminer.entity.button.SelectButton;

public class MoneyItemGroup extends ViewGroupEntity {
	private GameLostGroup gameLostGroup;
	private SelectButton goldItemBg;
	private NumGroup goldNum;
	private PackerSprite moneyIcon;
	private NumGroup priceNum;
	/**
	 * Set once in the constructor; this is the value a tap reports.
	 */
	private int index;

	public MoneyItemGroup(float pX, float pY, int index,
			GameLostGroup gameLostGroup) {
		super(pX, pY);
		this.index = index;
		this.gameLostGroup = gameLostGroup;
		initView();
	}

	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {

		@Override
		public void onClick(ButtonEntity pButtonEntity,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			gameLostGroup.setSelected(index);
		}
	};

	private void initView() {
		goldItemBg = new SelectButton(0, 0, "lost_pay_button");
		attachChild(goldItemBg);
		goldItemBg.setOnClickListener(onClickListener);
		// 金币数
		goldNum = new NumGroup(0, 0, 0, "num_white");
		attachChild(goldNum);
		goldNum.setBottomPositionY(goldItemBg.getBottomY() - 5);
		// 金币图标
		moneyIcon = new PackerSprite(0, 0, "word_mark");
		// The icon hangs 5px below the button and 25px in from its right edge.
		moneyIcon.setTopPositionY(goldItemBg.getBottomY() + 5);
		moneyIcon.setRightPositionX(goldItemBg.getRightX() - 25);
		attachChild(moneyIcon);
		// 总价
		priceNum = new NumGroup(0, 0, 0, "num_white");
		// Only the vertical position is final here; updatePriceNum redoes the horizontal one.
		priceNum.setCentrePositionY(moneyIcon.getCentreY());
		priceNum.setRightPositionX(moneyIcon.getLeftX() - 5);
		attachChild(priceNum);
	}

	public void setEnabled(boolean flage) {
		goldItemBg.setEnabled(flage);
	}

	public void setGoldIntemBgIndex(int index) {
		goldItemBg.setCurrentTileIndex(index);
	}

	public void updateGoldNum(int number) {
		goldNum.updateNum(number);
		// Centres the number on the button using its new width; for example, centre 100 and width
		// 40 give left 80.
		goldNum.setLeftPositionX(goldItemBg.getCentreX() - goldNum.getmWidth()
				* 0.5f);
	}

	public void updatePriceNum(int number) {
		priceNum.updateNum(number);
		// Keeps the price's right edge 5px left of the icon however many digits it has.
		priceNum.setLeftPositionX(moneyIcon.getLeftX() - priceNum.getmWidth()
				- 5);
	}
}
