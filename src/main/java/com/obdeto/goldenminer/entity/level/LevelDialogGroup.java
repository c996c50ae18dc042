/*
 * Builds a payment confirmation panel from a background and two scaled buttons that share one
 * click listener. Confirming plays a sound, clears the lock flag for the map index passed in,
 * shows a short toast and closes the owning scene. Cancelling only plays a different sound and
 * closes the scene.
 */
package com.obdeto.goldenminer.entity.level;

import android.widget.Toast;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.goldenminer.entity.button.ScaleButtonSprite;
import com.obdeto.goldenminer.scene.LevelDialogScene;
import com.obdeto.goldenminer.tool.MusicsManager;
import com.obdeto.goldenminer.util.Constant;
import com.obdeto.goldenminer.util.Shared;

public class LevelDialogGroup extends ViewGroupEntity {

	private ScaleButtonSprite payButtonSprite;
	private ScaleButtonSprite cancelButtonSprite;
	private int mapIndex;
	private LevelDialogScene levelDialogScene;

	public LevelDialogGroup(float x, float y,LevelDialogScene levelDialogScene,int mapIndex) {
		super(x, y);
		this.mapIndex=mapIndex;
		this.levelDialogScene=levelDialogScene;
		initView();
	}

	private void initView() {
		PackerSprite confirm=new PackerSprite(0,0,"pay_bg");
		attachChild(confirm);
		// Both buttons sit at y 187 so they line up under the background. The listener field is
		// initialized before the constructor body calls initView, so it is already set when it is
		// handed to the buttons here.
		payButtonSprite = new ScaleButtonSprite(38, 187,
				"pay_button_confirm");
		attachChild(payButtonSprite);
		payButtonSprite.setOnClickListener(onClickListener);
		
		cancelButtonSprite = new ScaleButtonSprite(261, 187,
				"pay_button_cancle");
		attachChild(cancelButtonSprite);
		cancelButtonSprite.setOnClickListener(onClickListener);

	}

	

	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {

		@Override
		public void onClick(ButtonEntity buttonEntity,
				float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// The two buttons are told apart by identity against the stored fields, and any other
			// entity is ignored.
			if (buttonEntity == payButtonSprite) {
				MusicsManager.getInstance().playSound(Constant.SOUND_COMFIRM);
				// The unlock is written through Shared before the toast and before the scene is
				// finished.
				Shared.setIsLock(levelDialogScene.getActivity(), false,mapIndex);
				Toast.makeText(levelDialogScene.getActivity(), "成功解锁", Toast.LENGTH_SHORT).show();
				levelDialogScene.finish();
			}else if (buttonEntity == cancelButtonSprite) {
				MusicsManager.getInstance().playSound(Constant.SOUND_BUTTON);
				levelDialogScene.finish();
			}
		}
	};
	

}
