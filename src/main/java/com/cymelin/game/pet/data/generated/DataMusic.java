/*
 * Holds a fixed table of sound entries, each an id paired with an .ogg file name, built once in a
 * static block when the class is first initialized. Callers read one row by id through get, or
 * walk the whole table through getAll; both hand out the same shared row objects.
 */
package com.cymelin.game.pet.data.generated;

import java.util.Map;
import java.util.TreeMap;

public class DataMusic
{
	/**
	 * Keyed by the same number as each row's id field; a TreeMap makes getAll iterate in ascending
	 * id order, 1 through 35.
	 */
	private static Map<Integer, DataMusic> items;
	public int id;
	public String describe, name;
	/**
	 * Runs once, before the first call to get or getAll can return, so both always see the filled
	 * map. The map key and tmp.id must be written as the same number; a repeated key would
	 * silently replace the earlier row.
	 */
	static
	{
		items = new TreeMap<Integer, DataMusic>();
		DataMusic tmp = new DataMusic();
		tmp.id = 1;
		tmp.name = "m_start.ogg";
		items.put(1,tmp);
		// tmp is pointed at a new instance before each row; reusing the old object would leave
		// every key sharing the values of the last row written.
		tmp = new DataMusic();
		tmp.id = 2;
		tmp.name = "m_main.ogg";
		items.put(2,tmp);
		tmp = new DataMusic();
		tmp.id = 3;
		tmp.name = "m_game1.ogg";
		items.put(3,tmp);
		tmp = new DataMusic();
		tmp.id = 4;
		tmp.name = "m_game2.ogg";
		items.put(4,tmp);
		tmp = new DataMusic();
		tmp.id = 5;
		tmp.name = "m_game3.ogg";
		items.put(5,tmp);
		tmp = new DataMusic();
		tmp.id = 6;
		tmp.name = "button_normal.ogg";
		items.put(6,tmp);
		tmp = new DataMusic();
		tmp.id = 7;
		tmp.name = "button_open.ogg";
		items.put(7,tmp);
		tmp = new DataMusic();
		tmp.id = 8;
		tmp.name = "button_close.ogg";
		items.put(8,tmp);
		tmp = new DataMusic();
		tmp.id = 9;
		tmp.name = "button_onoff.ogg";
		items.put(9,tmp);
		tmp = new DataMusic();
		tmp.id = 10;
		tmp.name = "flash_upgrade.ogg";
		items.put(10,tmp);
		tmp = new DataMusic();
		tmp.id = 11;
		tmp.name = "flash_cheer2.ogg";
		items.put(11,tmp);
		tmp = new DataMusic();
		tmp.id = 12;
		tmp.name = "flash_greet.ogg";
		items.put(12,tmp);
		tmp = new DataMusic();
		tmp.id = 13;
		tmp.name = "flash_soap.ogg";
		items.put(13,tmp);
		tmp = new DataMusic();
		tmp.id = 14;
		tmp.name = "flash_shower.ogg";
		items.put(14,tmp);
		tmp = new DataMusic();
		tmp.id = 15;
		tmp.name = "flash_eat.ogg";
		items.put(15,tmp);
		tmp = new DataMusic();
		tmp.id = 16;
		tmp.name = "flash_cry.ogg";
		items.put(16,tmp);
		tmp = new DataMusic();
		tmp.id = 17;
		tmp.name = "flash_shit.ogg";
		items.put(17,tmp);
		tmp = new DataMusic();
		tmp.id = 18;
		tmp.name = "flash_hunger.ogg";
		items.put(18,tmp);
		tmp = new DataMusic();
		tmp.id = 19;
		tmp.name = "flash_sleep.ogg";
		items.put(19,tmp);
		tmp = new DataMusic();
		tmp.id = 20;
		tmp.name = "flash_full.ogg";
		items.put(20,tmp);
		tmp = new DataMusic();
		tmp.id = 21;
		tmp.name = "flash_lick2.ogg";
		items.put(21,tmp);
		tmp = new DataMusic();
		tmp.id = 22;
		tmp.name = "flash_tongue2.ogg";
		items.put(22,tmp);
		tmp = new DataMusic();
		tmp.id = 23;
		tmp.name = "flash_smile.ogg";
		items.put(23,tmp);
		tmp = new DataMusic();
		tmp.id = 24;
		tmp.name = "flash_smell.ogg";
		items.put(24,tmp);
		tmp = new DataMusic();
		tmp.id = 25;
		tmp.name = "flash_look.ogg";
		items.put(25,tmp);
		tmp = new DataMusic();
		tmp.id = 26;
		tmp.name = "flash_bubble.ogg";
		items.put(26,tmp);
		tmp = new DataMusic();
		tmp.id = 27;
		tmp.name = "game_remove.ogg";
		items.put(27,tmp);
		tmp = new DataMusic();
		tmp.id = 28;
		tmp.name = "game_cut.ogg";
		items.put(28,tmp);
		tmp = new DataMusic();
		tmp.id = 29;
		tmp.name = "game_bomb2.ogg";
		items.put(29,tmp);
		tmp = new DataMusic();
		tmp.id = 30;
		tmp.name = "game_water.ogg";
		items.put(30,tmp);
		tmp = new DataMusic();
		tmp.id = 31;
		tmp.name = "game_number.ogg";
		items.put(31,tmp);
		tmp = new DataMusic();
		tmp.id = 32;
		tmp.name = "flash_sleep2.ogg";
		items.put(32,tmp);
		tmp = new DataMusic();
		tmp.id = 33;
		tmp.name = "addgold.ogg";
		items.put(33,tmp);
		tmp = new DataMusic();
		tmp.id = 34;
		tmp.name = "smog.ogg";
		items.put(34,tmp);
		tmp = new DataMusic();
		tmp.id = 35;
		tmp.name = "";
		items.put(35,tmp);
	}

	/**
	 * Private so the static block is the only place that creates rows.
	 */
	private DataMusic(){}

	/**
	 * The int is boxed for the lookup; an id with no row, such as 0 or 36, gives null, so callers
	 * must check before reading name.
	 */
	public static DataMusic get(int id){ return items.get(id); }
	/**
	 * Returns the map itself, not a copy, so a put or remove by a caller changes what later get
	 * calls return.
	 */
	public static Map<Integer, DataMusic> getAll(){ return items; }
}
