/*
 * Holds a fixed table of twelve wheel entries, built once in the static initializer and keyed by
 * id 1 to 12. Lookups go through get for one entry or getAll for the whole table. In the data as
 * written, every type 1 entry (ids 1, 4, 7, 10) has time 10 and addWeight 800. Every type 2 entry
 * has time 0 and addWeight 0, and randomList is 0 throughout.
 */
package com.cymelin.game.pet.data.generated;

import java.util.Map;
import java.util.TreeMap;

public class DataWheel {

	/**
	 * Private so that the static block is the only place entries are created.
	 */
	private DataWheel() {}

	/**
	 * A TreeMap keeps the keys sorted, so iterating getAll visits ids 1 through 12 in order.
	 */
	private static Map<Integer, DataWheel> items = new TreeMap<Integer, DataWheel>();

	public int id;
	public String picture;
	public int type;
	public int randomList;
	public int weight;
	public int time;
	public int addWeight;

	static {
		// One variable is reused, but each entry is a fresh object, so no two ids share an
		// instance.
		DataWheel item;

		item = new DataWheel();
		item.id = 1;
		item.picture = "game_star";
		item.type = 1;
		item.randomList = 0;
		item.weight = 10;
		item.time = 10;
		// Across the table, weight sums to 2120: four entries at 10 or 50 give 120, and eight at
		// 250 give 2000.
		item.addWeight = 800;
		items.put(1, item);

		item = new DataWheel();
		item.id = 2;
		item.picture = "10020008.0";
		item.type = 2;
		item.randomList = 0;
		item.weight = 250;
		item.time = 0;
		item.addWeight = 0;
		items.put(2, item);

		item = new DataWheel();
		item.id = 3;
		item.picture = "10030007.0";
		item.type = 2;
		item.randomList = 0;
		item.weight = 250;
		item.time = 0;
		item.addWeight = 0;
		items.put(3, item);

		item = new DataWheel();
		item.id = 4;
		item.picture = "10070003.0";
		item.type = 1;
		item.randomList = 0;
		item.weight = 50;
		item.time = 10;
		item.addWeight = 800;
		items.put(4, item);

		item = new DataWheel();
		item.id = 5;
		item.picture = "10040009.0";
		item.type = 2;
		item.randomList = 0;
		item.weight = 250;
		item.time = 0;
		item.addWeight = 0;
		items.put(5, item);

		item = new DataWheel();
		item.id = 6;
		item.picture = "10060006.0";
		item.type = 2;
		item.randomList = 0;
		item.weight = 250;
		item.time = 0;
		item.addWeight = 0;
		items.put(6, item);

		item = new DataWheel();
		item.id = 7;
		item.picture = "wheel_again";
		item.type = 1;
		item.randomList = 0;
		item.weight = 10;
		item.time = 10;
		item.addWeight = 800;
		items.put(7, item);

		item = new DataWheel();
		item.id = 8;
		item.picture = "10010005.0";
		item.type = 2;
		item.randomList = 0;
		item.weight = 250;
		item.time = 0;
		item.addWeight = 0;
		items.put(8, item);

		item = new DataWheel();
		item.id = 9;
		item.picture = "10010009.0";
		item.type = 2;
		item.randomList = 0;
		item.weight = 250;
		item.time = 0;
		item.addWeight = 0;
		items.put(9, item);

		item = new DataWheel();
		item.id = 10;
		item.picture = "10070004.0";
		item.type = 1;
		item.randomList = 0;
		item.weight = 50;
		item.time = 10;
		item.addWeight = 800;
		items.put(10, item);

		item = new DataWheel();
		item.id = 11;
		item.picture = "10050004.0";
		item.type = 2;
		item.randomList = 0;
		item.weight = 250;
		item.time = 0;
		item.addWeight = 0;
		items.put(11, item);

		item = new DataWheel();
		item.id = 12;
		item.picture = "10060002.0";
		item.type = 2;
		item.randomList = 0;
		item.weight = 250;
		item.time = 0;
		item.addWeight = 0;
		items.put(12, item);
	}

	/**
	 * Returns null for any id outside 1 to 12.
	 */
	public static DataWheel get(int id) {
		return items.get(id);
	}

	/**
	 * Hands out the live map rather than a copy, so a caller that edits it changes the table for
	 * every later lookup.
	 */
	public static Map<Integer, DataWheel> getAll() {
		return items;
	}
}
