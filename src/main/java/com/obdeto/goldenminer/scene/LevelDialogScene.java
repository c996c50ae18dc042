/*
 * Dialog for one map's levels: a lightly dimmed overlay (alpha 0.2) with a LevelDialogGroup for
 * mapIndex, centred 30 units above the screen centre. When the dialog is destroyed, it makes the
 * supplied LevelGroup reload its lock state.
 */
package com.obdeto.goldenminer.scene;

import android.util.Log;

import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.goldenminer.entity.level.LevelDialogGroup;
import com.obdeto.goldenminer.entity.level.LevelGroup;

import org.anddev.andengine.entity.primitive.Rectangle;

public class LevelDialogScene extends DialogScene {
	private int mapIndex;
	private LevelGroup levelGroup;

	/**
	 * levelGroup must be non-null, since onDestroy calls it without a check.
	 */
	public LevelDialogScene(int mapIndex,LevelGroup levelGroup) {
		this.mapIndex = mapIndex;
		this.levelGroup=levelGroup;
	}

	private void initView() {
		Rectangle rectangle = new Rectangle(0, 0, getRightX(), getBottomY());
		rectangle.setColor(0f, 0f, 0f, 0.2f);
		attachChild(rectangle);

		LevelDialogGroup levelDialogGroup = new LevelDialogGroup(0, 0, this,
				mapIndex);
		levelDialogGroup.setCentrePosition(getCentreX(), getCentreY() - 30);
		attachChild(levelDialogGroup);
	}

	@Override
	public void onCreate(SceneBundle sceneBundle) {
		super.onCreate(sceneBundle);
		initView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		levelGroup.initLockMap();
		Log.d("tag", "刷新锁的状态");
	}
}
