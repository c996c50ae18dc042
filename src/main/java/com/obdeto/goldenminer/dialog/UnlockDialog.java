/*
 * Asks the player whether to unlock an item. The answer is reported through the Onclick callback
 * together with the item id given at construction. The unlock button sends true and leaves the
 * dialog open. The close button finishes the dialog and then sends false. onCreate builds the
 * panel and wires both buttons in one pass.
 */
package com.obdeto.goldenminer.dialog;

import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;

public class UnlockDialog extends DialogScene {
	ButtonEntity close;
	private Onclick click;
	private int itemId;
	ButtonEntity unlock;
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {

		@Override
		public void onClick(final ButtonEntity view, final float pX, final float pY) {
			// Unlock does not finish the dialog here, so closing it after success is left to the
			// callback's owner.
			if (view==unlock) {
				unlock(true);

			}else if (view== close) {
				finish();
				unlock(false);
			}
		}
	};

	public UnlockDialog(Onclick click,int id) {
		this.click = click;
		this.itemId = id;
	}

	private void initActition() {
		unlock.setOnClickListener(onClickListener);
		close.setOnClickListener(onClickListener);
	}

	private void initSprite() {
		// The panel is centred on the dialog. The close button sits 3 pixels inside its top-right
		// corner.
		final PackerSprite toastLevel_bg = new PackerSprite(0, 0, "toastLevel_bg");
		toastLevel_bg.setCentrePosition(getCentreX(), getCentreY());
		attachChild(toastLevel_bg);

		close = new ButtonEntity(0, toastLevel_bg.getY() + 3, "BT_close");
		close.setRightPositionX(toastLevel_bg.getRightX() - 3);
		unlock = new ButtonEntity(0, 0, "BT_levelUnlock");
		unlock.setCentrePositionX(getCentreX());
		final PackerSprite texttoastYuan = new PackerSprite(0, 0,"T_toastYuan"); 
		texttoastYuan.setCentrePositionX(getCentreX());
		texttoastYuan.setBottomPositionY(toastLevel_bg.getBottomY() - 10);
		// Sets the button's bottom to the text's top edge, stacking the unlock button directly
		// above the caption. The caption's bottom sits 10 pixels above the panel's bottom.
		unlock.setBottomPositionY(texttoastYuan.getY());

		attachChild(texttoastYuan);
		attachChild(close);
		attachChild(unlock);

		// Called last because both buttons exist only after the code above.
		initActition();
	}

	@Override
	public void onCreate(final SceneBundle bundle) {
		super.onCreate(bundle);
		initSprite();
	}

	public interface Onclick{
		void ensure(boolean isSuccess,int itemId);
	}

	/**
	 * Forwards the result and the stored itemId. It does nothing when no callback was given.
	 */
	public void unlock(final boolean isSuccess){
		if (click != null) {
			click.ensure(isSuccess,itemId);
		}
	}

}
