/*
 * Dialog scene shown over the game when back is pressed: it dims the screen and centres an exit
 * menu, handing the menu both this dialog and the GameScene it covers.
 */
package com.obdeto.goldenminer.scene;

import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.goldenminer.entity.ExitGameGroup;

import org.anddev.andengine.entity.primitive.Rectangle;

public class ExitGameScene extends DialogScene {
	private GameScene mGameScene;

	/**
	 * The game scene must be set here because initView, run from onCreate, passes it to the menu.
	 */
	public ExitGameScene(GameScene gameScene) {
		this.mGameScene = gameScene;
	}

	private void initView() {
		// 创建一个覆盖全屏的半透明黑色遮罩
		Rectangle rectangle = new Rectangle(0, 0, getRightX(), getBottomY());
		rectangle.setColor(0f, 0f, 0f, 0.5f);
		attachChild(rectangle);
		// 将退出游戏菜单加入到Scene中，并设置其中心位置为场景的中心
		ExitGameGroup exitGameGroup = new ExitGameGroup(0f, 0f, this,
				mGameScene);
		exitGameGroup.setCentrePosition(getCentreX(), getCentreY());
		attachChild(exitGameGroup);
	}

	@Override
	public void onCreate(SceneBundle sceneBundle) {
		super.onCreate(sceneBundle);
		initView();
	}
}
