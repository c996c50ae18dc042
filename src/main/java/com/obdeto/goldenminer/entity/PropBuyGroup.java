/*
 * Shows a row of half-scale shop icons, one for each bought prop, and anchors that row near the
 * game scene's top-right corner. updateView builds one tiled sprite per index and then positions
 * the whole group.
 */
package com.obdeto.goldenminer.entity;

import android.util.Log;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.goldenminer.scene.GameScene;

import java.util.List;

/**
 * 已购道具图标 组对象
 */
public class PropBuyGroup extends ViewGroupEntity
{
	private GameScene mGameScene;
	private PackerSprite[] props;
	public PropBuyGroup(float pX, float pY, GameScene pGameScene)
	{
		super(pX, pY);
		mGameScene = pGameScene;
	}
	public void updateView(List<Integer> propIndexs) {
		// A null or empty list leaves the group untouched, which also keeps props[0] from being
		// read below.
		if(propIndexs == null || propIndexs.size() <= 0) {
			return;
		}
		props = new PackerSprite[propIndexs.size()];
		for (int i = 0; i < propIndexs.size(); i++) {
			props[i] = new PackerSprite(0, 0, "shop_icon");
			props[i].setScale(0.5f);
			attachChild(props[i]);
			props[i].setCurrentTileIndex(propIndexs.get(i));
			// Each icon after the first starts one scaled icon width to the right of the previous
			// one, so the row has no gaps.
			if(i != 0) {
				props[i].setLeftPositionX(props[i - 1].getX() + props[0].getWidthScaled());
			}
		}
		setTopPositionY(mGameScene.getTopY() - 10);
		// The right edge moves left by the row's width plus 45. For example, three icons of scaled
		// width 40 put it 165 left of the scene's right edge.
		setRightPositionX(mGameScene.getRightX() - (props[0].getWidthScaled() * propIndexs.size()) - 45);
		Log.d("tag", "updateView:" + propIndexs.size() + "  " + getRightX());
	}
}
