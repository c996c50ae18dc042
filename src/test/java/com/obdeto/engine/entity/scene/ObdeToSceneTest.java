/*
 * Checks touch dispatch on a scene. A tap clicks only the top-most enabled button under it, a drag
 * that starts or ends off a button clicks nothing, and a disabled button is passed over. Each
 * click appends the button's name to a shared string, so the order can be asserted.
 */
package com.obdeto.engine.entity.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.goldenminer.Launcher;
import com.obdeto.goldenminer.MainActivity;
import com.obdeto.goldenminer.scene.MenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObdeToSceneTest {
	private final StringBuilder clicks = new StringBuilder();

	private ButtonEntity button(float x, final String name) {
		// Every button sits at y 100 and uses the BT_shop region, so with its size it spans y 100
		// to 128.
		ButtonEntity button = new ButtonEntity(x, 100, "BT_shop");
		button.setOnClickListener(new ButtonEntity.OnClickListener() {
			@Override
			public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				clicks.append(name);
			}
		});
		return button;
	}

	@Test
	public void touchClicksTopMostEnabledButtonUnderIt() throws Exception {
		MainActivity activity = Launcher.start();
		for (int i = 0; i < 60 && !(Launcher.top(activity) instanceof MenuScene); i++) {
			Launcher.pass(0.5);
		}
		assertTrue(Launcher.top(activity) instanceof MenuScene);
		ObdeToScene scene = activity.startScene(new ObdeToScene());
		// BT_shop is 154 x 28: "front" (in a group, drawn later) covers the right half of "back"
		ButtonEntity front = button(177, "front ");
		ViewGroupEntity group = new ViewGroupEntity(0, 0);
		group.attachChild(front);
		scene.attachChild(button(100, "back "));
		scene.attachChild(group);

		// x 200 is inside both back (100..254) and front (177..331), and front wins because its
		// group is attached later. y 114 is inside 100..128.
		Launcher.command(activity, "tap 200 114");
		// x 120 is inside back only.
		Launcher.command(activity, "tap 120 114");
		// One drag ends on front and the other starts on it, but neither clicks, so only the two
		// taps are counted.
		Launcher.command(activity, "drag 500 300 200 114");
		Launcher.command(activity, "drag 200 114 500 300");
		assertEquals("front back ", clicks.toString());
		front.setEnabled(false);
		// x 300 is inside front only, so the disabled front clicks nothing and back is not there
		// to take the tap.
		Launcher.command(activity, "tap 300 114");
		front.setEnabled(true);
		Launcher.command(activity, "tap 300 114");
		assertEquals("front back front ", clicks.toString());
	}
}
