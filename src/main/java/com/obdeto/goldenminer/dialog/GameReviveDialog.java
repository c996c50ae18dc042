/*
 * Shows a revive offer over the running game as a modal panel on a dimmed backdrop, with a close
 * button and a revive button. onCreate may turn a paid offer free on a coin flip before it builds
 * the sprites, so the panel text and the revive button's action both follow the final isFree.
 * Closing records the game result and hides the dialog. Reviving either adds 10 to the time count
 * at once or hands the game scene to PayManager. Every action casts mScene to GameScene, so the
 * scene passed in must be one.
 */
package com.obdeto.goldenminer.dialog;

import android.view.KeyEvent;

import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.goldenminer.scene.BaseScene;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.tool.PayManager;

import org.anddev.andengine.entity.primitive.Rectangle;

public class GameReviveDialog extends DialogScene {
	private ButtonEntity bt_get;
	private ButtonEntity close;
	private boolean isFree ;
	private BaseScene mScene ;
	/**
	 * Stays 0 unless onCreate draws it. A paid offer that draws 0 becomes free.
	 */
	private int randomNum ;
	/**
	 * Tells the two buttons apart by reference. On a free revive the dialog is finished before the
	 * clock effect starts.
	 */
	private ButtonEntity.OnClickListener listener = new ButtonEntity.OnClickListener() {

		@Override
		public void onClick(ButtonEntity view, float pX, float pY) {
			if (view == close) {
				((GameScene)mScene).getmUpdateCheck().setGameResult();
				finish();			
			}else if (view ==bt_get) {
				if (isFree) {
					((GameScene)mScene).getmTimeGroup().updateTimeCount(10);
					finish();
					((GameScene)mScene).startClockEffect(10);
				}else {
					getProp();					
				}
			}
		}
	} ;
	 
	public GameReviveDialog (BaseScene scene ,boolean isFree){
		mScene = scene;
		this.isFree = isFree ;
	}
	
	private void getProp() {
	
		if (randomNum == 0) {
			((GameScene)mScene).getmTimeGroup().updateTimeCount(10);
			finish();
			((GameScene)mScene).startClockEffect(10);
		}else {
			// Uses pay mode 4 when PHONETYPE is 2 and mode 5 otherwise. PayManager gets the game
			// scene before pay is called.
			int payMode = PayManager.PHONETYPE==2?4:5;
			PayManager.getInstance().setGameScene((GameScene) mScene);
			PayManager.getInstance().pay("p_revive",payMode);
		}
		
		
	}

	private void initSprite() {
		// Spans the whole camera in black at 0.4 alpha to dim the game behind the panel.
		Rectangle mRectangle = new Rectangle(0, 0, mScene.getEngine().getCamera().getWidth(), mScene.getEngine().getCamera().getHeight());
		mRectangle.setColor(0, 0, 0);
		mRectangle.setAlpha(0.4f);
		this.attachChild(mRectangle);	
		PackerSprite mBg = new PackerSprite(0, 0, "gameDialog") ;
		attachChild(mBg) ;
		mBg.setCentrePosition(getScreenWidth()/2f,  getScreenHeight()/2f);
		
		String str = "T_reviveNoFree" ;
		if(!isFree) {
			str = "T_reviveNoFree" ;
		}else {
			str = "T_reviveFree" ;
		}
		PackerSprite text = new PackerSprite(0, 0, str) ;
		mBg.attachChild(text) ;
		text.setCentrePosition(mBg.getWidth()/2, mBg.getHeight()/2-20  );
		
		
		close =  new ButtonEntity(0, mBg.getY(), "BT_close") ;
		close.setRightPositionX(mBg.getRightX());
		attachChild(close);
		
		bt_get =  new ButtonEntity(0,0, "BT_revive") ;
		bt_get.setCentrePositionX(mBg.getCentreX());
		// Puts the button's bottom half its height below the panel's bottom, so the button
		// straddles the lower edge.
		bt_get.setBottomPositionY(mBg.getBottomY()+bt_get.getHeight()/2);
		attachChild(bt_get);
		
	
	}
	private void register(){
		close.setOnClickListener(listener);
		bt_get.setOnClickListener(listener);
	}
	
	@Override
	public void finish() {
		// After the superclass finish, the dialog is also hidden.
		super.finish();
		setVisible(false);
	}
	
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		
		if (!isFree) {
			// Math.round of a value in [0,1) gives 0 below 0.5 and 1 otherwise, an even chance.
			// This must run before initSprite so the free text is chosen.
			randomNum =(int) Math.round(Math.random() * 1);
			
			if (randomNum ==0 ) {	//随机免费复活（1不，0免费）
				isFree  = true;
				
			}
		}
		
		initSprite() ;
		// Runs after initSprite because the buttons are null until it creates them.
		register();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return true;
	}

}
