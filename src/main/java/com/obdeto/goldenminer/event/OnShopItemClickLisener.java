/*
 * Handles a click on one shop item. It shows the item display, calls shopInformationInaction, and
 * tells the information group which item to show.
 */
package com.obdeto.goldenminer.event;

import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.goldenminer.entity.shop.ItemsGroup;

public class OnShopItemClickLisener implements ButtonEntity.OnClickListener {

	/**
	 * Set per button at construction, so one listener instance serves exactly one item.
	 */
	private int index;
	private ItemsGroup itemsGroup;

	public OnShopItemClickLisener(ItemsGroup itemsGroup,int index) {
		this.itemsGroup = itemsGroup;
		this.index = index;

	}

	@Override
	public void onClick(ButtonEntity buttonSprite, float pX, float pY) {

		itemsGroup.setDisplayItems(true);
		itemsGroup.shopInformationInaction();
		itemsGroup.getmShopInformationGroup().setDisplayItemIndex(index);

	}

}
