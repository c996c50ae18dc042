/*
 * Holds only string constants. Most are short region keys whose value is the field name in lower
 * case; the rest are XML paths under gfx/, collected in one array. Each field is a static final
 * String set from a literal, so Java copies its value into every class that reads it when that
 * class is compiled. A changed value therefore reaches other classes only after they are
 * recompiled too.
 */
package com.obdeto.goldenminer.res;

public class Regions {
	//菜单背景
	public static final String MENU_BG = "menu_bg"; 
	/**
	 * A key's value is the string callers receive; renaming a field leaves its value unchanged,
	 * and editing a value changes every lookup made through that field.
	 */
	public static final String MENU_LOGO = "menu_logo"; 
	//开始菜单按钮
	public static final String MENU_START_BUTTON = "menu_start_button"; 
	//exit
	public static final String LEAVE_BUTTON = "leave_button"; 
	/**
	 * The three LEAVE_ keys share the leave_ prefix with the button key above them, which keeps
	 * related values easy to find by text search.
	 */
	public static final String LEAVE_BG = "leave_bg"; 		//		exit背景
	public static final String LEAVE_NO = "leave_no"; 
	public static final String LEAVE_YES = "leave_yes"; 

	//主游戏界面--------------------------------------------
	public static final String GAME_BG_MINE = "game_bg_mine";
	/**
	 * The five GAME_BG_ keys share the prefix game_bg_ and differ only in their last word.
	 */
	public static final String GAME_BG_POLAR = "game_bg_polar";
	public static final String GAME_BG_SEAS = "game_bg_seas";
	public static final String GAME_BG_GRASS = "game_bg_grass";
	public static final String GAME_BG_SM = "game_bg_sm";
	//上边框
	public static final String GAME_PAUSE = "game_pause"; 				//             暂停
	/**
	 * These top-frame keys all begin with game_. GAME_FRAME_LEVLE keeps the same spelling in both
	 * its field name and its value, so a search for either finds the other.
	 */
	public static final String GAME_RESULT = "game_result";				//			过关界面
	public static final String GAME_FRAME = "game_frame";				//			钱
	public static final String GAME_FRAME_LEVLE = "game_frame_levle";	//			关卡
	public static final String GAME_CLOCK = "game_clock";				//			时间框
	public static final String GAME_BACK_BG = "game_back_bg";
	

	//游戏物品
	public static final String ROUND_NUM = "round_num";
	/**
	 * LEVEL_ROUND_TARGET and NUMBER_COLOR follow the same pattern: the value is the field name in
	 * lower case.
	 */
	public static final String LEVEL_ROUND_TARGET = "level_round_target";   //	目标	
	public static final String NUMBER_COLOR= "number_color";
	
	//各个关卡的modal
	public static final String LEVEL_ROUND_BG = "level_round_bg";
	/**
	 * The LEVEL_ROUND_ keys below share the level_round_ prefix, so any one of them can be found
	 * by searching that prefix.
	 */
	public static final String LEVEL_ROUND_BG_BIG = "level_round_bg_big";
	public static final String LEVEL_ROUND_LOST_MONEY_DIAMOND = "level_round_lost_money_diamond";
	public static final String NEXT_LEVEL_BUTTON = "next_level_button";
	public static final String LEVEL_ROUND_LOST_BG = "level_round_lost_bg";
	
	/**
	 * NUMBER_COLOR_ADD extends NUMBER_COLOR with an _add suffix. ROUND_NUMBER_GANG does the same
	 * for ROUND_NUMBER with _gang.
	 */
	public static final String NUMBER_COLOR_ADD = "number_color_add";//	（加）
	public static final String ROUND_PAGE = "round_page";
	public static final String ROUND_WORD = "round_word";
	public static final String ROUND_NUMBER = "round_number";
	public static final String ROUND_NUMBER_GANG = "round_number_gang";	//	-
	/**
	 * The _l and _r pair are two separate keys, so code that needs both sides must name both.
	 */
	public static final String LEVEL_ROUND_BUTTON_L = "level_round_button_l";
	public static final String LEVEL_ROUND_BUTTON_R = "level_round_button_r";
	/**
	 * LEVEL_JD, LEVEL_SM, LEVEL_CY, LEVEL_KS and LEVEL_HY differ only in their two-letter suffix.
	 */
	public static final String LEVEL_JD = "level_jd";			//			简单
	public static final String LEVEL_ROUND_TITLE = "level_round_title";
	public static final String LEVEL_SM = "level_sm";			//			神密
	public static final String LEVEL_CY = "level_cy";			//			残忍
	public static final String LEVEL_KS = "level_ks";			//			恐怖
	public static final String LEVEL_HY = "level_hy";
	public static final String MONEY_WORD = "money_word";		//			金钱字体
	public static final String MONEY_FRAME = "money_frame";		//			金钱外边框
	public static final String MONEY_NUM = "money_num";			//			金钱数字
	public static final String TRANSPARENT = "transparent";		//			透明
	
	
	/**
	 * Unlike most keys, FONT_RC and TOASTLEVEL_BG keep upper-case letters in their values. Code
	 * that builds these strings by lower-casing a field name would not match them.
	 */
	public static final String FONT_RC = "font_Rc";
	public static final String LEVEL_GAME_LOST = "level_game_lost";
	public static final String LEVEL_GAME_SUCCESS = "level_game_success";
	public static final String TOASTLEVEL_BG = "toastLevel_bg";
	public static final String LEVEL_CANCEL_BUTTON = "level_cancel_button";
	public static final String LEVEL_CONFIRM_BUTTON = "level_confirm_button";
	
	//游戏背景图 各个部分
	public static final String GAME_INNER_ACHE = "game_inner_ache";
	/**
	 * The GAME_INNER_ and GAME_ICON_ keys keep the same split in their values as in their field
	 * names.
	 */
	public static final String GAME_INNER_MY = "game_inner_my";
	public static final String GAME_ICON_BG = "game_icon_bg";
	public static final String GAME_ICON_CLOCK = "game_icon_clock";
	public static final String GAME_ICON_BOMB = "game_icon_bomb";
	public static final String CLOCK_NUM_NOR = "clock_num_nor";
	public static final String ADD_CLOCK = "add_clock";
	//云
	public static final String CLOUD_BIG = "cloud_big";
	/**
	 * CLOUD_BIG and CLOUD_SMALL differ only in their last word.
	 */
	public static final String CLOUD_SMALL = "cloud_small";
	//炸药
	public static final String GAME_TNT = "game_tnt";
	//字母
	public static final String ORANGE_WORD = "orange_word";
	/**
	 * The keys from here to MONEY_BACK are plain lower-case forms of their field names.
	 */
	public static final String WORD_MARK = "word_mark";
	public static final String WOOD = "wood";
	public static final String KULOU = "kulou";
	public static final String ZHUAN_TOU = "zhuan_tou";
	public static final String NIU_TOU = "niu_tou";
	/**
	 * Left and right facing forms are always separate keys with _left and _right suffixes, here
	 * and in the mineral group further down.
	 */
	public static final String PENGUIN_ZUAN_LEFT = "penguin_zuan_left";
	public static final String PENGUIN_ZUAN_RIGHT = "penguin_zuan_right";
	public static final String LAOSHU_ZUAN_LEFT = "laoshu_zuan_left";
	public static final String LAOSHU_ZUAN_RIGHT = "laoshu_zuan_right";
	public static final String PENGUIN_LEFT = "penguin_left";
	public static final String PENGUIN_RIGHT = "penguin_right";
	public static final String MOUSE_LEFT = "mouse_left";
	public static final String MOUSE_RIGHT = "mouse_right";
	public static final String MONEY_NUM_ICON = "money_num_icon";
	public static final String MONEY_NUM_ADD = "money_num_add"; // +
	public static final String MONEY_SHOW = "money_show";
	public static final String MONEY_BACK = "money_back";
	
	
	/**
	 * The BT_ and T_ keys keep an upper-case prefix and camel case in their values, for example
	 * "BT_levelUnlock". These values cannot be rebuilt by lower-casing the field name.
	 */
	public static final String BT_BACK = "BT_back";
	public static final String BT_CLOSE = "BT_close";
	public static final String BT_CLOSEY = "BT_closeY";
	public static final String BT_GETY = "BT_getY";
	public static final String BT_LEVELUNLOCK = "BT_levelUnlock";
	public static final String BT_NEXT = "BT_next";
	public static final String BT_REVIVE = "BT_revive";
	public static final String BT_SHOP = "BT_shop";
	public static final String BT_STARTGAME = "BT_startGame";
	public static final String T_REVIVEFREE = "T_reviveFree";
	public static final String T_REVIVENOFREE = "T_reviveNoFree";
	public static final String T_GETFREE = "T_getFree";
	public static final String T_GETNOFREE = "T_getNoFree";
	public static final String T_PAY6 = "T_pay6";
	public static final String T_TOASTYUAN = "T_toastYuan"; 
	
	

	/**
	 * SHOPDIALOG is camel case in its value; the other shop keys below are lower case with
	 * underscores.
	 */
	public static final String SHOPDIALOG = "shopDialog";
	public static final String SHOP_BG = "shop_bg";
	public static final String SHOP_FRAME_BG = "shop_frame_bg";
	public static final String SHOP_FRAME_UP = "shop_frame_up";
	public static final String SHOP_ICON = "shop_icon";
	public static final String SHOP_CHARATER_WORDS = "shop_charater_words";
	public static final String SHOP_BUTTON_PLAY = "shop_button_play";
	public static final String SHOP_WORDS = "shop_words";
	public static final String SHOP_GIRL = "shop_girl";
	public static final String SHOP_GIRL_FEIWEN = "shop_girl_feiwen";
	public static final String SHOP_CLICK = "shop_click";

	/**
	 * The SHOP_INFORMATION_ keys share the shop_information_ prefix, and
	 * SHOP_INFORMATION_BUTTON_BACK mirrors SHOP_INFORMATION_BUTTON_BUY.
	 */
	public static final String SHOP_INFORMATION = "shop_information";
	public static final String SHOP_INFORMATION_BUTTON_BUY = "shop_information_button_buy";
	public static final String SHOP_INFORMATION_WORD = "shop_information_word";
	public static final String SHOP_INFORMATION_BG = "shop_information_bg";
	public static final String SHOP_INFORMATION_BUTTON_BACK= "shop_information_button_back";
	public static final String SHOP_INFORMATION_NUM = "shop_information_num";
	public static final String SHOP_INFORMATION_MARK = "shop_information_mark";
	//挂钩上的

	public static final String MINE_GOLD_S = "mine_gold_s";
	/**
	 * The MINE_GOLD_ and MINE_ROCK_ keys each come in three sizes with the suffixes _s, _m and _b.
	 */
	public static final String MINE_GOLD_M = "mine_gold_m";
	public static final String MINE_GOLD_B = "mine_gold_b";
	public static final String MINE_ROCK_S = "mine_rock_s";
	public static final String MINE_ROCK_M = "mine_rock_m";
	public static final String MINE_ROCK_B = "mine_rock_b";
	public static final String MINE_PACKAGE = "mine_package";
	public static final String MINE_GZ = "mine_gz";
	public static final String MINE_CZ_LEFT = "mine_cz_left";
	public static final String MINE_CZ_RIGHT = "mine_cz_right";
	public static final String MINE_CATCH_STATE = "mine_catch_state";
	public static final String MINE_SHOE = "mine_shoe";
	public static final String MINE_TNT = "mine_tnt";
	public static final String MINE_FISH_LEFT = "mine_fish_left";
	public static final String MINE_FISH_RIGHT = "mine_fish_right";
	public static final String MINE_GEM_GREEN = "mine_gem_green";
	/**
	 * MINE_DIAMOND_BULE keeps the same spelling in its value as in its field name.
	 */
	public static final String MINE_DIAMOND_BULE = "mine_diamond_bule";
	public static final String MINE_DIAMOND_WHITE = "mine_diamond_white";
	public static final String MINE_BEIKE = "mine_beike";
	public static final String MINE_SHANHU_XWY1 = "mine_shanhu_xwy1";
	public static final String YANSHU_LEFT = "yanshu_left";
	public static final String YANSHU_RIGHT = "yanshu_right";
	public static final String LAOSHU_LEFT = "laoshu_left";
	public static final String LAOSHU_RIGHT = "laoshu_right";
	/**
	 * FISH__DIAMOND_ and MOUSE__DIAMOND_ contain a double underscore in both the field name and
	 * the value, so a single-underscore form would be a different string.
	 */
	public static final String FISH__DIAMOND_LEFT = "fish__diamond_left";
	public static final String FISH__DIAMOND_RIGHT = "fish__diamond_right";
	public static final String MOUSE__DIAMOND_LEFT = "mouse__diamond_left";
	public static final String MOUSE__DIAMOND_RIGHT = "mouse__diamond_right";
	public static final String SHANHU = "shanhu";
	public static final String ORANGE = "orange";
	public static final String GANG = "gang";
	public static final String LEIGU = "leigu";
	public static final String LACK = "lack";
	public static final String LACK_NEW = "lack_new";
	public static final String LOST_NUMBER = "lost_number";
	/**
	 * The LOST_PAY_ and PAY_ keys share their prefixes. PAY_BUTTON_CANCLE keeps its spelling in
	 * both name and value.
	 */
	public static final String LOST_PAY_BG = "lost_pay_bg";
	public static final String LOST_PAY_WORD= "lost_pay_word";
	public static final String LOST_PAY_WORD_CON = "lost_pay_word_con";
	public static final String LOST_PAY_BUTTON = "lost_pay_button";
	public static final String PAY_BG = "pay_bg";
	public static final String PAY_BUTTON_CONFIRM = "pay_button_confirm";
	public static final String PAY_BUTTON_CANCLE= "pay_button_cancle";
	public static final String GAMELOST_BG2 = "gamelost_bg2"; 
	/**
	 * GAMEDIALOG, like SHOPDIALOG, has a camel-case value.
	 */
	public static final String GAMEDIALOG = "gameDialog"; 
	public static final String MONEY = "money"; 
	public static final String MONEY_BUY = "money_buy"; 
	public static final String MOREGAME = "moregame"; 
	// 晃动杆
	public static final String HOOK = "hook"; 
	public static final String START_AIM = "start_aim"; 
	public static final String START_ANI = "start_ani"; 
	public static final String SHOP_COIN = "shop_coin";
	public static final String SHOP_MONEY_BG = "shop_money_bg";
	public static final String NUM_WHITE = "num_white";
	public static final String SHOP_NUMBG = "shop_numbg";
	public static final String PAUSE_BUTTON_BG = "pause_button_bg";
	/**
	 * The PASUSE_ keys keep that spelling in their values, while the other pause keys use pause_,
	 * so a search for pause_ misses these two.
	 */
	public static final String PASUSE_BUTTON_MUSIC = "pasuse_button_music";
	public static final String PASUSE_BUTTON_SOUND = "pasuse_button_sound";
	public static final String PAUSE_WORDS_CONTINUE= "pause_words_continue";
	public static final String PAUSE_WORDS_LEVEL = "pause_words_level";
	public static final String PAUSE_WORDS_MENU = "pause_words_menu";
	
	/**
	 * DDDDDDDDD is stored as written; its value is nine lower-case letters.
	 */
	public static final String DDDDDDDDD = "ddddddddd";
	public static final String CRACKER = "cracker";
	public static final String CRACKER_RED = "cracker_red";

	/**
	 * The keys from here to MAP_BUTTON_BACK are plain lower-case forms of their field names.
	 */
	public static final String FINISH_BG = "finish_bg";
	public static final String FINISH_WORD = "finish_word";
	public static final String GOLD_MINER = "gold_miner";
	public static final String LOCK = "lock";
	public static final String MAP_BUTTON_BACK = "map_button_back";
	
	
	//起始
	public static final String XML_GFX_LOGO = "gfx/logo.xml";
	/**
	 * The XML_GFX_ constants are paths relative to a gfx/ folder. Unlike the keys above, their
	 * file names mix cases, as in levelBg.xml and overBg.xml.
	 */
	public static final String XML_GFX_MENU_BG = "gfx/menu_bg.xml";			//menu边框/背景		按钮/背景
	public static final String XML_GFX_LEVELBG = "gfx/levelBg.xml";	        //level背景			背景
	public static final String XML_GFX_SHOP_BG = "gfx/shop_bg.xml";
	public static final String XML_GFX_LEVEL = "gfx/level.xml";
	public static final String XML_GFX_LEVEL2 = "gfx/level2.xml";
	public static final String XML_GFX_OVERBG = "gfx/overBg.xml";			//overgame框图		背景
	//游戏内	
	public static final String XML_GFX_THEME1 = "gfx/theme1.xml";			//矿1相关界面背景	背景
	/**
	 * THEME1 to THEME5 are numbered files that differ only in their digit.
	 */
	public static final String XML_GFX_THEME2 = "gfx/theme2.xml";			//矿2相关界面背景	背景
	public static final String XML_GFX_THEME3= "gfx/theme3.xml";			//矿3相关界面背景	背景
	public static final String XML_GFX_THEME4 = "gfx/theme4.xml";			//矿4相关界面背景	背景
	public static final String XML_GFX_THEME5 = "gfx/theme5.xml";			//矿5相关界面背景	背景
	
	/**
	 * GAME1 to GAME3 follow the same numbering as the theme files.
	 */
	public static final String XML_GFX_GAME1 = "gfx/game1.xml";
	public static final String XML_GFX_GAME2 = "gfx/game2.xml";
	public static final String XML_GFX_GAME3 = "gfx/game3.xml";
	/**
	 * Holds fifteen paths, one for each XML_GFX_ constant, sorted by path string. A new XML_GFX_
	 * constant is not part of this array unless it is added here as well.
	 */
	public static final String[] ALL_XML={
		XML_GFX_GAME1,
		XML_GFX_GAME2,
		XML_GFX_GAME3,
		XML_GFX_LEVEL,
		XML_GFX_LEVEL2,
		XML_GFX_LEVELBG,
		XML_GFX_LOGO,
		XML_GFX_MENU_BG,
		XML_GFX_OVERBG,
		XML_GFX_SHOP_BG,
		XML_GFX_THEME1,
		XML_GFX_THEME2,
		XML_GFX_THEME3,
		XML_GFX_THEME4,
		XML_GFX_THEME5
	};
}
