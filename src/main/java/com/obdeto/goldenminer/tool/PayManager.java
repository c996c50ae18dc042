package com.obdeto.goldenminer.tool;

import android.widget.Toast;

import cn.wimipay.sdk.WimiPaySdk;

import com.obdeto.goldenminer.entity.game.GameLostGroup2;
import com.obdeto.goldenminer.entity.level.LevelGroup;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.scene.ShopScene;
import com.orange.update.utils.InfoUtil;

import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * 计费管理: hands each pay point to the billing SDK and answers the caller registered for it on
 * the engine's update thread.
 */
public class PayManager {

	/** Carrier type: InfoUtil.SERVER_MOBILE on a China Mobile SIM, otherwise 0. */
	public static int PHONETYPE;
	/** Gold of each top-up pack and its price in yuan; the lost panel sells the last one. */
	public static int[] payGoldNums = { 500, 1000, 2000, 3000 };
	public static int[] payPrices = { 1, 2, 4, 6 };

	private static PayManager instance;
	private BaseGameActivity mActivity;
	private LevelGroup mLevelGroup;
	private GameScene mGameScene;
	private ShopScene mShopScene;
	private GameLostGroup2 mLostGroup;

	private WimiPaySdk.OnPayListener mPayListener = new WimiPaySdk.OnPayListener() {
		@Override
		public void onPayResult(final String point, final int result) {
			mActivity.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					if (result != WimiPaySdk.PAID) {
						if ("p_lost".equals(point)) {
							mLostGroup.setRest();
						} else {
							mActivity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
								}
							});
						}
					} else if ("p_level".equals(point)) {
						mLevelGroup.savePay();
					} else if ("p_revive".equals(point)) {
						mGameScene.paySucces();
					} else if ("p_shop".equals(point)) {
						mShopScene.paySucces();
					} else if ("p_lost".equals(point)) {
						mLostGroup.exchange();
					}
				}
			});
		}
	};

	public static synchronized PayManager getInstance() {
		if (instance == null) {
			instance = new PayManager();
		}
		return instance;
	}

	public void init(BaseGameActivity activity) {
		mActivity = activity;
		PHONETYPE = InfoUtil.isMobile(activity) ? InfoUtil.SERVER_MOBILE : 0;
		WimiPaySdk.init(activity, mPayListener);
	}

	public void pay(String point, int item) {
		WimiPaySdk.pay(point, item);
	}

	/** Item id of the first level's pay point, chosen like the other pay points. */
	public int getFirstLevelPoint() {
		return PHONETYPE == InfoUtil.SERVER_MOBILE ? 4 : 5;
	}

	public void setLevelGroup(LevelGroup levelGroup) {
		mLevelGroup = levelGroup;
	}

	public void setGameScene(GameScene gameScene) {
		mGameScene = gameScene;
	}

	public void setShopScene(ShopScene shopScene) {
		mShopScene = shopScene;
	}

	public void setLostGroup(GameLostGroup2 lostGroup) {
		mLostGroup = lostGroup;
	}
}
