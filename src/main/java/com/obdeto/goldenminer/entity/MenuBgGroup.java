/*
 * Builds the main menu: background, two drifting clouds, a start button, a shop button and the
 * miner figure. Start plays an engine sound, sets the miner walking and disables both buttons.
 * Shop opens ShopScene. Each path also sets the static isMenuInShop to record which way the menu
 * was left.
 */
package com.obdeto.goldenminer.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.goldenminer.scene.MenuScene;
import com.obdeto.goldenminer.scene.ShopScene;
import com.obdeto.goldenminer.tool.MusicsManager;
import com.obdeto.goldenminer.util.Constant;

public class MenuBgGroup extends ViewGroupEntity {
	private ButtonEntity shopButton;
	private MenuScene mMenuScene;
	private ButtonEntity startButton;
	private MinerAim minerAim;
	/**
	 * Static, so it holds one value shared by every instance. Each button tap overwrites it.
	 */
	public static boolean isMenuInShop = false;

	public MenuBgGroup(final float pX, final float pY, final MenuScene mMenuScene) {
		super(pX, pY);
		this.mMenuScene = mMenuScene;
		initView();
	}

	private void initView() {
		PackerSprite menuBg = new PackerSprite(0, 0, "menu_bg");
		attachChild(menuBg);

		// The local is reused only to attach each sprite. No reference to the clouds is kept.
		menuBg = new SmallCloudSprite(599, 155, "cloud_small");
		attachChild(menuBg);

		menuBg = new BigCloudSprite(-9, 65, "cloud_big");
		attachChild(menuBg);

		startButton = new ButtonEntity(323, 405, "BT_startGame");
		attachChild(startButton);
		startButton.setOnClickListener(onClickListener);

		// The shop button sits 10 pixels below the start button's bottom.
		shopButton = new ButtonEntity(323, startButton.getBottomY() + 10, "BT_shop");
		attachChild(shopButton);
		shopButton.setOnClickListener(onClickListener);

		minerAim = new MinerAim(0, 429, "start_aim", mMenuScene);
		attachChild(minerAim);
	}

	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {

		@Override
		public void onClick(final ButtonEntity view, final float pX,
				final float pY) {
			if (view == startButton) {
				MusicsManager.getInstance().playSound(Constant.SOUND_BIKE_ENGINE);
				minerAim.move();	
				isMenuInShop = false;
				// Disabling both buttons stops repeated taps while the miner walks away.
				startButton.setEnabled(false);
				shopButton.setEnabled(false);
			} else if (view == shopButton) {
				isMenuInShop = true;
				mMenuScene.startScene(new ShopScene());
				
			}
		}
	};
}
