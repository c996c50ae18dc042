/*
 * Shows a quit prompt with yes and no buttons, each topped with a centred text label. Yes finishes
 * the whole activity through the leave scene. No finishes only the leave scene.
 */
package com.obdeto.goldenminer.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.goldenminer.scene.LeaveScene;

public class LeaveGroup extends ViewGroupEntity {
	private LeaveScene leaveScene;
	private ButtonEntity yesButton;
	private ButtonEntity noButton;

	/**
	 * onClickListener is a field initializer, so it is set before initView attaches it to the
	 * buttons.
	 */
	public LeaveGroup(final float pX, final float pY,
			final LeaveScene leaveScene) {
		super(pX, pY);
		this.leaveScene = leaveScene;
		initView();
	}

	private void initView() {
		final PackerSprite bg = new PackerSprite(0, 0, "leave_bg");
		attachChild(bg);

		// Both buttons use the same texture at y 109, at x 74 and x 225. Each label is centred on
		// its button.
		yesButton = new ButtonEntity(74, 109, "leave_button");
		attachChild(yesButton);
		yesButton.setOnClickListener(onClickListener);
		final PackerSprite yesText = new PackerSprite(0, 0, "leave_yes");
		yesText.setCentrePosition(yesButton.getCentreX(), yesButton.getCentreY());
		attachChild(yesText);

		noButton = new ButtonEntity(225, 109, "leave_button");
		attachChild(noButton);
		noButton.setOnClickListener(onClickListener);
		final PackerSprite noText = new PackerSprite(0, 0, "leave_no");
		noText.setCentrePosition(noButton.getCentreX(), noButton.getCentreY());
		attachChild(noText);
	}
	
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {

		@Override
		public void onClick(final ButtonEntity view, final float pX, final float pY) {
			if (yesButton == view) {
				// Ends the Android activity, not just this scene.
				leaveScene.getActivity().finish();
			} else if (noButton == view) {
				leaveScene.finish();
			}
		}
	};
}
