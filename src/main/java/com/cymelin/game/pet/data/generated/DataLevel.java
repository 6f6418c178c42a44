/*
 * Defines thirty level records, with ids 1 to 30, each holding a per-level value, a running total,
 * and gold and diamond amounts. The static block loads them once into an id-ordered map, and
 * callers read them through get or getAll. Each record's accumulate equals the previous record's
 * accumulate plus its own value. Walking the table in id order therefore gives strictly rising
 * cumulative sums.
 */
package com.cymelin.game.pet.data.generated;

import java.util.Map;
import java.util.TreeMap;

public class DataLevel {
	/**
	 * Because the map is ordered by id, getAll iterates levels 1 to 30 in order, and accumulate
	 * rises at every step of that walk.
	 */
	private static Map<Integer, DataLevel> items;

	static {
		items = new TreeMap<Integer, DataLevel>();

		DataLevel tmp = null;

		tmp = new DataLevel();
		tmp.id = 1;
		tmp.value = 350;
		// Level 1 has nothing before it, so its accumulate equals its own value, 350.
		tmp.accumulate = 350;
		tmp.addPoint = 0;
		// Gold grows by 10 per level, starting at 50, so level n gives 40 + 10n; level 30 reaches
		// 340.
		tmp.gold = 50;
		tmp.diamond = 1;
		items.put(1, tmp);

		tmp = new DataLevel();
		tmp.id = 2;
		tmp.value = 350;
		// This is the running total: 350 from level 1 plus 350 here gives 700. Level 3 then adds
		// 400 to reach 1100.
		tmp.accumulate = 700;
		tmp.addPoint = 0;
		tmp.gold = 60;
		tmp.diamond = 1;
		items.put(2, tmp);

		tmp = new DataLevel();
		tmp.id = 3;
		// From level 3 the value rises by 50 per level, reaching 1000 at level 15.
		tmp.value = 400;
		tmp.accumulate = 1100;
		tmp.addPoint = 0;
		tmp.gold = 70;
		tmp.diamond = 1;
		items.put(3, tmp);

		tmp = new DataLevel();
		tmp.id = 4;
		tmp.value = 450;
		tmp.accumulate = 1550;
		tmp.addPoint = 0;
		tmp.gold = 80;
		tmp.diamond = 1;
		items.put(4, tmp);

		tmp = new DataLevel();
		tmp.id = 5;
		tmp.value = 500;
		tmp.accumulate = 2050;
		tmp.addPoint = 0;
		tmp.gold = 90;
		tmp.diamond = 1;
		items.put(5, tmp);

		tmp = new DataLevel();
		tmp.id = 6;
		tmp.value = 550;
		tmp.accumulate = 2600;
		tmp.addPoint = 0;
		tmp.gold = 100;
		tmp.diamond = 1;
		items.put(6, tmp);

		tmp = new DataLevel();
		tmp.id = 7;
		tmp.value = 600;
		tmp.accumulate = 3200;
		tmp.addPoint = 0;
		tmp.gold = 110;
		tmp.diamond = 1;
		items.put(7, tmp);

		tmp = new DataLevel();
		tmp.id = 8;
		tmp.value = 650;
		tmp.accumulate = 3850;
		tmp.addPoint = 0;
		tmp.gold = 120;
		tmp.diamond = 1;
		items.put(8, tmp);

		tmp = new DataLevel();
		tmp.id = 9;
		tmp.value = 700;
		tmp.accumulate = 4550;
		tmp.addPoint = 0;
		tmp.gold = 130;
		tmp.diamond = 1;
		items.put(9, tmp);

		tmp = new DataLevel();
		tmp.id = 10;
		tmp.value = 750;
		tmp.accumulate = 5300;
		tmp.addPoint = 0;
		tmp.gold = 140;
		tmp.diamond = 1;
		items.put(10, tmp);

		tmp = new DataLevel();
		tmp.id = 11;
		tmp.value = 800;
		tmp.accumulate = 6100;
		tmp.addPoint = 0;
		tmp.gold = 150;
		// The diamond amount moves from 1 to 2 at this level and stays 2 through level 30.
		tmp.diamond = 2;
		items.put(11, tmp);

		tmp = new DataLevel();
		tmp.id = 12;
		tmp.value = 850;
		tmp.accumulate = 6950;
		tmp.addPoint = 0;
		tmp.gold = 160;
		tmp.diamond = 2;
		items.put(12, tmp);

		tmp = new DataLevel();
		tmp.id = 13;
		tmp.value = 900;
		tmp.accumulate = 7850;
		tmp.addPoint = 0;
		tmp.gold = 170;
		tmp.diamond = 2;
		items.put(13, tmp);

		tmp = new DataLevel();
		tmp.id = 14;
		tmp.value = 950;
		tmp.accumulate = 8800;
		tmp.addPoint = 0;
		tmp.gold = 180;
		tmp.diamond = 2;
		items.put(14, tmp);

		tmp = new DataLevel();
		tmp.id = 15;
		tmp.value = 1000;
		tmp.accumulate = 9800;
		tmp.addPoint = 0;
		tmp.gold = 190;
		tmp.diamond = 2;
		items.put(15, tmp);

		tmp = new DataLevel();
		tmp.id = 16;
		// From level 16 the value rises by 200 per level instead of 50, from 1200 up to 4000 at
		// level 30.
		tmp.value = 1200;
		tmp.accumulate = 11000;
		tmp.addPoint = 0;
		tmp.gold = 200;
		tmp.diamond = 2;
		items.put(16, tmp);

		tmp = new DataLevel();
		tmp.id = 17;
		tmp.value = 1400;
		tmp.accumulate = 12400;
		tmp.addPoint = 0;
		tmp.gold = 210;
		tmp.diamond = 2;
		items.put(17, tmp);

		tmp = new DataLevel();
		tmp.id = 18;
		tmp.value = 1600;
		tmp.accumulate = 14000;
		tmp.addPoint = 0;
		tmp.gold = 220;
		tmp.diamond = 2;
		items.put(18, tmp);

		tmp = new DataLevel();
		tmp.id = 19;
		tmp.value = 1800;
		tmp.accumulate = 15800;
		tmp.addPoint = 0;
		tmp.gold = 230;
		tmp.diamond = 2;
		items.put(19, tmp);

		tmp = new DataLevel();
		tmp.id = 20;
		tmp.value = 2000;
		tmp.accumulate = 17800;
		tmp.addPoint = 0;
		tmp.gold = 240;
		tmp.diamond = 2;
		items.put(20, tmp);

		tmp = new DataLevel();
		tmp.id = 21;
		tmp.value = 2200;
		tmp.accumulate = 20000;
		tmp.addPoint = 0;
		tmp.gold = 250;
		tmp.diamond = 2;
		items.put(21, tmp);

		tmp = new DataLevel();
		tmp.id = 22;
		tmp.value = 2400;
		tmp.accumulate = 22400;
		tmp.addPoint = 0;
		tmp.gold = 260;
		tmp.diamond = 2;
		items.put(22, tmp);

		tmp = new DataLevel();
		tmp.id = 23;
		tmp.value = 2600;
		tmp.accumulate = 25000;
		tmp.addPoint = 0;
		tmp.gold = 270;
		tmp.diamond = 2;
		items.put(23, tmp);

		tmp = new DataLevel();
		tmp.id = 24;
		tmp.value = 2800;
		tmp.accumulate = 27800;
		tmp.addPoint = 0;
		tmp.gold = 280;
		tmp.diamond = 2;
		items.put(24, tmp);

		tmp = new DataLevel();
		tmp.id = 25;
		tmp.value = 3000;
		// Check of the running sum: 27800 at level 24 plus this level's 3000 gives 30800.
		tmp.accumulate = 30800;
		tmp.addPoint = 0;
		tmp.gold = 290;
		tmp.diamond = 2;
		items.put(25, tmp);

		tmp = new DataLevel();
		tmp.id = 26;
		tmp.value = 3200;
		tmp.accumulate = 34000;
		tmp.addPoint = 0;
		tmp.gold = 300;
		tmp.diamond = 2;
		items.put(26, tmp);

		tmp = new DataLevel();
		tmp.id = 27;
		tmp.value = 3400;
		tmp.accumulate = 37400;
		tmp.addPoint = 0;
		tmp.gold = 310;
		tmp.diamond = 2;
		items.put(27, tmp);

		tmp = new DataLevel();
		tmp.id = 28;
		tmp.value = 3600;
		tmp.accumulate = 41000;
		tmp.addPoint = 0;
		tmp.gold = 320;
		tmp.diamond = 2;
		items.put(28, tmp);

		tmp = new DataLevel();
		tmp.id = 29;
		tmp.value = 3800;
		tmp.accumulate = 44800;
		tmp.addPoint = 0;
		tmp.gold = 330;
		tmp.diamond = 2;
		items.put(29, tmp);

		tmp = new DataLevel();
		tmp.id = 30;
		tmp.value = 4000;
		tmp.accumulate = 48800;
		tmp.addPoint = 0;
		tmp.gold = 340;
		tmp.diamond = 2;
		// The final record ends the table at an accumulate of 48800, the sum of all thirty values.
		items.put(30, tmp);

	}

	private DataLevel() {
	}

	public int id;

	public int value;

	/**
	 * This is the sum of value over levels 1 up to this one; for level 3 that is 350 + 350 + 400 =
	 * 1100.
	 */
	public int accumulate;

	/**
	 * addPoint is 0 in every record.
	 */
	public int addPoint;

	public int gold;

	public int diamond;

	/**
	 * Any id outside 1 to 30 gives null, including the one after the last level, so a caller
	 * stepping past level 30 must handle it.
	 */
	public static DataLevel get(int id) {
		return items.get(id);
	}

	public static Map<Integer, DataLevel> getAll() {
		return items;
	}

}
