/*
 * Game-wide constants grouped by area: design size, shop prices, sound IDs passed to
 * MusicsManager.playSound, map IDs and level counts, level targets, shop-girl expression and hook
 * state codes, rod tuning, score multipliers read by ScoreManager, mineral type IDs and the
 * environment-treasure tables. Every field is static final except INPUTSHOP and INPUTREVIVE, which
 * any class can reassign at run time. Java copies compile-time constants into the classes that
 * read them, so changing one needs those classes rebuilt.
 */
package com.obdeto.goldenminer.util;

/**
 * 常量
 */
public class Constant {
	// ======================================================
	// 常用
	// ======================================================
	/** 设计宽度 */
	public static final float DESIRED_WIDTH = 800;
	/** 设计高度 */
	public static final float DESIRED_HEIGHT = 800;
	/** TAG */
	public static final String TAG = "tag";
	public static final boolean isFree = false;

	/*****************************************************
	 * 商店 
	 *****************************************************/
	public static final int SHOP_PRICE_BOOK=200;
	public static final int SHOP_PRICE_BOMB=250;
	public static final int SHOP_PRICE_GRASS=300;
	public static final int SHOP_PRICE_WATER=300;
	public static final int SHOP_PRICE_SPEED=350;
	public static final int SHOP_PRICE_TIME=400;
	
	/**
	 * Order is book, bomb, grass, water, speed, time, so index 0 is 200 and index 5 is 400. A new
	 * price must go in at the matching position to keep lookups by position aligned.
	 */
	public static final int[] SHOP_PRICE={SHOP_PRICE_BOOK,SHOP_PRICE_BOMB,SHOP_PRICE_GRASS,SHOP_PRICE_WATER,SHOP_PRICE_SPEED,SHOP_PRICE_TIME};
	
	/**
	 * Not final: the values 1 and 0 are only starting points and can change while the game runs.
	 */
	public static int INPUTSHOP=1;
	public static int INPUTREVIVE=0;
	
	// ======================================================
	// 音效
	// ======================================================
	/** 炸弹 */
	public static final int SOUND_BOMB = 0;
	/** 按钮 */
	public static final int SOUND_BUTTON = 1;
	/** 购买 */
	public static final int SOUND_BUY = 2;
	/** 爆炸 */
	public static final int SOUND_EXPLODE = 3;
	/** 发射 */
	public static final int SOUND_SHOOT = 5;
	/** 获得钻石 */
	public static final int SOUND_GETDIAMOND = 6;
	/** 获得道具 */
	public static final int SOUND_GETITEM = 7;
	/** 获得矿物 */
	public static final int SOUND_GETMINE = 8;
	/** 获得矿石 */
	public static final int SOUND_GETROCK = 9;
	/** 获得坏东西 */
	public static final int SOUND_GETSOMETINGBAD = 10;
	/** 获得好东西 */
	public static final int SOUND_GETSOMETINGGOOD = 11;
	/** 时间 */
	public static final int SOUND_TIME = 12;
	/** 失败 */
	public static final int SOUND_LOSE = 13;
	/** 胜利 */
	public static final int SOUND_WIN = 14;
	/** 菜单选择 */
	public static final int SOUND_MENU_SELECT = 15;
	/** 确认 */
	public static final int SOUND_COMFIRM = 18;
	/** 摩托车 */
	public static final int SOUND_BIKE_ENGINE = 20;
	/** 烟花 */
	public static final int SOUND_FIREWORKS = 22;
	/** 矿工生气 */
	public static final int SOUND_MAN_ANGER = 23;
	/** 游戏结束 */
	public static final int SOUND_MAN_GAMEOVE = 24;
	/** 游戏胜利 */
	public static final int SOUND_MAN_GAMEWIN = 25;
	/** 矿工大笑 */
	public static final int SOUND_MAN_LAUGH = 26;
	/** 选择 */
	public static final int SOUND_SELECT = 27;
	/** 抓到老鼠 */
	public static final int SOUND_MOUSE_CAUGHT = 28;
	/** 计分滚动 */
	public static final int SOUND_SCORE_ROLLING = 29;
	/**
	 * Sound IDs skip 4, 16, 17, 19 and 21, so the highest ID, 31, is not a count of sounds.
	 */
	public static final int SOUND_SCROLL1 = 30;
	public static final int SOUND_SWING = 31;


	/*****************************************************
	 * 游戏基本数据
	 *****************************************************/
	/** 普通关卡时间 */
	public static final int GAME_TIME_NORMAL = 60;
	
	/** 地图ID */
	public static final int MAP_KS_ID = 1;
	/**
	 * Map IDs run 1 to 5, and each TOTAL_LEVEL_* constant matches one by its two-letter suffix.
	 */
	public static final int MAP_CY_ID = 2;
	public static final int MAP_JD_ID = 3;
	public static final int MAP_HY_ID = 4;
	public static final int MAP_SM_ID = 5;
	/** 每个地图的总关卡数 */
	public static final int TOTAL_LEVEL_KS = 20;
	/**
	 * Together the five maps hold 20 + 30 + 60 + 50 + 40 = 200 levels.
	 */
	public static final int TOTAL_LEVEL_CY = 30;
	public static final int TOTAL_LEVEL_JD = 60;
	public static final int TOTAL_LEVEL_HY = 50;
	public static final int TOTAL_LEVEL_SM = 40;
	
	/**
	 * Pairs with catchIndex_shanhu (24) but is in neither treasure array, so it stays outside the
	 * six-entry tables.
	 */
	public static final String shanhu = "shanhu";
	
	/*****************************************************
	 * 各个关卡的目标
	 *****************************************************/
	public static final int TARGET_SCORE_LEVEL_1 = 750;
	/**
	 * ScoreManager.setTargetScore picks these: level 2 needs 850 more than level 1, level 3 a
	 * further 1000, and every later level reuses 2600.
	 */
	public static final int TARGET_SCORE_LEVEL_2 = 1600;
	public static final int TARGET_SCORE_LEVEL_3 = 2600;
	
	
	/*****************************************************
	 * 游戏场景表情
	 *****************************************************/
	/** 正常表情 */
	public static final int SHOP_GIRL_NORMAL = 0;
	/** 开心表情 */
	public static final int SHOP_GIRL_HAPPY = 1;
	/** 生气表情 */
	public static final int SHOP_GIRL_ANGRY = 2;
	
	/*****************************************************
	 * 勾
	 *****************************************************/
	/** 摆动 */
	public static final int HOOK_STATE_ROTATE = 0;
	/** 发射 */
	public static final int HOOK_STATE_SHOOT = 1;
	/** 收回 */
	public static final int HOOK_STATE_REWIND = 2;
	/**
	 * The four rotation values rank TOPSPEED 1.5 < FAST 1.7 < MIDDLE 1.9 < DURATION 2.1.
	 */
	public static final float ROD_ROTATION_DURATION = 2.1f;
	public static final float ROD_ROTATION_TOPSPEED = 1.5f;
	public static final float ROD_ROTATION_MIDDLE = 1.9f;
	public static final float ROD_ROTATION_FAST = 1.7f;
	public static final float ROD_SPEED_NORMAL = 257f;
	public static final float ROD_SPEED_REFERENCE = 100f;
	public static final float ROD_SCALE_NORMAL = 0.3f;
	public static final float ROD_SCALE_MAX = 6.5f;
	/**
	 * These fractions fall as the size grows: small 0.9, middle 0.6, big 0.2.
	 */
	public static final float PERCENT_SPEED_SMALL = 0.9f;
	public static final float PERCENT_SPEED_MIDDLE = 0.6f;
	public static final float PERCENT_SPEED_BIG = 0.2f;
	/** 石头分数倍数 */
	public static final float PERCENT_ROCK_POWER = 3f;
	/** 钻石分数倍数 */
	public static final float PERCENT_DIAMOND_POWER = 1.5f;
	/**
	 * Shares its 1.5 value with the diamond multiplier, but nothing ties the two together.
	 */
	public static final float PERCENT_SPEED_POWER = 1.5f;
	
	
	/*****************************************************
	 * 矿物ID
	 *****************************************************/
	/** 金子 */
	public static final int MINERAL_SMALL_GOLD = 10;
	/** 金子 */
	public static final int MINERAL_MIDDL_GOLD = 11;
	/** 金子 */
	public static final int MINERAL_BIG_GOLD = 12;
	/** 矿石 */
	public static final int MINERAL_SMALL_ROCK = 20;
	/** 矿石 */
	public static final int MINERAL_MIDDL_ROCK = 21;
	/** 矿石 */
	public static final int MINERAL_BIG_ROCK= 22;
	/** 钻石蓝色 */
	public static final int MINERAL_DIAMOND_BLUE = 30;
	/** 钻石白色 */
	public static final int MINERAL_DIAMOND_WHITE = 31;
	/** 钻石绿色 */
	public static final int MINERAL_DIAMOND_GREEN = 32;
	/** 袋子 */
	public static final int MINERAL_PACKAGE = 40;
	
	/** 其他杂物 鞋 */
	public static final int MINERAL_RUBBISH_SHOE = 50;
	/** 其他杂物 花瓶 */
	public static final int MINERAL_RUBBISH_VASE = 51;
	/** 其他杂物 动物骨头 */
	public static final int MINERAL_RUBBISH_ANIMAL = 52;
	/** 随机宝藏 */
	public static final int MINERAL_RUBBISH_RANDOM = 55;
	/** 钻石 */
	public static final int MINERAL_ANIMAI_DIAMOND = 60;
	/** 爆炸 */
	public static final int MINERAL_TNT = 80;
	
	/** 环境宝藏 */
	public static final String[] RUBBISH_REGIONS = {"gang", "kulou", "leigu", "wood", "zhuan_tou", "niu_tou"};
	/**
	 * These names repeat the literals in RUBBISH_REGIONS, but that array is built from its own
	 * literals, so editing either one does not change the other.
	 */
	private static final String gang = "gang";
	private static final String kulou = "kulou";
	private static final String leigu = "leigu";
	private static final String wood = "wood";
	private static final String zhuan_tou = "zhuan_tou";
	private static final String niu_tou = "niu_tou";
	/**
	 * RUBBISH_CATCHINDEXS[i] pairs with RUBBISH_REGIONS[i]: gang 22, kulou 23, leigu 34, wood 25,
	 * zhuan_tou 40, niu_tou 39. The declaration order here differs from the array order, so
	 * reorder both arrays together.
	 */
	private static final int catchIndex_gang = 22;
	private static final int catchIndex_kulou = 23;
	/**
	 * The only public catch index, and it is in neither treasure array.
	 */
	public static final int catchIndex_shanhu = 24;
	private static final int catchIndex_leigu = 34;
	private static final int catchIndex_wood = 25;
	private static final int catchIndex_zhuan_tou = 40;
	private static final int catchIndex_niu_tou = 39;
	/** 环境宝藏ID */
	public static final int[] RUBBISH_CATCHINDEXS = {catchIndex_gang, catchIndex_kulou, catchIndex_leigu, catchIndex_wood, catchIndex_zhuan_tou, catchIndex_niu_tou};
	
	/*****************************************************
	 * 摆动音效时间
	 *****************************************************/
	/** 参考 */
	public static final float SWING_SOUND_TIME_REFERENCE = 1.0f;
	/** 小个 */
	public static final float SWING_SOUND_TIME_SMALL = 0.5f;
	/** 中个 */
	public static final float SWING_SOUND_TIME_MIDDLE = 0.6f;
	/** 大个 */
	public static final float SWING_SOUND_TIME_BIG = 0.8f;
	
}
