/*
 * Checks the level data behind each round. MapInfosManager must return the rows of the stored map
 * and level file. Every level asset of the five maps must use only accepted type codes and fit
 * within the position slots.
 */
package com.obdeto.goldenminer.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obdeto.goldenminer.Launcher;
import com.obdeto.goldenminer.MainActivity;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.Rounds;
import com.obdeto.goldenminer.scene.MenuScene;
import com.obdeto.goldenminer.util.MapUtil;
import com.obdeto.goldenminer.util.Shared;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapInfosManagerTest {

	@Test
	public void rowsComeFromTheStoredMapAndLevel() throws Exception {
		final MainActivity a = Launcher.start();
		Rounds.until("menu", 30, () -> Launcher.top(a) instanceof MenuScene);
		// Map and level are stored before the scene is built, so the scene loads map/3_7.txt.
		Shared.setMapId(a, 3);
		Shared.setLevel(a, 7);
		Launcher.top(a).startScene(new GameScene());
		GameScene g = (GameScene) Launcher.top(a);
		List<String[]> rows = new MapInfosManager(g).getNumInfos();
		BufferedReader in = new BufferedReader(new InputStreamReader(a.getAssets().open("map/3_7.txt")));
		int n = 0, minerals = 0;
		// Each line must match a row field by field. The second field is a count, and the counts
		// must sum to the number of minerals placed.
		for (String line; (line = in.readLine()) != null; n++) {
			assertArrayEquals(line.split(","), rows.get(n));
			minerals += Integer.parseInt(rows.get(n)[1]);
		}
		assertEquals(n, rows.size());
		assertEquals(minerals, g.getmWholeGroup().getMineralGroup().getMineralList().size());
		List<String[]> positions = new MapInfosManager(g).getPositionInfos();
		// There must be at least as many positions as minerals.
		assertTrue(positions.size() >= minerals);
	}

	/** Every level of the five maps is there, uses only type codes the mineral group builds, and fits the slots. */
	@Test
	public void everyLevelIsBuildable() {
		// Type codes accepted for a row's first field.
		List<String> codes = Arrays.asList("10", "11", "12", "20", "21", "22", "30", "31", "32", "40", "50", "51", "52", "55", "60", "80");
		List<String[]> positions = MapUtil.readScript(RuntimeEnvironment.getApplication(), "position.txt");
		for (String[] p : positions) {
			// Each position row has three fields, the first a single digit from 1 to 4.
			assertTrue(p.length == 3 && "1234".contains(p[0]) && p[0].length() == 1);
		}
		// Level counts of maps 1 to 5, in order.
		int[] levels = { 20, 30, 60, 50, 40 };
		for (int map = 1; map <= 5; map++) {
			for (int level = 1; level <= levels[map - 1]; level++) {
				List<String[]> rows = MapUtil.readScript(RuntimeEnvironment.getApplication(), map + "_" + level + ".txt");
				assertFalse(map + "_" + level, rows.isEmpty());
				int count = 0;
				for (String[] row : rows) {
					assertTrue(map + "_" + level, codes.contains(row[0]));
					count += Integer.parseInt(row[1]);
				}
				// A level may place no more minerals than there are position rows.
				assertTrue(map + "_" + level, count <= positions.size());
			}
		}
	}
}
