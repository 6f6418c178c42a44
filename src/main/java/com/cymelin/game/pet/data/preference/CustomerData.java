package com.cymelin.game.pet.data.preference;

import com.badlogic.gdx.graphics.Color;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.NotStore;
import com.cymelin.game.annotation.Store;
import com.cymelin.game.data.AutoSaveMap;
import com.cymelin.game.data.AutoSaveSet;
import com.cymelin.game.data.IAutoSave;
import com.cymelin.game.data.Setting;
import com.cymelin.game.pet.data.generated.DataAchievement;
import com.cymelin.game.pet.data.generated.DataExchange;
import com.cymelin.game.pet.data.generated.DataFitment;
import com.cymelin.game.pet.data.generated.DataFood;
import com.cymelin.game.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerData implements IAutoSave {

	@Store private String color; 
	
	public boolean hasBear;
	
	@NotStore public AutoSaveMap<Integer, Integer> ownThings = new AutoSaveMap<Integer, Integer>();
	
	@NotStore public AutoSaveMap<Integer, Integer> currentUse = new AutoSaveMap<Integer, Integer>();
	
	@NotStore public AutoSaveSet<Integer> thingsUnlock = new AutoSaveSet<Integer>();
	
	@NotStore public AutoSaveSet<Integer> newUnlocks = new AutoSaveSet<Integer>();
	
	@NotStore public AutoSaveMap<Integer, Integer> gameScore = new AutoSaveMap<Integer, Integer>();

	@NotStore public AutoSaveMap<Integer,Integer> achieveState = new AutoSaveMap<Integer,Integer>();
	
	/** Mission states; missions are grouped three per period */
	@NotStore public AutoSaveMap<Integer,Integer> missionState = new AutoSaveMap<Integer, Integer>();

	// Dirty flag, shown on the pet's face
	private transient boolean dirty;

	@Override
    public void init() {
		setColor("79e2b1"); // Default pet color
	}
	
	@Override
    public void rebuild() {

    }
	
	public String getColorStr() {
		return color;
	}
	
	public Color getColor() {
		return Color.valueOf(color);
	}
	
	/**
	 * @Desc Gets the exchange id whose color matches the given RGB888 value
	 * @return the matching id, or the default color id 10080001
	 */
	public int colorId(int tinct) {
		// Alpha is ignored, because both sides are compared as RGB888. The first entry in
		// iteration order that matches wins, and 10080001 is returned when none matches.
		for (DataExchange data : DataExchange.getAll().values()) {
			int c = Color.rgb888(Color.valueOf(data.color));
			if (c == tinct) {
				return data.id;
			}
		}
		return 10080001;
	}
	
	/**
	 * @Desc Sets the dirty mark and switches the face picture accordingly
	 */
	public void setDirty(boolean val) {
		// The picture is only replaced when the flag actually changes, so repeated calls with the
		// same value do nothing.
		if (dirty != val) {
			dirty = val;
			if (val) {
				TH.xfl.modifyManager.replacePicture("face_1", "face_2");
			} else {
				TH.xfl.modifyManager.replacePicture("face_1", "face_1");
			}
		}
	}

	/**
	 * @Desc Gets the dirty mark
	 */
	public boolean getDirty() {
		return dirty;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void use(int thingId) {
		// The slot key is thingId / 100, so for example 1201 is stored under slot 12 and replaces
		// whatever was in use there.
		this.currentUse.put(thingId / 100, thingId);
	}
	
	public int getUseId(int type) {
		// A stored 0 falls back to the first item of the slot, type * 100 + 1; for example, type
		// 12 gives 1201.
		int id = this.currentUse.get(type);
		if(id == 0) {
			id = type * 100 + 1;
		}
		return id;
	}
	
	/**
	 * @Desc Gets the current mission period
	 * @return
	 */
	public int getMissionPeriod() {

		int i = 10;
		LogUtils.debug(this, "mission:\t" + missionState);
		// Finds the first of missions 1 to 9 whose state is not 2. The period is 1 only when that
		// mission is within 1 to 3; anything later, including all nine done (i = 10), gives 2.
		for (int j = 1; j <= 9; j++) {
			if (missionState.get(j) != 2) {
				i = j;
				break;
			}
		}
		if (i <= 3) {
			return 1;
		} else {
			return 2;
		}
	}
	
	/**
	 * @Desc Checks whether a mission of the current period has an unclaimed reward
	 * @return
	 */
	public boolean hasUnRewardMission() {
		int period = getMissionPeriod();
		for (int id : missionState.keySet()) {
			// (id - 1) / 3 maps ids 1 to 3 to period 1 and ids 4 to 6 to period 2.
			if ((id - 1) / 3 == period - 1) {
				if (missionState.get(id) == 1) {
					return true;
				}
			}
		}

		return false;
	}
	
	/**
	 * @Desc Checks whether any achievement has an unclaimed reward
	 * @return
	 */
	public boolean hasUnRewardAchieve() {
		return achieveState.values().contains(1);
	}
	
	/**
	 * @Desc Checks whether an achievement of the given group has an unclaimed reward
	 * @param i group number, 1 to 8
	 * @return true if a reward can be claimed
	 */
	public boolean hasUnRewardAchieve(int i) {
		if (i < 1 || i > 8) {
			return false;
		}
		for (int id : achieveState.keySet()) {
			// Group i matches ids whose first two digits are i + 9; for example, group 1 covers
			// 100001 because 100001 / 10000 = 10.
			if (id / 10000 == i + 9) {
				if (achieveState.get(id) == 1) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * @Desc Whether to receive tasks/achievement reward
	 * @return
	 */
	public boolean hasUnRewardState() {
		return hasUnRewardAchieve() || hasUnRewardMission();
	}

	/**
	 * @Desc the current level achievement    
	 * @param id a 4-digit achievement group id
	 * @return
	 */
	public int getAchieveLevel(int id) {
		int length = String.valueOf(id).length();
		// Level n is stored under id * 100 + n; for example, group 1001 uses 100101 to 100103.
		// Returns 4 once all three are in state 2.
		if (length != 4) {
			throw new RuntimeException("The id must only have 4-digits:  " + id);
		}

		// The first level that is not yet complete
		if (achieveState.get(id * 100 + 1) != 2) {
			return 1;
		} else if (achieveState.get(id * 100 + 2) != 2) {
			return 2;
		} else if (achieveState.get(id * 100 + 3) != 2) {
			return 3;
		} else {
			return 4;
		}
	}
	
	/** Gets the number of achievements whose reward can be claimed */
	public int getAchieveAchieveNum() {
		int count = 0;
		// Only ids present in DataAchievement are counted, unlike hasUnRewardAchieve(), which
		// checks every stored state.
		for (int id : DataAchievement.getAll().keySet()) {
			if (achieveState.get(id) == 1) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * @Desc The current level of food to unlock     
	 * @return
	 */
	public List<Integer> getUnlockFoods(){
		int level = TH.pref.get(PetAttributes.class).getLevel();
		List<Integer> items = new ArrayList<Integer>();
		for (DataFood data : DataFood.getAll().values()) {
			// The level must match exactly, so items from lower levels that are still locked are
			// not listed.
			if(data.unlockLv == level && 
					!thingsUnlock.contains(data.id)) {
				items.add(data.id);
			}
		}
		return items;
	}
	
	/**
	 * @Desc The current level of decoration to unlock contains items 
	 * @return
	 */
	public List<Integer> getUnlockDecorations(){
		int level = TH.pref.get(PetAttributes.class).getLevel();
		List<Integer> items = new ArrayList<Integer>();
		for (DataFitment data : DataFitment.getAll().values()) {
			if(data.unlockLv == level && 
					!thingsUnlock.contains(data.id)) {
				items.add(data.id);
			}
		}
		return items;
	}

	/**
	 * @Desc Is there something new <br> 1, newly unlocked things <br> 2, the wheel can spin    
	 * @return
	 */
	public boolean hasNewThing(){
		if(newUnlocks.size() > 0) {
			return true;
		}
		if(TH.pref.get(Setting.class).spin > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * @Desc Find all of foods in owns   
	 * @return
	 */
	public List<Integer> getOwnFoods(){
		List<Integer> foods = new ArrayList<Integer>();
		int begin = 1001;
		int end = 1007;
		for (int type = begin; type <= end; type++) {
			for (int sn = 1; sn <= 9; sn++) {
				// Covers types 1001 to 1007 with serials 1 to 9, 63 ids in all; for example, type
				// 1003 with serial 5 gives 10030005.
				int id = type * 10000 + sn;
				if(ownThings.get(id) > 0) {
					foods.add(id);
				}
			}
		}
		return foods;
	}
}
