/*
 * Runs a seven-day login reward cycle stored in the persisted Setting. bonusState holds one status
 * per day: 0 after a reset, 1 once unlocked, and 2 is what isAllReward counts as complete. The
 * caller passes the current time to check, which updates the streak and day counters and unlocks
 * the next day.
 */
package com.cymelin.game.utils;

import com.cymelin.game.TH;
import com.cymelin.game.data.Setting;

import java.util.List;

public class BonusLogic {
	private static final  int LOOP_SIZE=7;

	private static final boolean isAllReward(){
		boolean result=false;
		List<Integer> list=TH.pref.get(Setting.class).bonusState;
		if(list.size()>=LOOP_SIZE){
			result=true;
			for(int i=0;i<LOOP_SIZE;i++){
				if(list.get(i)!=2){
					result=false;
					break;
				}
			}
		}
		return result;
	}
	private static final void initBonus(){
		TH.pref.get(Setting.class).bonusState.clear();
		for(int i = 0; i < LOOP_SIZE; i++) {
			TH.pref.get(Setting.class).bonusState.add(0);
		}
		// A fresh cycle unlocks day one straight away and counts it as accumulated day 1.
		TH.pref.get(Setting.class).bonusState.set(0, 1);
		
		TH.pref.get(Setting.class).accumulateDay=1;
	}
	/**
	 * Returns Integer.MIN_VALUE for a non-positive date or the very first login, 1 for a login on
	 * the day after the last one, and 0 otherwise. Only a new day resets spin, spinCount and
	 * jackpot.
	 */
	public static int check(long date) {
		int result=Integer.MIN_VALUE;
		if(date<=0){
			if(TH.pref.get(Setting.class).bonusState.size()!=LOOP_SIZE){
				TH.pref.get(Setting.class).bonusState.clear();
				for(int i = 0; i < LOOP_SIZE; i++) {
					TH.pref.get(Setting.class).bonusState.add(0);
				}
			}
			return result;
		}else{
			result=0;
			if(TH.pref.get(Setting.class).date==0){
				initBonus();
				TH.pref.get(Setting.class).continuousDay=1;
				TH.pref.get(Setting.class).date=date;
				result=Integer.MIN_VALUE;
			}else{
				long lastday=TH.pref.get(Setting.class).date;
				// A repeat login on the same day, or with an earlier date, changes nothing.
				if(TimeUtil.isOrBeforeToday(date, lastday)){//同一天内再次进入游戏
					
				}else{
					if(TimeUtil.isTomorrow(date, lastday)){//进入游戏连续登陆一天
						TH.pref.get(Setting.class).continuousDay+=1;
						result=1;
					}else{//进入游戏不连续登陆
						TH.pref.get(Setting.class).continuousDay=1;
					}
					TH.pref.get(Setting.class).spin=1;
					TH.pref.get(Setting.class).spinCount=0;
					TH.pref.get(Setting.class).jackpot=0;
					TH.pref.get(Setting.class).accumulateDay+=1;
					// Each new day unlocks its own slot: when accumulateDay goes from 3 to 4,
					// bonusState index 3 is set to 1.
					if(TH.pref.get(Setting.class).accumulateDay<=LOOP_SIZE){
						TH.pref.get(Setting.class).bonusState.set(TH.pref.get(Setting.class).accumulateDay-1, 1);
					}else if(TH.pref.get(Setting.class).accumulateDay>=LOOP_SIZE){
						if(isAllReward()){
							initBonus();
						}
					}
					TH.pref.get(Setting.class).date=date;
				}
			}
		}
		return result;
	}
	
	/**
	 * Counts the days unlocked but not yet collected, that is, entries equal to 1.
	 */
	public static final int unObtained(){
		int result=0;
		List<Integer> list=TH.pref.get(Setting.class).bonusState;
		for(int i=0;i<list.size();i++){
			if(list.get(i)==1){
				result++;
			}
		}
		return result;
	}
}
