/*
 * Offers the player a random shop prop in a modal panel with a close button and a get button.
 * onCreate builds the sprites, wires the listener, and then draws a prop index from 0 to 5. When
 * the offer is free, tapping get adds one of that prop to the count stored under "propIndex" plus
 * the index, refreshes the shop's item group, toasts its name and closes the dialog. When it is
 * not free, the shop scene goes to PayManager instead. mScene is cast to ShopScene, so it must be
 * one.
 */
package com.obdeto.goldenminer.dialog;

import android.view.KeyEvent;
import android.widget.Toast;

import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.goldenminer.scene.BaseScene;
import com.obdeto.goldenminer.scene.ShopScene;
import com.obdeto.goldenminer.tool.PayManager;
import com.obdeto.goldenminer.util.Shared;

import org.anddev.andengine.entity.primitive.Rectangle;

public class ShopGetDialog extends DialogScene {
	private ButtonEntity bt_get;
	private ButtonEntity close;
	private boolean isFree ;
	private BaseScene mScene ;
	/**
	 * Index of the prop to grant, 0 to 5. It is set only at the end of onCreate.
	 */
	private int randomNum ;
	/**
	 * Free gets grant the prop before the dialog finishes. A paid get leaves the dialog open while
	 * payment runs.
	 */
	private ButtonEntity.OnClickListener listener = new ButtonEntity.OnClickListener() {

		@Override
		public void onClick(ButtonEntity view, float pX, float pY) {
			if (view == close) {
				finish();
				
			}else if (view ==bt_get) {
				if (isFree) {
					getProp();
					finish();
				}else {
					goPay();					
				}
			}
		}
	} ;
	 
	public ShopGetDialog (BaseScene scene,boolean isFree){
		mScene = scene;
		this.isFree = isFree ;
	}
	
	private void getProp() {
		
		// Reads and rewrites the stored count for this index. For example, index 3 with a stored 2
		// writes 3 under "propIndex3".
		int  num = Shared.getPropNum(mScene.getActivity(), "propIndex"+randomNum );
		Shared.setPropNum(mScene.getActivity(), "propIndex"+randomNum, (num+1));
		
		String name = "魔法书";
		// Turns the index into a display name. Any value outside 0 to 5 keeps the name for index
		// 0.
		switch (randomNum) {
		case 0:
				name = "魔法书";
				break;
		case 1:
				name = "炸弹";
				break;
		case 2:
				name = "幸运草";
				break;
		case 3:
				name = "增益药水";
				break;
		case 4:
				name = "加速魔法";
				break;
		case 5:
				name = "加时钟表";
				break;
		default:
			break;
		}
		
		((ShopScene)mScene).updateItemsGroup(randomNum);
		Toast.makeText(mScene.getActivity(), "恭喜您获得"+name+"一枚！", Toast.LENGTH_LONG).show();
	}
	private void goPay() {
		// Pay mode is 4 when PHONETYPE is 2, otherwise 5.
		int payMode = PayManager.PHONETYPE==2?4:5;
		PayManager.getInstance().setShopScene((ShopScene) mScene);
		PayManager.getInstance().pay("p_shop",payMode);
	}

	private void initSprite() {
		Rectangle mRectangle = new Rectangle(0, 0, mScene.getEngine().getCamera().getWidth(), mScene.getEngine().getCamera().getHeight());
		mRectangle.setColor(0, 0, 0);
		mRectangle.setAlpha(0.4f);
		this.attachChild(mRectangle);	
		PackerSprite mBg = new PackerSprite(0, 0, "shopDialog") ;
		attachChild(mBg) ;
		mBg.setCentrePosition(getScreenWidth()/2f,  getScreenHeight()/2f);
		
		String str = "T_getNoFree" ;
		if (!isFree) {
			str = "T_getNoFree" ;
		}else {
			str = "T_getFree" ;
		}
		PackerSprite text = new PackerSprite(0, 0, str) ;
		mBg.attachChild(text) ;
		text.setCentrePosition(mBg.getWidth()/2, mBg.getHeight()/2 -20 );
			
		close =  new ButtonEntity(0, mBg.getY(), "BT_closeY") ;
		close.setRightPositionX(mBg.getRightX());
		attachChild(close);
		
		bt_get =  new ButtonEntity(0,0, "BT_getY") ;
		bt_get.setCentrePositionX(mBg.getCentreX());
		// The button's bottom sits half its height below the panel's bottom, so it overlaps the
		// lower edge.
		bt_get.setBottomPositionY(mBg.getBottomY()+bt_get.getHeight()/2);
		attachChild(bt_get);
		
	
	}
	private void register(){
		close.setOnClickListener(listener);
		bt_get.setOnClickListener(listener);
	}
	
	
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
	
		initSprite() ;
		register();
		//随机产生一个道具
		randomNum = (int) (Math.random() * 6);

	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return true;
	}

}
