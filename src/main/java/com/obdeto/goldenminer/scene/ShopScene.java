/*
 * Runs the shop screen. moveItems slides the items in from the right, and when that finishes the
 * purchase dialog may open and the play or return button is enabled. Pressing that button makes
 * the shop girl react to whether anything was bought. After 1.3 s a timer then either closes the
 * shop, when MenuBgGroup.isMenuInShop is set, or starts a GameScene carrying the bought item
 * indexes. Coins and prop counts live in Shared, and the on-screen number is refreshed whenever
 * the coins change.
 */
package com.obdeto.goldenminer.scene;

import android.util.Log;
import android.view.KeyEvent;

import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.goldenminer.dialog.ShopGetDialog;
import com.obdeto.goldenminer.entity.MenuBgGroup;
import com.obdeto.goldenminer.entity.NumGroup;
import com.obdeto.goldenminer.entity.button.ScaleButtonSprite;
import com.obdeto.goldenminer.entity.shop.GirlGroup;
import com.obdeto.goldenminer.entity.shop.ItemsGroup;
import com.obdeto.goldenminer.tool.MusicsManager;
import com.obdeto.goldenminer.util.Constant;
import com.obdeto.goldenminer.util.Shared;

import java.util.List;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * 商城场景
 */
public class ShopScene extends BaseScene {

	private ScaleButtonSprite rechargeButton, playButton, returnButton;
	private NumGroup moneyText;
	private GirlGroup mGirlGroup;
	/**
	 * Kept so paySucces can close the dialog. It stays null when showGet never opened one.
	 */
	private ShopGetDialog shopGetDialog ;
	private TimerHandler mTimerHandler;
	private ItemsGroup mItemsGroup;
	
	
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		sortChildren();
		initView();
		initTimerHandler();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
	private void initTimerHandler() {
		// A one-shot 1.3 s timer with no auto reset. Only the play and return clicks register it,
		// which gives the girl's reaction time to show before the shop is left.
		mTimerHandler = new TimerHandler(1.3f, false, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// The list is read when the timer fires, so it holds everything bought up to that
				// moment. It is passed to GameScene under the key itemBuyIndexs.
				List<Integer> itemBuyIndexs = mItemsGroup.getmShopInformationGroup().getItemBuyIndexs();
				SceneBundle bundle = new SceneBundle();
				bundle.putObjectExtra("itemBuyIndexs", itemBuyIndexs);
				
				if (MenuBgGroup.isMenuInShop) {
					ShopScene.this.finish();
					ShopScene.this.unregisterUpdateHandler(mTimerHandler);
				} else {
					ShopScene.this.startScene(new GameScene(), bundle);
				}
			}
		});
	};
	
	private void initView() {
		PackerSprite shopBgSprite = new PackerSprite(0f, 0f, "shop_bg");
		// Z order from back to front is: background 0, items 1, girl 3, frame 5, and the money
		// panel and buttons 6.
		shopBgSprite.setZIndex(0);
		attachChild(shopBgSprite);
		shopBgSprite.setCentrePositionX(getCentreX());
		shopBgSprite.setBottomPositionY(getBottomY());
		
		
		mItemsGroup = new ItemsGroup(0f, 0f, this);
		// The left edge is placed on the scene's right edge, just off screen, ready for moveItems
		// to slide the group in.
		mItemsGroup.setLeftPositionX(getRightX());
		mItemsGroup.setCentrePositionY(getCentreY());
		mItemsGroup.setZIndex(1);
		attachChild(mItemsGroup);
		
		playButton = new ScaleButtonSprite(0f, 0f, "shop_button_play");
		playButton.setRightPositionX(getRightX() - 5);
		playButton.setBottomPositionY(getBottomY() - 5);
		playButton.setOnClickListener(onClickListener);
		playButton.setZIndex(6);
		// Both buttons share the bottom-right spot and start disabled. moveItems enables them once
		// the items arrive, and only one of them is attached below.
		playButton.setEnabled(false);
		
		returnButton = new ScaleButtonSprite(0f, 0f, "BT_back");
		returnButton.setRightPositionX(getRightX() - 5);
		returnButton.setBottomPositionY(getBottomY() - 5);
		returnButton.setOnClickListener(onClickListener);
		returnButton.setZIndex(6);
		returnButton.setEnabled(false);
		
		mGirlGroup = new GirlGroup(0f, 0f, this);
		mGirlGroup.setBottomPositionY(getBottomY());
		mGirlGroup.setZIndex(3);
		attachChild(mGirlGroup);
		
		
		PackerSprite frameSprite = new PackerSprite(0f, 0f, "shop_frame_up");
		frameSprite.setCentrePositionX(getCentreX());
		frameSprite.setBottomPositionY(getBottomY());
		attachChild(frameSprite);
		frameSprite.setZIndex(5);
		
		PackerSprite moneyBgSprite = new PackerSprite(0f, 0f, "shop_money_bg");
		moneyBgSprite.setLeftPositionX(getLeftX() + 5);
		moneyBgSprite.setBottomPositionY(getBottomY() - 5);
		moneyBgSprite.setZIndex(6);
		attachChild(moneyBgSprite);
		
		// The digits start 65 px right of and 12 px below the money panel's top-left corner, and
		// they show the stored score.
		moneyText = new NumGroup(moneyBgSprite.getLeftX() + 65, moneyBgSprite.getTopY() + 12, 0f, "shop_coin");
		moneyText.updateNum(Shared.getScore(getActivity()));
		attachChild(moneyText);
		
		if (MenuBgGroup.isMenuInShop) {
			attachChild(returnButton);
			playButton.setVisible(false);
		} else {
			attachChild(playButton);
			returnButton.setVisible(false);
		}
		
	}
	
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {
		@Override
		public void onClick(ButtonEntity bt, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			MusicsManager.getInstance().playSound(Constant.SOUND_BUTTON);
			if (rechargeButton == bt) {
				Log.d("tag", " 点击了充值按钮 ");
			} else if (playButton == bt) {
				// The girl is happy when at least one item was bought and angry when the list is
				// empty.
				if (mItemsGroup.getmShopInformationGroup().getItemBuyIndexs().size() > 0) {
					getmGirlGroup().setGirlAction(Constant.SHOP_GIRL_HAPPY);
				} else {
					getmGirlGroup().setGirlAction(Constant.SHOP_GIRL_ANGRY);
				}
				
				registerUpdateHandler(mTimerHandler);
				// Disabling the button and the item clicks keeps the choice fixed during the 1.3 s
				// wait.
				playButton.setEnabled(false);
				playButton.setCurrentTileIndex(1);
				mItemsGroup.setClickBgEnabled(false);
			} else if (returnButton == bt) {
				if (mItemsGroup.getmShopInformationGroup().getItemBuyIndexs().size() > 0) {
					getmGirlGroup().setGirlAction(Constant.SHOP_GIRL_HAPPY);
				} else {
					getmGirlGroup().setGirlAction(Constant.SHOP_GIRL_ANGRY);
				}
				
				registerUpdateHandler(mTimerHandler);
				returnButton.setEnabled(false);
				returnButton.setCurrentTileIndex(1);
				mItemsGroup.setClickBgEnabled(false);
			}
			
		}
	};

	private void showGet(){
		if(!MenuBgGroup.isMenuInShop)
		{
			boolean buymore ;
			// The counter is compared before it is incremented. With the counter at 1, the next
			// two calls see 1 and 2 and pass true. The third call sees 3, passes false and resets
			// the counter to 1, so the cycle repeats.
			if(Constant.INPUTSHOP++<3)
				buymore= true;
			else
			{
				buymore = false;
				Constant.INPUTSHOP = 1;
			}
	
			shopGetDialog = new ShopGetDialog(this,buymore);
			startScene(shopGetDialog);
		}
	}



	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Consumes every key, so Back does nothing in the shop.
		return true;
	}
	
	
	/**
	 * 更新金币
	 * @param moneyTem
	 */
	public void updateMoney(int moneyTem) {
		
		// Adds a delta to the stored coins. For example, with 500 stored, updateMoney(-200) saves
		// and shows 300.
		setMoney(Shared.getScore(getActivity()) + moneyTem);
	}

	public void updateItemsGroup(int propIndex) {
		mItemsGroup.updataProp(propIndex);
	}
	
	public NumGroup getMoneyText() {
		return moneyText;
	}
	
	public void setMoney(int money) {
		Shared.setScore(getActivity(), money);
		this.moneyText.updateNum(money);
	}
	
	public ScaleButtonSprite getPlayButton() {
		return playButton;
	}
	
	/** 购买之后的回调函数 */
	public void paySucces() {
		// Adds one of each of the six props, stored under keys propIndex0 to propIndex5. For
		// example, a count of 2 under propIndex3 becomes 3, and each item's display is refreshed.
		for (int i = 0;i < 6; i++) {
			int num = Shared.getPropNum(getActivity(), "propIndex" + i);
			Shared.setPropNum(getActivity(), "propIndex" + i, num + 1);
			updateItemsGroup(i);
		}
		if (shopGetDialog != null) {
			shopGetDialog.finish();
		}
		
	}
	


	public GirlGroup getmGirlGroup() {
		return mGirlGroup;
	}
	
	public ItemsGroup getmItemsGroup() {
		return mItemsGroup;
	}
	/**
	 * Items移动动画
	 */
	public void moveItems() {
		// Slides the items over 0.8 s from their current position to 5 px inside the right edge.
		// With the right edge at 800 and a width of 300, the left edge ends at 495.
		MoveXModifier mx = new MoveXModifier(0.8f, mItemsGroup.getLeftX(), getRightX() - mItemsGroup.getWidth() - 5,new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// showGet does nothing when the shop was opened from the menu. Both buttons are
				// enabled, but only the attached one is shown.
				showGet();
				playButton.setEnabled(true);
				returnButton.setEnabled(true);
			}
		});
		
		mItemsGroup.registerEntityModifier(mx);
		
	}

}
