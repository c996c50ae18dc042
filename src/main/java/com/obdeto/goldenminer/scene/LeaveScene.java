/*
 * Dialog scene that dims the whole screen with a half-transparent black rectangle and centres a
 * LeaveGroup over it, passing this scene to the group.
 */
package com.obdeto.goldenminer.scene;

import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.goldenminer.entity.LeaveGroup;

import org.anddev.andengine.entity.primitive.Rectangle;

public class LeaveScene extends DialogScene {
	private void initView() {
		Rectangle rectangle = new Rectangle(0, 0, getRightX(), getBottomY());
		rectangle.setColor(0f, 0f, 0f, 0.5f);
		attachChild(rectangle);
		LeaveGroup leaveGroup = new LeaveGroup(0f, 0f, this);
		leaveGroup.setCentrePosition(getCentreX(), getCentreY());
		attachChild(leaveGroup);
	}

	@Override
	public void onCreate(SceneBundle sceneBundle) {
		super.onCreate(sceneBundle);
		initView();
	}
}
