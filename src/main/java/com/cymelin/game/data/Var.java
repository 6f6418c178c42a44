/*
 * Collects static global state for the game. It has mutable flags and the server time, plus fixed
 * screen size, animation placement, notification ids, tutorial rewards, pet layout, shop tables
 * and reward codes. None of these values is computed here.
 */
package com.cymelin.game.data;

/**
 * 游戏变量
 */

public class Var {

	public static long serverTime;

	public static final String HOST = "http://server.example:8080";
	/**
	 * W and H give a 480 by 800 portrait size, and MAX_WH equals its larger side, 800.
	 */
	public static final int W = 480;
	public static final int H = 800;
	public static final int MAX_WH = 800;
	public static final float FLASH_H = 211.20001f;
	public static final float FLASH_W = 206f;
	public static final float FLASH_X = 152.3f;
	public static final float FLASH_Y = 392f;
	public static boolean isSocial;
	public static boolean Last_IsGlobal;

	
	public static boolean isRank = false;
	public static boolean isLoad = false;
	public static boolean petSound = false;
	public static boolean galgo;
	public static boolean petLock;

	
	/**
	 * Setting.moneyScreen is a class inside DEFAULT_SCREEN_PACKAGE.
	 */
	public static final String DEFAULT_SCREEN_PACKAGE = "com.cymelin.game.pet.screen";
	public static final String DEFAULT_STAGE_PACKAGE = "com.cymelin.game.pet.stage";
	
	public static final String SEPARATOR = ":";

	
	// 通知ID
	public static final int NOTI_FUN0_ID = 1;
	public static final int NOTI_HUNGER0_ID = 2;
	public static final int NOTI_HEALTH0_ID = 3;
	public static final int NOTI_ENERGY0_ID = 4;
	public static final int NOTI_ENERGY100_ID = 5;
	/**
	 * The begin and end ids span 10006 to 10011, which keeps them apart from the low ids 1 to 5
	 * and from NOTI_BONUS_ID.
	 */
	public static final int NOTI_3DAYS_BEGIN_ID = 10006;
	public static final int NOTI_3DAYS_END_ID = 10011;
	public static final int NOTI_BONUS_ID = 10012;
	
	// 新手教程
	public static final String TUTORIAL_HAND = "tutorial1";
	public static final String TUTORIAL_DIALOG = "tutorial2";
	public static final String TUTORIAL_SKIP = "tutorial_skip"; //跳过
	public static final int TUTORIAL_GOLD = 150;				//金币奖励
	public static final int TUTORIAL_DIAMOND = 5;				//钻石奖励
	public static final int LOGIN_FB_DIAMOND = 3;

	public static final float PET_X = 240.f;
	/**
	 * PET_Y, PET_SCALE and PET_SIZE each hold four entries that line up by index. For example,
	 * index 0 pairs y 250, scale 0.8 and "Kid".
	 */
	public static final int[] PET_Y = { 250, 320, 300, 280 };
	public static final float[] PET_SCALE = { 0.8f,1f,1f,1f};
	public static final String[] PET_SIZE = {"Kid","Boy", "Youth","Adult" };
	public static final float PET_DIRTY = 0.5f;

	public static final float TRANSFER = 0.3f;

	// 商店
	public static final int[] SHOP_GOLD = { 4000, 11000, 25000, 52000, 130000, 300000 };
	public static final int[] SHOP_DIAMOND = { 20, 55, 125, 260, 650, 1500 };
	public static final float[] SHOP_DOLLAR = { 1.99f, 4.99f, 9.99f, 19.99f, 49.99f, 99.99f };

	public static final int DOUBLE_COIN_PRICE = 29;
	public static final int EXHANGE_DIAMOND = 51;
	
	public static final int RANDOM_VISIT = 5;
	
	//滚轮
	public static final int WHEEL_SPIN = 2;
	
	/**
	 * ACHIEVE, REWARD and NORMAL are the distinct codes 1, 2 and 0, so any new code needs a value
	 * not yet used.
	 */
	public static final int ACHIEVE = 1;
	public static final int REWARD = 2;
	public static final int NORMAL = 0;
}
