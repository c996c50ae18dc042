/*
 * Reads and writes game settings and progress as key/value pairs in one private SharedPreferences
 * file. Every getter opens the file and returns the stored value or a fixed default. Every setter
 * opens an editor, puts one value and commits it before returning. Per-map methods take an index
 * from 1 to 5 that selects one of five key suffixes; other indexes fall through the switch
 * untouched. getPropNum and setPropNum accept any key, so they share one namespace with the named
 * keys.
 */
package com.obdeto.goldenminer.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Shared {

	/**
	 * Name of the single preferences file that every method uses.
	 */
	private static final String Shared_System = "System";

	/**
	 * An unset count reads as 5, and getClockNum does the same.
	 */
	public static int getBombNum(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		return sp.getInt(bomb_num, 5);
	}

	public static int getClockNum(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		return sp.getInt(clock_num, 5);
	}

	/**
	 * An unset diamond count reads as 0.
	 */
	public static int getDiamondNum(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		return sp.getInt(diamond_num, 0);
	}

	/**
	 * Reads false until setIsFirst stores a value.
	 */
	public static boolean getIsFirst(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		return sp.getBoolean(isFirst, false);
	}

	/**
	 * Reads false until setIsKsOpen stores true.
	 */
	public static boolean getIsKsOpen(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		return sp.getBoolean(map_open_ks, false);
	}

	/**
	 * Index 1 always reads as unlocked without touching storage. Indexes 2 to 5 read their own key
	 * and count as locked until false is stored. Any other index returns isLockDef, so it counts
	 * as locked.
	 */
	public static boolean getIsLock(Context ctx, int index) {
		boolean isLock = isLockDef;
		switch (index) {
		case 1:
			isLock = false;
			break;
		case 2:
			SharedPreferences sp_cy = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			isLock = sp_cy.getBoolean(map_lock_cy, isLockDef);
			break;
		case 3:
			SharedPreferences sp_jd = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			isLock = sp_jd.getBoolean(map_lock_jd, isLockDef);
			break;
		case 4:
			SharedPreferences sp_hy = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			isLock = sp_hy.getBoolean(map_lock_hy, isLockDef);
			break;
		case 5:
			SharedPreferences sp_sm = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			isLock = sp_sm.getBoolean(map_lock_sm, isLockDef);
			break;
		}
		return isLock;
	}

	/**
	 * Music and sound read as on until a false is stored.
	 */
	public static boolean getIsMusic(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		return sp.getBoolean(isMusic, true);
	}

	public static boolean getIsSound(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		return sp.getBoolean(isSound, true);
	}

	/**
	 * An unset level reads as 1, and getMapId also falls back to 1.
	 */
	public static int getLevel(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		return sp.getInt(level, 1);
	}

	public static int getMapId(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		return sp.getInt(map_id, 1);
	}

	/**
	 * For index 1 to 5 an unset key reads 0, while any other index skips the switch and returns
	 * the initial 1. Example: on a fresh install, getMaxLevel(ctx, 3) gives 0 and getMaxLevel(ctx,
	 * 9) gives 1.
	 */
	public static int getMaxLevel(Context ctx, int index) {
		int maxLevel = 1;
		switch (index) {
		case 1:
			SharedPreferences s= ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			maxLevel = s.getInt(maxLevel_ks, 0);
			break;
		case 2:
			SharedPreferences sp_cy = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			maxLevel = sp_cy.getInt(maxLevel_cy, 0);
			break;
		case 3:
			SharedPreferences sp_jd = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			maxLevel = sp_jd.getInt(maxLevel_jd, 0);
			break;
		case 4:
			SharedPreferences sp_hy = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			maxLevel = sp_hy.getInt(maxLevel_hy, 0);
			break;
		case 5:
			SharedPreferences sp_sm = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			maxLevel = sp_sm.getInt(maxLevel_sm, 0);
			break;
		}
		return maxLevel;
	}

	/**
	 * Follows the same index rules as getMaxLevel: 0 when unset for 1 to 5, and 1 for any other
	 * index.
	 */
	public static int getMaxScore(Context ctx, int index) {
		int maxScore = 1;
		switch (index) {
		case 1:
			SharedPreferences s= ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			maxScore = s.getInt(maxScore_ks, 0);
			break;
		case 2:
			SharedPreferences sp_cy = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			maxScore = sp_cy.getInt(maxScore_cy, 0);
			break;
		case 3:
			SharedPreferences sp_jd = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			maxScore = sp_jd.getInt(maxScore_jd, 0);
			break;
		case 4:
			SharedPreferences sp_hy = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			maxScore = sp_hy.getInt(maxScore_hy, 0);
			break;
		case 5:
			SharedPreferences sp_sm = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			maxScore = sp_sm.getInt(maxScore_sm, 0);
			break;
		}
		return maxScore;
	}

	/**
	 * name is used directly as the key, so passing "bomb_num" reads the same entry as getBombNum;
	 * an unset key gives 0.
	 */
	public static int getPropNum(Context ctx, String name) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		return sp.getInt(name, 0);
	}

	/**
	 * Unset score and target score both read as 0.
	 */
	public static int getScore(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		return sp.getInt(score, 0);
	}

	public static int getTargetScore(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		return sp.getInt(target_score, 0);
	}

	/**
	 * commit writes before returning and its boolean result is not checked; every setter below
	 * follows this same open, put, commit pattern.
	 */
	public static void setBombNum(Context ctx, int value) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putInt(bomb_num, value);
		ed.commit();
	}

	public static void setClockNum(Context ctx, int value) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putInt(clock_num, value);
		ed.commit();
	}

	public static void setDiamondNum(Context ctx, int value) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putInt(diamond_num, value);
		ed.commit();
	}

	public static void setIsFirst(Context ctx, boolean value) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putBoolean(isFirst, value);
		ed.commit();
	}

	public static void setIsKsOpen(Context ctx, boolean value) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putBoolean(map_open_ks, value);
		ed.commit();
	}

	/**
	 * Only indexes 2 to 5 are stored; index 1 or any other value writes nothing, which matches
	 * getIsLock treating map 1 as unlocked.
	 */
	public static void setIsLock(Context ctx, boolean isLock, int index) {
		switch (index) {
		case 2:
			SharedPreferences sp_cy = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			SharedPreferences.Editor ed_cy = sp_cy.edit();
			ed_cy.putBoolean(map_lock_cy, isLock);
			ed_cy.commit();
			break;
		case 3:
			SharedPreferences sp_jd = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			SharedPreferences.Editor ed_jd = sp_jd.edit();
			ed_jd.putBoolean(map_lock_jd, isLock);
			ed_jd.commit();
			break;
		case 4:
			SharedPreferences sp_hy = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			SharedPreferences.Editor ed_hy = sp_hy.edit();
			ed_hy.putBoolean(map_lock_hy, isLock);
			ed_hy.commit();
			break;
		case 5:
			SharedPreferences sp_sm = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			SharedPreferences.Editor ed_sm = sp_sm.edit();
			ed_sm.putBoolean(map_lock_sm, isLock);
			ed_sm.commit();
			break;
		}
	}

	public static void setIsMusic(Context ctx, boolean result) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putBoolean(isMusic, result);
		ed.commit();
	}

	public static void setIsSound(Context ctx, boolean result) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putBoolean(isSound, result);
		ed.commit();
	}

	public static void setLevel(Context ctx, int value) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putInt(level, value);
		ed.commit();
	}

	public static void setMapId(Context ctx, int value) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putInt(map_id, value);
		ed.commit();
	}

	/**
	 * Stores value as given without comparing it to the saved one; indexes outside 1 to 5 write
	 * nothing.
	 */
	public static void setMaxLevel(Context ctx, int value, int index) {
		switch (index) {
		case 1:
			SharedPreferences s = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			SharedPreferences.Editor ed_ks = s.edit();
			ed_ks.putInt(maxLevel_ks, value);
			ed_ks.commit();
			break;
		case 2:
			SharedPreferences sp_cy = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			SharedPreferences.Editor ed_cy = sp_cy.edit();
			ed_cy.putInt(maxLevel_cy, value);
			ed_cy.commit();
			break;
		case 3:
			SharedPreferences sp_jd = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			SharedPreferences.Editor ed_jd = sp_jd.edit();
			ed_jd.putInt(maxLevel_jd, value);
			ed_jd.commit();
			break;
		case 4:
			SharedPreferences sp_hy = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			SharedPreferences.Editor ed_hy = sp_hy.edit();
			ed_hy.putInt(maxLevel_hy, value);
			ed_hy.commit();
			break;
		case 5:
			SharedPreferences sp_sm = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			SharedPreferences.Editor ed_sm = sp_sm.edit();
			ed_sm.putInt(maxLevel_sm, value);
			ed_sm.commit();
			break;
		}
	}

	/**
	 * Uses the same index mapping as setMaxLevel, overwrites the stored score without comparing,
	 * and ignores indexes outside 1 to 5.
	 */
	public static void setMaxScore(Context ctx, int value, int index) {
		switch (index) {
		case 1:
			SharedPreferences s = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			SharedPreferences.Editor ed_ks = s.edit();
			ed_ks.putInt(maxScore_ks, value);
			ed_ks.commit();
			break;
		case 2:
			SharedPreferences sp_cy = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			SharedPreferences.Editor ed_cy = sp_cy.edit();
			ed_cy.putInt(maxScore_cy, value);
			ed_cy.commit();
			break;
		case 3:
			SharedPreferences sp_jd = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			SharedPreferences.Editor ed_jd = sp_jd.edit();
			ed_jd.putInt(maxScore_jd, value);
			ed_jd.commit();
			break;
		case 4:
			SharedPreferences sp_hy = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			SharedPreferences.Editor ed_hy = sp_hy.edit();
			ed_hy.putInt(maxScore_hy, value);
			ed_hy.commit();
			break;
		case 5:
			SharedPreferences sp_sm = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
			SharedPreferences.Editor ed_sm = sp_sm.edit();
			ed_sm.putInt(maxScore_sm, value);
			ed_sm.commit();
			break;
		}
	}

	/**
	 * Any key may be written here, including a named key, which changes what the matching getter
	 * returns.
	 */
	public static void setPropNum(Context ctx, String name, int value) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putInt(name, value);
		ed.commit();
	}

	public static void setScore(Context ctx, int value) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putInt(score, value);
		ed.commit();
	}

	public static void setTargetScore(Context ctx, int value) {
		SharedPreferences sp = ctx.getSharedPreferences(Shared_System, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putInt(target_score, value);
		ed.commit();
	}

	/**
	 * Lock state assumed for maps other than 1 until a stored false says otherwise.
	 */
	private static final boolean isLockDef = true;
	/**
	 * These strings are the stored entry names, so renaming one leaves values saved under the old
	 * name unread.
	 */
	private static final String diamond_num = "diamond_num";
	private static final String bomb_num = "bomb_num";
	private static final String clock_num = "clock_num";
	private static final String level = "level";
	private static final String target_score = "target_score";
	private static final String score = "score";
	private static String isFirst = "isFirst";
	private static final String isSound = "isSound";
	private static final String isMusic = "isMusic";
	/**
	 * The suffixes ks, cy, jd, hy and sm match indexes 1, 2, 3, 4 and 5 in the switch-based
	 * methods; ks has an open flag instead of a lock flag.
	 */
	private static final String map_open_ks = "map_open_ks";
	private static final String maxScore_ks = "maxScore_ks";
	private static final String maxLevel_ks = "maxLevel_ks";
	private static final String map_lock_sm = "map_lock_sm";
	private static final String maxScore_sm = "maxScore_sm";
	private static final String maxLevel_sm = "maxLevel_sm";
	private static final String map_lock_hy = "map_lock_hy";
	private static final String maxScore_hy = "maxScore_hy";
	private static final String maxLevel_hy = "maxLevel_hy";
	private static final String map_lock_jd = "map_lock_jd";
	private static final String maxScore_jd = "maxScore_jd";
	private static final String maxLevel_jd = "maxLevel_jd";
	private static final String map_lock_cy = "map_lock_cy";
	private static final String maxScore_cy = "maxScore_cy";
	private static final String maxLevel_cy = "maxLevel_cy";
	private static final String map_id = "map_id";

}
