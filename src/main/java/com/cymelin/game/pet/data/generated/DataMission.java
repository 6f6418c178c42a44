/*
 * Defines six mission records, each with a text name, a variable key, an op code, a required
 * amount, and gold and diamond amounts. They are loaded once in the static block into an
 * id-ordered map and read through get or getAll.
 */
package com.cymelin.game.pet.data.generated;

import java.util.Map;
import java.util.TreeMap;

public class DataMission {
	private static Map<Integer, DataMission> items;

	static {
		items = new TreeMap<Integer, DataMission>();

		DataMission tmp = null;

		tmp = new DataMission();
		tmp.id = 1;
		tmp.name = "Buy a new fitment for each scene";
		// The variable string can repeat: ids 3 and 6 both use "level", with require 15 and 30
		// respectively.
		tmp.variable = "new_fitment";
		// op is 3 in all six records.
		tmp.op = 3;
		tmp.require = 4;
		// Gold rises with id: 200, 500, 1000, 2000, 3000, 5000. Diamond does not rise with id;
		// mission 4 carries 20 while mission 5 carries 10.
		tmp.gold = 200;
		tmp.diamond = 2;
		items.put(1, tmp);

		tmp = new DataMission();
		tmp.id = 2;
		tmp.name = "Get silver medal in 5 different minigames";
		tmp.variable = "game_2nd";
		tmp.op = 3;
		tmp.require = 5;
		tmp.gold = 500;
		tmp.diamond = 3;
		items.put(2, tmp);

		tmp = new DataMission();
		tmp.id = 3;
		tmp.name = "Raise your pet to level 15";
		tmp.variable = "level";
		tmp.op = 3;
		tmp.require = 15;
		tmp.gold = 1000;
		tmp.diamond = 3;
		items.put(3, tmp);

		tmp = new DataMission();
		tmp.id = 4;
		tmp.name = "Change the skin color for your pet";
		tmp.variable = "exchange";
		tmp.op = 3;
		tmp.require = 1;
		tmp.gold = 2000;
		tmp.diamond = 20;
		items.put(4, tmp);

		tmp = new DataMission();
		tmp.id = 5;
		tmp.name = "Get gold medal in all minigames";
		tmp.variable = "game_1st";
		tmp.op = 3;
		tmp.require = 9;
		tmp.gold = 3000;
		tmp.diamond = 10;
		items.put(5, tmp);

		tmp = new DataMission();
		tmp.id = 6;
		tmp.name = "Raise your pet to level 30";
		tmp.variable = "level";
		tmp.op = 3;
		tmp.require = 30;
		tmp.gold = 5000;
		tmp.diamond = 25;
		items.put(6, tmp);

	}

	private DataMission() {
	}

	public int id;

	public String name;

	/**
	 * No record sets describe, so it reads as null for every mission.
	 */
	public String describe;

	public String variable;

	public int op;

	public int require;

	public int gold;

	public int diamond;

	/**
	 * Ids outside 1 to 6 give null.
	 */
	public static DataMission get(int id) {
		return items.get(id);
	}

	public static Map<Integer, DataMission> getAll() {
		return items;
	}

}
