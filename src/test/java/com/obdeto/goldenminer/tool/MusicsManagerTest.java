/*
 * Checks that MusicsManager follows the sound and music settings at each call, not only once. A
 * sound counts only in the shadow SoundPool's played list while sound is on. The background
 * MediaPlayer starts only while music is on. After release the player is gone, and play and pause
 * must still return without error.
 */
package com.obdeto.goldenminer.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import com.obdeto.goldenminer.Launcher;
import com.obdeto.goldenminer.MainActivity;
import com.obdeto.goldenminer.Rounds;
import com.obdeto.goldenminer.scene.MenuScene;
import com.obdeto.goldenminer.util.Shared;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MusicsManagerTest {

	@Test
	public void soundAndMusicFollowTheSettingsAtEachCall() throws Exception {
		final MainActivity a = Launcher.start();
		Rounds.until("menu", 30, () -> Launcher.top(a) instanceof MenuScene);
		MusicsManager manager = MusicsManager.getInstance();
		// Robolectric's shadow SoundPool records each play in its private playedSounds list, read
		// here by reflection. The count is taken first because start-up may already have played
		// sounds.
		SoundPool pool = ReflectionHelpers.getField(manager, "mSoundPool");
		List<?> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
		int count = played.size();
		Shared.setIsSound(a, false);
		manager.playSound(1);
		assertEquals(count, played.size());
		Shared.setIsSound(a, true);
		manager.playSound(1);
		assertEquals(count + 1, played.size());

		MediaPlayer music = MusicsManager.getGame_bgMusic();
		// The player is paused first, so that with music off the following play must leave it
		// stopped.
		manager.bgMusicPause();
		Shared.setIsMusic(a, false);
		manager.bgMusicPlay();
		assertFalse(music.isPlaying());
		Shared.setIsMusic(a, true);
		manager.bgMusicPlay();
		assertTrue(music.isPlaying());
		manager.bgMusicRelease();
		// Release clears the static player, so the last play and pause below run with no player
		// and must not throw.
		assertNull(MusicsManager.getGame_bgMusic());
		manager.bgMusicPlay();
		manager.bgMusicPause();
	}
}
