/*
 * Static event helpers: each public method passes an event named after itself, plus key and value
 * arrays, to TH.helper.logEvent. Shared values come from private helpers. installDay returns
 * getAge of the PetAttributes object from TH.pref. getBuyGoldType, getBuyDiamondType and
 * getVisitType pick a label from the class of TH.game.lastScreen. First_Gold_Use and
 * First_Diamond_Use set a Setting flag and send only while that flag is unset.
 */
package com.cymelin.game.pet.data;

import com.cymelin.game.TH;
import com.cymelin.game.data.Setting;
import com.cymelin.game.data.Var;
import com.cymelin.game.pet.data.generated.DataFitment;
import com.cymelin.game.pet.data.generated.DataFood;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.screen.ExchangeScreen;
import com.cymelin.game.pet.screen.FoodScreen;
import com.cymelin.game.pet.screen.Main1Screen;
import com.cymelin.game.pet.screen.Main2Screen;
import com.cymelin.game.pet.screen.Main3Screen;
import com.cymelin.game.pet.screen.Main4Screen;
import com.cymelin.game.pet.screen.SocialScreen;
import com.cymelin.game.pet.screen.StartScreen;
import com.cymelin.game.pet.screen.WheelScreen;

public class PetFlurry {

	private static int installDay() {
		return TH.pref.get(PetAttributes.class).getAge();
	}

	/**
	 * Checks run in order, so the first matching screen class wins; null and unlisted screens both
	 * give "goldbar".
	 */
	private static String getBuyGoldType() {
		if (TH.game.lastScreen == null)
			return "goldbar";
		else if (TH.game.lastScreen instanceof StartScreen)
			return "main";
		else if (TH.game.lastScreen instanceof FoodScreen)
			return "food";
		else if (TH.game.lastScreen instanceof Main1Screen
				|| TH.game.lastScreen instanceof Main2Screen
				|| TH.game.lastScreen instanceof Main3Screen
				|| TH.game.lastScreen instanceof Main4Screen)
			return "deco";
		else
			return "goldbar";
	}

	/**
	 * Same scheme as getBuyGoldType, plus the exchange and wheel screens, with "jewelbar" as the
	 * fallback.
	 */
	private static String getBuyDiamondType() {
		if (TH.game.lastScreen == null)
			return "jewelbar";
		else if (TH.game.lastScreen instanceof StartScreen)
			return "main";
		else if (TH.game.lastScreen instanceof ExchangeScreen)
			return "exchange";
		else if (TH.game.lastScreen instanceof WheelScreen)
			return "wheel";
		else if (TH.game.lastScreen instanceof FoodScreen)
			return "food";
		else if (TH.game.lastScreen instanceof Main1Screen
				|| TH.game.lastScreen instanceof Main2Screen
				|| TH.game.lastScreen instanceof Main3Screen
				|| TH.game.lastScreen instanceof Main4Screen)
			return "deco";
		else
			return "jewelbar";
	}

	/**
	 * Stack element 0 is this method and element 1 its caller, so the event name is the calling
	 * method's name, e.g. "Buy_Gold". Renaming a public method renames its event, and this must be
	 * called directly from the reported method.
	 */
	private static String getFlurryName() {
		Throwable throwable = new Throwable(); 
		StackTraceElement[] stackElements = throwable.getStackTrace(); 
		return stackElements[1].getMethodName();
	}

	/**
	 * Sends the same data as Buy_Gold; only the event name differs.
	 */
	public static void Money_Use(float dollars) {
		TH.helper.logEvent(getFlurryName(), new String[] {
			"day", "type", "dollars"
		}, new Object[] {
			installDay(), getBuyGoldType(), dollars
		});
	}

	public static void Buy_Gold(float dollars) {
		TH.helper.logEvent(getFlurryName(), new String[] {
			"day", "type", "dollars"
		}, new Object[] {
			installDay(), getBuyGoldType(), dollars
		});
	}

	/**
	 * Jewel events use getBuyDiamondType labels, gold events getBuyGoldType.
	 */
	public static void Buy_Jewel(float dollars) {
		TH.helper.logEvent(getFlurryName(), new String[] {
			"day", "type", "dollars"
		}, new Object[] {
			installDay(), getBuyDiamondType(), dollars
		});
	}

	public static void First_Gold_Buy(float dollars) {
		TH.helper.logEvent(getFlurryName(), new String[] {
			"day", "type", "dollars"
		}, new Object[] {
			installDay(), getBuyGoldType(), dollars
		});
	}

	public static void First_Jewel_Buy(float dollars) {
		TH.helper.logEvent(getFlurryName(), new String[] {
			"day", "type", "dollars"
		}, new Object[] {
			installDay(), getBuyDiamondType(), dollars
		});
	}

	public static void First_Gold_Use(String type, float gold) {
		// Requires hasTutorial; hasUseGold is set before logging, so repeat calls do nothing.
		if (TH.pref.get(Setting.class).hasTutorial && !TH.pref.get(Setting.class).hasUseGold) {
			TH.pref.get(Setting.class).hasUseGold = true;
			TH.helper.logEvent(getFlurryName(), new String[] {
				"day", "type", "golds"
			}, new Object[] {
				installDay(), type, gold
			});
		}
	}

	public static void First_Diamond_Use(String type, float diamond) {
		// Unlike First_Gold_Use, this does not check hasTutorial.
		if (!TH.pref.get(Setting.class).hasUseDiamond) {
			TH.pref.get(Setting.class).hasUseDiamond = true;
			TH.helper.logEvent(getFlurryName(), new String[] {
				"day", "type", "jewels"
			}, new Object[] {
				installDay(), type, diamond
			});
		}

	}

	public static void Receive_Gold(String type, float gold) {
		TH.helper.logEvent(getFlurryName(), new String[] {
			"day", "type", "golds"
		}, new Object[] {
			installDay(), type, gold
		});
	}

	public static void Receive_jewels(String type, float diamond) {
		TH.helper.logEvent(getFlurryName(), new String[] {
			"day", "type", "jewels"
		}, new Object[] {
			installDay(), type, diamond
		});

	}

	public static void Sale_Buy() {
		// 1000 * 60 * 60 is 3,600,000 ms per hour, so the value is hours from now until
		// machine_time, positive while machine_time lies ahead.
		TH.helper.logEvent(getFlurryName(), new String[] {
			"time"
		}, new Object[] {
			(TH.pref.get(Setting.class).machine_time - System.currentTimeMillis()) / (1000 * 60 * 60)
		});
	}

	public static void Mission_Finish(int missionId) {
		TH.helper.logEvent(getFlurryName(), new String[] {
			"day", "missionId"
		}, new Object[] {
			installDay(), missionId
		});
	}

	public static void Color_Exchange(int colorId) {
		TH.helper.logEvent(getFlurryName(), new String[] {
			"day", "colorId"
		}, new Object[] {
			installDay(), colorId
		});
	}

	public static void Color_Buy(int colorId) {
		// The jewels value is the constant 51 for every colorId.
		TH.helper.logEvent(getFlurryName(), new String[] {
			"day", "colorId", "jewels"
		}, new Object[] {
			installDay(), colorId, 51
		});
	}

	public static void Wheel_use(String type, int wheelId) {
		TH.helper.logEvent(getFlurryName(), new String[] {
			"type", "wheelId"
		}, new Object[] {
			type, wheelId
		});
	}

	public static void Food_Buy(int foodId) {

		// golds is the food's buyPrice from DataFood, not an amount passed by the caller.
		TH.helper.logEvent(getFlurryName(), new String[] {
			"day", "foodId", "golds"
		}, new Object[] {
			installDay(), foodId, DataFood.get(foodId).buyPrice
		});
	}

	public static void Food_Unlock(int foodId) {
		TH.helper.logEvent(getFlurryName(), new String[] {
			"day", "foodId"
		}, new Object[] {
			installDay(), foodId
		});
	}

	public static void Deco_Buy(int decoId) {
		/**
		 * day 用户安装天数 decoId decoId golds 用户购买所用的金币数
		 */
		TH.helper.logEvent(getFlurryName(), new String[] {
			"day", "decoId", "golds"
		}, new Object[] {
			installDay(), decoId, DataFitment.get(decoId).buyPrice
		});

	}

	/**
	 * Reports unlockPrice as jewels, where Deco_Buy reports buyPrice as golds.
	 */
	public static void Deco_Unlock(int decoId) {
		TH.helper.logEvent(getFlurryName(), new String[] {
			"day", "decoId", "jewels"
		}, new Object[] {
			installDay(), decoId, DataFitment.get(decoId).unlockPrice
		});

	}

	public static void Achieve(int achieveId) {
		TH.helper.logEvent(getFlurryName(), new String[] {
			"day", "achieveId"
		}, new Object[] {
			installDay(), achieveId
		});
	}

	public static void Level_Up() {
		// The level is read at call time, so call this after the level has changed to report the
		// new one.
		TH.helper.logEvent(getFlurryName(), new String[] {
			"day", "level"
		}, new Object[] {
			installDay(), TH.pref.get(PetAttributes.class).getLevel()
		});
	}

	public static void Tutorial(int step) {
		TH.helper.logEvent(getFlurryName(), new String[] {
			"step"
		}, new Object[] {
			step
		});
	}

	public static void Minigame(int gameId) {
		TH.helper.logEvent(getFlurryName(), new String[] {
			"gameId"
		}, new Object[] {
			gameId
		});
	}

	public static void Minigame_Gold(int gameId, int gold) {
		TH.helper.logEvent(getFlurryName(), new String[] {
			"gameId", "golds"
		}, new Object[] {
			gameId, gold
		});
	}

	public static void FB_Connect() {
		// Uses the logEvent overload without parameter arrays.
		TH.helper.logEvent(getFlurryName());
	}

	public static void FB_Connect_OK() {
		TH.helper.logEvent(getFlurryName());
	}

	public static void Rank_Open() {
		TH.helper.logEvent(getFlurryName());
	}

	public static void Friend_Open() {
		TH.helper.logEvent(getFlurryName());
	}

	/**
	 * Returns null with no previous screen and "random" for any screen other than SocialScreen;
	 * from SocialScreen, Var.Last_IsGlobal chooses "rank" or "friend".
	 */
	private static String getVisitType() {
		if (TH.game.lastScreen == null) {
			return null;
		}

		if (!(TH.game.lastScreen instanceof SocialScreen)) {
			return "random";
		}

		return Var.Last_IsGlobal ? "rank" : "friend";
	}

	public static void Visit() {
		TH.helper.logEvent(getFlurryName(), new String[] {
			"type"
		}, new Object[] {
			getVisitType()
		});
	}

	/**
	 * Shares its label logic with Visit and Message_Use, so all three report the same type for the
	 * same previous screen.
	 */
	public static void Message_Click() {
		TH.helper.logEvent(getFlurryName(), new String[] {
			"type"
		}, new Object[] {
			getVisitType()
		});
	}

	public static void Message_Use() {
		TH.helper.logEvent(getFlurryName(), new String[] {
			"type"
		}, new Object[] {
			getVisitType()
		});
	}

	public static void Like() {
		TH.helper.logEvent(getFlurryName());
	}
}
