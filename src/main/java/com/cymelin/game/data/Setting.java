/*
 * Holds player settings and currency balances, with gold and diamond kept as EInt. init sets the
 * defaults: music and sound on, 500 gold, 5 diamonds, and spin, tutorialStep and rewardLevel at 1.
 * rebuild does nothing. init must run before spending, since gold and diamond start as null.
 */
package com.cymelin.game.data;

import com.cymelin.game.TH;
import com.cymelin.game.annotation.NotStore;

/**
 * 玩家设置数据
 */

public class Setting implements IAutoSave{
	public static final transient String moneyScreen = "com.cymelin.game.pet.screen.MoneyScreen";
	public boolean music;
	public boolean sound;
	public boolean seconder;
	public boolean hasNotification;
	public boolean notification;
	public boolean hasLoginFacebook;
	public boolean hasRate;
	public boolean hasTutorial;
	public boolean hasGo4Scenes;
	public int spin;
	public EInt gold;
	public EInt diamond;

	public String currentScreen;
	public String quitScreen;
	public boolean isTutorialBegin;
	public long machine_time;
	public boolean hasMoreGame;
	public int jackpot;
	public int spinCount;
	public boolean hasUseGold;
	public boolean hasUseDiamond;
	public boolean hasBuyGold;
	public boolean hasBuyDiamond;
	public int tutorialStep;
	public int rewardLevel; 
	@NotStore
	public AutoSaveList<Integer> bonusState;
	public int accumulateDay;
	public int continuousDay;
	public long date;
	public boolean isDoubleCoin;
	public boolean adFree;
	@Override
	public void init() {
		music = true;
		sound = true;
		spin = 1;
		gold = new EInt(500);
		diamond = new EInt(5);
		bonusState = new AutoSaveList<Integer>();
		tutorialStep = 1;
		rewardLevel = 1;
	}
	@Override
	public void rebuild() {
	}
	//花费金币
	public boolean spendGold(int price){
		boolean ret = false;
		// A deduction happens only when the balance covers the price. With 500 gold, a price of
		// 500 succeeds and leaves 0, while 501 leaves gold unchanged and returns false.
		if(gold.getInt() >= price){
			gold.add(-price);
			ret = true;
		}else{
			try {
				// The MoneyScreen class is looked up by name at run time and opened with 1 for
				// gold or 2 for diamond. A missing class prints its stack trace, any other
				// throwable is swallowed, and the method still returns false.
				TH.game.gotoScreen(Class.forName(moneyScreen), 1);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (Throwable e) {
			}
		}
		return ret;
	}
	//花费钻石
	public boolean spendDiamond(int price){
		boolean ret = false;
		if(diamond.getInt() >= price){
			diamond.add(-price);
			ret = true;
		}else{
			try {
				TH.game.gotoScreen(Class.forName(moneyScreen), 2);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (Throwable e) {
			}
		}
		return ret;
	}
}
