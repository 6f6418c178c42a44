/*
 * Holds the pet's saved stats (fun, energy, health, hunger, droppings, experience and points) and
 * lets them decay over real time. Each stat keeps its own clock, and requestFresh converts the
 * whole intervals elapsed since that clock into changes through changeState. changeState clamps
 * each value to the shape's maximum, turns every actual gain into experience, and during the
 * tutorial advances tutorial steps. After any change, the level, level points and scene points are
 * recomputed and summed into playerPoint.
 */
package com.cymelin.game.pet.data.preference;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.NotStore;
import com.cymelin.game.data.IAutoSave;
import com.cymelin.game.data.Setting;
import com.cymelin.game.data.Var;
import com.cymelin.game.pet.data.generated.DataFitment;
import com.cymelin.game.pet.data.generated.DataLevel;
import com.cymelin.game.pet.role.Pet;
import com.cymelin.game.pet.stage.UiMain;
import com.cymelin.game.utils.LogUtils;
import com.cymelin.game.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PetAttributes implements IAutoSave {
	

	/**
	 * Each clock holds the millisecond time a stat was last changed; requestFresh measures elapsed
	 * decay from it.
	 */
	public String name;
	public boolean male;
	
	public long birth;
	public int shape;
	public int level;
	public int health;
	public int fun;
	public boolean sleeping;
	public int energy;
	public int hunger;
	public int shit;
	protected long shitClock;
	protected long dirtyClock;
	protected long hungerClock;
	protected long healthClock;
	protected long energyClock;
	protected long funClock;
	public int experience;
	public int gamePoint;
	public int levelPoint;
	public int scenePoint;
	public int playerPoint;


	/**
	 * Indexed by the clamped shape, so only entries 0 to 2 are read; every stat shares this cap.
	 */
	@NotStore private static final int[] ATTR_MAX = { 100, 100, 100, 100 };
	private static final int ENERGY_WAKE_FACTOR = -1;
	private static final int ENERGY_SLEEP_FACTOR = 1;
	private static final int FUN_FACTOR = -1;
	private static final int HEALTH_FACTOR = -1;
	private static final int HUNGER_FACTOR = -1;
	
	private static final long ENERGY_WAKE_INTERVAL = 12000L;
	private static final long ENERGY_SLEEP_INTERVAL = 30000L;

	private static final long FUN_INTERVAL = 20000L;
	private static final long HUNGER_INTERVAL = 30000L;
	private static final long HEALTH_INTERVAL = 40000L;
	private static final long INTERVAL = 600000L;
	private static final long MIN_NOTI_INTERVAL = 300000L;
	
	@NotStore private int energyFactor;
	@NotStore private int funFactor;
	@NotStore private int hungerFactor;
	@NotStore private int healthFactor;

	/**
	 * Goes through getShape, so an out-of-range stored shape is clamped before indexing.
	 */
	public int getAttrMax() {
		return ATTR_MAX[getShape()];
	}
	
	/**
	 * Every clock starts at the birth time, so the first requestFresh measures decay from
	 * creation.
	 */
	@Override
	public void init() {

		this.name = "";
		this.level = 1;
		this.fun = 100;
		this.energy = 100;
		this.health = 20;
		this.hunger = 50;
		long currentTime = System.currentTimeMillis();
		shitClock = dirtyClock = hungerClock = healthClock = energyClock = funClock = birth = currentTime;
	}
	
	@Override
	public void rebuild() {
		setShape(shape);
	}
	
	/**
	 * A negative argument leaves that stat unchanged.
	 */
	public void init4Attributes(int fun, int hunger, int health, int energy) {
		if (fun >=0 ) {
			this.fun = fun;
		}
		if (hunger>=0) {
			this.hunger = hunger;
		}
		if (health>=0) {
			this.health = health;
		}
		if (energy>=0) {
			this.energy = energy;
		}
	}
	
	public void setShape(int shape) {
		this.shape = shape;
		Pet.setPetShape(shape);
	}
	
	/**
	 * Clamps shape to 0..2 and writes the clamped value back to the field.
	 */
	public int getShape() {
		if (shape < 0) {
			shape = 0;
		} else if (shape > 2) {
			shape = 2;
		}
		return shape;
	}
	
	public int getLevel() {
		refreshLv();
		return level;
	}
	

	
	/**
	 * Experience already banked below the current level is the previous level's accumulate, which
	 * is subtracted.
	 */
	public int getCurLvExp() {
		if (level == 1) {
			return experience;
		}
		if (level > DataLevel.getAll().keySet().size()) {
			return 0;
		}
		int accumulate = DataLevel.get(level-1).accumulate;
		return experience - accumulate;
	}
	
	/**
	 * 获取宠物当前等级经验百分比
	 */
	public float getCurLvPercent() {
		if (level > DataLevel.getAll().keySet().size()) {
			return 0;
		}
		int levelExp = DataLevel.get(level).value;
		float percent = (float) getCurLvExp() / levelExp;
		if (percent >= 1) {
			// If the bar is already full, the level is recomputed and the percentage is taken
			// again against the new level.
			refreshLv();
			percent = getCurLvPercent();
		}
		return percent;
	}
	
	/**
	 * 获得宠物出生天数
	 */
	public int getAge() {
		long current = System.currentTimeMillis();
		// Adding 1 makes the day of birth count as day 1.
		int intervalDay = TimeUtil.getIntervalDay(current, birth) + 1;
		return intervalDay;
	}

	public String getBirth() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date (birth);
		return sdf.format(date);
	}
	
	/**
	 * fun divided by -1 is integer division, so ceil has no effect; for fun 50 the result is
	 * 300000 + 20000 * 50 = 1,300,000 ms.
	 */
	public long getTime4Fun() {
		return (long)(MIN_NOTI_INTERVAL + FUN_INTERVAL *Math.ceil(Math.abs(fun/FUN_FACTOR)));
	}
	
	public long getTime4Hunger() {
		return (long)(MIN_NOTI_INTERVAL + HUNGER_INTERVAL * Math.ceil(Math.abs(hunger/HUNGER_FACTOR)));
	}
	
	public long getTime4Health() {
		return (long)(MIN_NOTI_INTERVAL + HEALTH_INTERVAL * Math.ceil(Math.abs(health/HEALTH_FACTOR)));
	}
	
	public long getTime4EnergyZero() {
		return (long)(MIN_NOTI_INTERVAL + ENERGY_WAKE_INTERVAL * Math.ceil(Math.abs(energy/ENERGY_WAKE_FACTOR)));
	}
	
	public long getTime4EnergyFull() {
		// Division by 1 leaves energy unchanged, so this is the remaining energy up to 100 times
		// the sleep interval, plus the minimum.
		return (long)(MIN_NOTI_INTERVAL + ENERGY_SLEEP_INTERVAL * Math.ceil(Math.abs(100-energy/ENERGY_SLEEP_FACTOR)));
	}
	/**
	 * 数值变化的请求
	 */
	public void requestFresh() {
		boolean refresh = false;
		long currentTime = System.currentTimeMillis();
		
		
		// Only whole intervals are applied, and the clock then jumps to now: 65000 ms elapsed
		// gives addFun(-3), and the leftover 5000 ms is dropped. During the tutorial changeState
		// rejects the decrease, but the clock still resets, so that decay is lost rather than
		// deferred.
		if (currentTime - funClock > FUN_INTERVAL) {
			addFun((int)((currentTime - funClock)/FUN_INTERVAL) * FUN_FACTOR);
			LogUtils.error(PetAttributes.class, funClock + "-------fun change ------" + currentTime);
			funClock = currentTime;
			refresh = true;
		}
		
		// Sleeping regains 1 energy per 30 s; being awake loses 1 per 12 s.
		if (sleeping) {
			if (currentTime - energyClock > ENERGY_SLEEP_INTERVAL) {
				addEnergy((int)((currentTime - energyClock)/ENERGY_SLEEP_INTERVAL) * ENERGY_SLEEP_FACTOR);
				energyClock = currentTime;
				refresh = true;
				LogUtils.error(PetAttributes.class, "energy change ------" + currentTime);
			}
		} else {
			if (currentTime - energyClock > ENERGY_WAKE_INTERVAL) {
				addEnergy((int)((currentTime - energyClock)/ENERGY_WAKE_INTERVAL) * ENERGY_WAKE_FACTOR);
				energyClock = currentTime;
				refresh = true;
				LogUtils.error(PetAttributes.class, "energy change ------" + currentTime);
			}
		}
		
		if (currentTime - healthClock > HEALTH_INTERVAL) {
			addHealth((int)((currentTime - healthClock)/HEALTH_INTERVAL) * HEALTH_FACTOR);
			healthClock = currentTime;
			refresh = true;
			LogUtils.error(PetAttributes.class, "health change ------" + currentTime);
		}
		
		if (currentTime - hungerClock > HUNGER_INTERVAL) {
			addHunger((int)((currentTime - hungerClock)/HUNGER_INTERVAL) * HUNGER_FACTOR);
			hungerClock = currentTime;
			refresh = true;
			LogUtils.error(PetAttributes.class, "hunger change ------" + currentTime);
		}
		
		long shitInterval ;
		// With an empty stomach no droppings accumulate; a full stomach produces one every 5
		// hours, otherwise every 6.
		if (hunger<=0) {
			shitInterval = Long.MAX_VALUE;
		} else if (hunger >= getAttrMax()) {
			shitInterval = 18000000L;
		} else {
			shitInterval = 21600000L;
		}
		
		if (currentTime-shitClock > shitInterval) {
			int tmp = shit + (int)((currentTime-shitClock)/shitInterval);
			// At most 3 droppings are kept, however long the pet was left alone.
			if (tmp>3) {
				tmp=3;
			}
			shit = tmp;
			shitClock = currentTime;
			refresh = true;
			LogUtils.error(PetAttributes.class, "shit change ------");
		}
		// This check runs on every call, even when nothing changed.
		if (health < 30&& !Var.isSocial) {
			TH.pref.get(CustomerData.class).setDirty(true);
		}
		if (refresh) {
			//更新状态
			refreshState();
			
			// The sum is rebuilt only after a change, using the level and scene points that
			// refreshState just computed.
			playerPoint = levelPoint + gamePoint + scenePoint;
		}
	}
	
	private void refreshState() {
		//等级积分
		refreshLv();
		//场景积分
		int sp = 0;
		CustomerData customerData = TH.pref.get(CustomerData.class);
		// Scene points are the sum of addPoint over the fitments currently in use; unknown ids add
		// nothing.
		for(Integer tid : customerData.currentUse.values()) {
			DataFitment df = DataFitment.get(tid);
			if(df!=null) {
				sp+=df.addPoint;
			}
		}
		scenePoint = sp;
	}
	
	public void refreshLv() {
		int tmpLevel = 1;
		// The level is 1 plus the number of level rows whose accumulate threshold has been
		// reached, capped at 30.
		for (DataLevel dataLevel :DataLevel.getAll().values()) {
			if ( experience >= dataLevel.accumulate) {
				tmpLevel++;
			}
		}
		
		if(tmpLevel > 30) {
			tmpLevel = 30;
		}
		level = tmpLevel;
		levelPoint = DataLevel.get(level).addPoint;
	}
	
	private int getValidData(int attr) {
		if(attr<0) {
			attr = 0;
		} else if (attr>ATTR_MAX[getShape()]){
			attr=ATTR_MAX[getShape()];
		}
		return attr;
	}
	
	public void changeState(int addFun, int addEnergy, int addHealth, int addHunger) {
		//新手引导期间：fun、hunger 不能为负，energy 和 health 不能同时为负
		if(TH.tutorial.isTutorial() && (addFun<0 || (addEnergy<0 && addHealth<0) || addHunger<0)) {
			return;
		}
		//属性
		float  tmpFun, tmpEnergy, tmpHealth, tmpHunger;
		// getValidData clamps to 0..max, so the change is the real difference: fun 95 plus 10
		// becomes 100, a change of 5.
		tmpFun = getValidData(fun + addFun);
		tmpEnergy = getValidData(energy + addEnergy);
		tmpHealth = getValidData(health + addHealth);
		tmpHunger = getValidData(hunger + addHunger);
		
		float changeFun, changeEnergy, changeHealth, changeHunger;
		changeFun = tmpFun - fun;
		changeEnergy = tmpEnergy - energy;
		changeHealth = tmpHealth - health;
		changeHunger = tmpHunger - hunger;
		
		
		fun = (int) (fun + changeFun);
		energy = (int) (energy + changeEnergy);
		health = (int) (health + changeHealth);
		hunger = (int) (hunger + changeHunger);
		// Only increases earn experience, so in the example above the pet gains 5 experience and
		// decreases give none.
		float upExp = Math.max(changeFun, 0) + Math.max(changeEnergy,0) + Math.max(changeHealth,0) + Math.max(changeHunger, 0);
		experience = (int) (experience + upExp);
		
		long	currentTime = System.currentTimeMillis();
		
		//闲置时间
		if (changeFun!=0) {
			funClock = currentTime;
		}
		if (changeEnergy!=0) {
			energyClock = currentTime;
		}
		if(changeHealth!=0) {
			healthClock = currentTime;
		}
		
		if (changeHunger!=0) {
			hungerClock = currentTime;
		}
		
		
		
		//新手引导步骤改变
		if(TH.tutorial.isTutorial()) {			
			
			int step = TH.pref.get(Setting.class).tutorialStep;

			final float fadeDuration = 0.3f;

			// Reaching each tutorial goal empties the next stat and fades in its bar, so the
			// player must raise that stat next.
			if(fun>=60 && step==TH.tutorial.getId("$FUN") ) {
				hunger = 0;
				TH.game.currentScreen.getStage(UiMain.class).hunger.addAction(Actions.fadeIn(fadeDuration));
				TH.tutorial.nextStep();
			} else if(hunger>=60 && step==TH.tutorial.getId("$FOOD"))  {
				health = 0;
				TH.game.currentScreen.getStage(UiMain.class).health.addAction(Actions.fadeIn(fadeDuration));
				TH.tutorial.nextStep();
			} else if(health>=90 && step==TH.tutorial.getId("$SHOWER2")) {
				energy = 0;
				TH.game.currentScreen.getStage(UiMain.class).energy.addAction(Actions.fadeIn(fadeDuration));
				TH.tutorial.nextStep();
			}

		}
		
	}
	
	/**
	 * Each single-stat helper passes zeros for the other stats, so only this stat's clock can
	 * reset.
	 */
	public void addFun(int addFun) {
		changeState(addFun, 0, 0, 0);
	}
	
	public void addEnergy(int addEnergy) {
		changeState(0, addEnergy, 0, 0);
	}
	
	public void addHealth(int addHealth) {
		changeState(0, 0, addHealth, 0);
	}
	
	public void addHunger(int addHunger) {
		changeState(0, 0, 0, addHunger);
	}
}
