/*
 * Plays real rounds through simulated taps and checks scoring, the next-level button, the bomb and
 * clock props, TNT blasts and how a round ends. Shared helpers reach play as a player does, pick a
 * fixed-value mineral within reach, clear the straight path to it, aim the rod and fire, then wait
 * for the catch and for the hook's return; tests chain them in that order. Reach and paths are
 * measured from the scene point (400, 108).
 */
package com.obdeto.goldenminer.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obdeto.goldenminer.Launcher;
import com.obdeto.goldenminer.MainActivity;
import com.obdeto.goldenminer.Rounds;
import com.obdeto.goldenminer.entity.RodHookGroup;
import com.obdeto.goldenminer.entity.mineral.AnimalSprite;
import com.obdeto.goldenminer.entity.mineral.BaseMineralSprite;
import com.obdeto.goldenminer.entity.mineral.PackageSprite;
import com.obdeto.goldenminer.entity.mineral.TNTSprite;
import com.obdeto.goldenminer.util.Shared;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {

	/** Start, then Start on the menu and the first map, as a player does; returns once play begins. */
	static GameScene play(final MainActivity a) throws Exception {
		// Waits on polled conditions with a label and a time limit rather than on fixed delays.
		Rounds.until("menu", 30, () -> Launcher.top(a) instanceof MenuScene);
		Launcher.command(a, "tap 400 419");
		Rounds.until("map select", 10, () -> Launcher.top(a) instanceof LevelScene);
		Launcher.pass(2);
		Launcher.command(a, "tap 400 240");
		// The round target banner must be on screen, which confirms the map tap started a level.
		assertTrue(Launcher.screen(a).contains("level_round_target"));
		return started(a);
	}

	static GameScene started(MainActivity a) throws Exception {
		final GameScene g = (GameScene) Launcher.top(a);
		Rounds.until("play starts", 20, () -> g.isPlayingGame());
		return g;
	}

	static float[] centre(BaseMineralSprite m) {
		return m.convertLocalToSceneCoordinates(m.getWidth() / 2, m.getHeight() / 2);
	}

	/** The nearest (or farthest) mineral of a fixed value, that the rod can point at. */
	static BaseMineralSprite pick(GameScene g, boolean pFar) {
		BaseMineralSprite best = null;
		float bestD = 0;
		for (BaseMineralSprite m : g.getmWholeGroup().getMineralGroup().getMineralList()) {
			// Squared distance is enough to rank. The cone test keeps only minerals below the
			// origin whose sideways offset is under three times their depth: (520, 158) gives dx
			// 120 < 150 and passes, while (560, 158) gives 160 and fails. Packages and animals are
			// skipped because their value or position does not stay fixed.
			float dx = centre(m)[0] - 400, dy = centre(m)[1] - 108, d = dx * dx + dy * dy;
			if (!(m instanceof PackageSprite || m instanceof AnimalSprite) && Math.abs(dx) < 3 * dy
					&& (best == null || (pFar ? d > bestD : d < bestD))) {
				best = m;
				bestD = d;
			}
		}
		return best;
	}

	/** Stops the swing with the rod toward the point, then the player's tap fires the hook. */
	static void shoot(MainActivity a, GameScene g, float[] c) throws Exception {
		RodHookGroup r = g.getmWholeGroup().getRodHookGroup();
		// The rod's local point (3, 0), in scene terms, is the origin the angle is aimed from.
		float[] p = r.convertLocalToSceneCoordinates(3, 0);
		// The swing is stopped first so it cannot overwrite the angle set next.
		r.stopRotation(true);
		// The angle is zero for a target straight below and turns negative toward the right: a
		// target d pixels right and d below gives atan2(-d, d) = -45 degrees.
		r.setRotation((float) Math.toDegrees(Math.atan2(p[0] - c[0], c[1] - p[1])));
		Launcher.command(a, "tap 400 300");
		// Leaving the rotate state proves the tap fired the hook.
		assertNotEquals(RodHookGroup.STATE_ROTATE, r.getHookState());
	}

	/** Puts whatever lies on the way to the mineral out of the hook's reach. */
	static void clear(GameScene g, BaseMineralSprite pTarget) {
		float[] t = centre(pTarget);
		float tx = t[0] - 400, ty = t[1] - 108, tl = (float) Math.hypot(tx, ty);
		for (BaseMineralSprite m : g.getmWholeGroup().getMineralGroup().getMineralList()) {
			float mx = centre(m)[0] - 400, my = centre(m)[1] - 108;
			// Each mineral is projected onto the line from the origin to the target. It is moved
			// off screen if its projection is shorter than the target's distance (negative ones
			// included) and it lies within 50 px of the line. For a target at (400, 308), tl is
			// 200, and a mineral at (430, 208) projects to 100 at 30 px off the line, so it is
			// moved.
			if (m != pTarget && (mx * tx + my * ty) / tl < tl && Math.abs(mx * ty - my * tx) / tl < 50) {
				m.setPosition(-300, -300);
			}
		}
	}

	static BaseMineralSprite catchOf(final GameScene g) throws Exception {
		// A non-null target sprite in the update check means the hook holds a catch.
		Rounds.until("a catch", 10, () -> g.getmUpdateCheck().getTargetSprite() != null);
		return g.getmUpdateCheck().getTargetSprite();
	}

	static void back(final GameScene g) throws Exception {
		// The hook counts as back once it swings again.
		Rounds.until("the hook back", 30, () -> g.getmWholeGroup().getRodHookGroup().getHookState() == RodHookGroup.STATE_ROTATE);
	}

	@Test
	public void levelFromTheMapPageIsPlayedAndACatchScoresItsValue() throws Exception {
		MainActivity a = Launcher.start();
		GameScene g = play(a);
		assertEquals(0, g.getmScoreGroup().getCurScore());
		assertTrue(g.getmScoreGroup().getTargetScore() > 0);
		float hook = g.getmWholeGroup().getRodHookGroup().getHookSprite().getSceneCorners()[0];
		Launcher.pass(0.5);
		// The hook's first corner moves more than a pixel in half a second, so the rod swings on
		// its own.
		assertNotEquals(hook, g.getmWholeGroup().getRodHookGroup().getHookSprite().getSceneCorners()[0], 1);
		shoot(a, g, centre(pick(g, false)));
		BaseMineralSprite caught = catchOf(g);
		back(g);
		int score = g.getmScoreGroup().getCurScore();
		// A package's value is not known in advance, so for a package only the positive check
		// below applies. Any other catch must score exactly its own value from a start of zero.
		assertEquals(caught instanceof PackageSprite ? score : caught.getScore(), score);
		assertTrue(score > 0);
		assertFalse(g.getmWholeGroup().getMineralGroup().getMineralList().contains(caught));
		assertTrue(g.getmTimeGroup().getTimeCount() < 60);
	}

	@Test
	public void targetMetShowsNextLevelButtonWhoseTapStopsTheShot() throws Exception {
		final MainActivity a = Launcher.start();
		GameScene g = play(a);
		// Being one short of the target means any positive catch meets it.
		g.getmScoreGroup().setCurScore(g.getmScoreGroup().getTargetScore() - 1);
		assertFalse(g.nextLevelBtIsVisible());
		shoot(a, g, centre(pick(g, false)));
		catchOf(g);
		back(g);
		assertTrue(g.nextLevelBtIsVisible());
		int score = g.getmScoreGroup().getCurScore();
		RodHookGroup r = g.getmWholeGroup().getRodHookGroup();
		// The farthest mineral, with its path cleared, keeps the hook out long enough to tap the
		// button mid-shot.
		BaseMineralSprite far = pick(g, true);
		clear(g, far);
		shoot(a, g, centre(far));
		assertEquals(RodHookGroup.STATE_SHOOT, r.getHookState());
		// Taps the next-level button while the hook is still shooting.
		Launcher.command(a, "tap 580 96");
		// The rod's vertical scale is its length, which must not change after the tap.
		float length = r.getRodSprite().getScaleY();
		Launcher.pass(1.5);
		// The hidden hook stays where it was: it can't catch, score or bring the button back.
		assertEquals(length, r.getRodSprite().getScaleY(), 0.001f);
		assertNull(g.getmUpdateCheck().getTargetSprite());
		assertFalse(g.nextLevelBtIsVisible());
		// The round's end opens the shop, with level 2 stored and the score held at the tap saved.
		Rounds.until("the shop", 15, () -> Launcher.top(a) instanceof ShopScene);
		assertEquals(2, Shared.getLevel(a));
		assertEquals(score, Shared.getScore(a));
	}

	@Test
	public void bombDropsTheCatchAndClockAddsTenSeconds() throws Exception {
		MainActivity a = Launcher.start();
		GameScene g = play(a);
		// The farthest mineral leaves time to use the bomb before the hook returns.
		shoot(a, g, centre(pick(g, true)));
		catchOf(g);
		// Uses a bomb, which drops the catch and spends one of the five bombs held at start.
		Launcher.command(a, "tap 41 192");
		assertNull(g.getmUpdateCheck().getTargetSprite());
		assertEquals(4, Shared.getPropNum(a, "propIndex1"));
		assertEquals(257, g.getmWholeGroup().getRodHookGroup().getRewindSpeed(), 0);
		back(g);
		// The dropped catch scores nothing.
		assertEquals(0, g.getmScoreGroup().getCurScore());
		int time = g.getmTimeGroup().getTimeCount();
		Launcher.command(a, "tap 44 290");
		// Nine rather than ten leaves room for one tick of the countdown during the tap.
		assertTrue(g.getmTimeGroup().getTimeCount() >= time + 9);
		assertEquals(4, Shared.getPropNum(a, "propIndex5"));
		assertTrue(Launcher.screen(a).contains("add_clock"));
	}

	@Test
	public void tntBlastsItsNeighboursAndAnimalsMove() throws Exception {
		final MainActivity a = Launcher.start();
		Rounds.until("menu", 30, () -> Launcher.top(a) instanceof MenuScene);
		// Map and level are stored before GameScene is built, so the round loads map 1 level 10,
		// which this test expects to hold both a TNT and an animal.
		Shared.setMapId(a, 1);
		Shared.setLevel(a, 10);
		Launcher.top(a).startScene(new GameScene());
		GameScene g = started(a);
		List<BaseMineralSprite> minerals = g.getmWholeGroup().getMineralGroup().getMineralList();
		TNTSprite tnt = null;
		AnimalSprite animal = null;
		for (BaseMineralSprite m : minerals) {
			// Keeps the last TNT and the last animal in list order.
			tnt = m instanceof TNTSprite ? (TNTSprite) m : tnt;
			animal = m instanceof AnimalSprite ? (AnimalSprite) m : animal;
		}
		float x = animal.getX();
		clear(g, tnt);
		// The first mineral, or the second when the first is the TNT, is placed 60 px below the
		// TNT so at least one mineral lies in the blast.
		BaseMineralSprite neighbour = minerals.get(minerals.get(0) == tnt ? 1 : 0);
		neighbour.setCentrePosition(tnt.getCentreX(), tnt.getCentreY() + 60);
		List<BaseMineralSprite> near = new ArrayList<BaseMineralSprite>(), far = new ArrayList<BaseMineralSprite>();
		// The blast set is fixed before the shot, using the TNT's own range check.
		for (BaseMineralSprite m : minerals) {
			(tnt.isCanExplodeByTNT(m) ? near : far).add(m);
		}
		shoot(a, g, centre(tnt));
		assertEquals(tnt, catchOf(g));
		Launcher.pass(1);
		for (BaseMineralSprite m : near) {
			assertFalse(minerals.contains(m));
		}
		assertTrue(near.contains(neighbour));
		assertTrue(minerals.containsAll(far));
		// The animal has moved more than a pixel from its starting x during the round.
		assertNotEquals(x, animal.getX(), 1);
	}

	@Test
	public void aMissComesBackAndTakingTheLastMineralEndsTheRound() throws Exception {
		MainActivity a = Launcher.start();
		final GameScene g = play(a);
		BaseMineralSprite last = pick(g, false);
		// The list is copied so the live list can be changed inside the loop. Detaching also takes
		// each mineral off the scene.
		for (BaseMineralSprite m : new ArrayList<BaseMineralSprite>(g.getmWholeGroup().getMineralGroup().getMineralList())) {
			if (m != last) {
				g.getmWholeGroup().getMineralGroup().getMineralList().remove(m);
				m.detachSelf();
			}
		}
		// The last mineral is moved to the top right, away from the shot toward the lower left.
		last.setCentrePosition(560, 45);
		// A shot toward the lower left corner catches nothing, leaves the screen and comes back.
		shoot(a, g, new float[] { 0, 480 });
		back(g);
		assertEquals(1, g.getmWholeGroup().getMineralGroup().getMineralList().size());
		shoot(a, g, centre(last));
		// The round ends unpassed with time left, so emptying the field is what closed it.
		Rounds.until("the round ends", 20, () -> g.isGameOver());
		assertFalse(g.isPass());
		assertTrue(g.getmTimeGroup().getTimeCount() > 0);
	}
}
