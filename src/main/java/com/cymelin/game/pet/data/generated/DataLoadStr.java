/*
 * Holds five short text entries with ids 1 to 5, each tagged with a name ending in "Screen". They
 * are loaded once into an id-ordered map and read through get or getAll.
 */
package com.cymelin.game.pet.data.generated;

import java.util.Map;
import java.util.TreeMap;

public class DataLoadStr {
	private static Map<Integer, DataLoadStr> items;

	static {
		items = new TreeMap<Integer, DataLoadStr>();

		DataLoadStr tmp = null;

		tmp = new DataLoadStr();
		tmp.id = 1;
		tmp.name = "ExchangeScreen";
		tmp.text = "Play Minigames to win coloring materials";
		items.put(1, tmp);

		tmp = new DataLoadStr();
		tmp.id = 2;
		tmp.name = "WheelScreen";
		tmp.text = "Login everyday to get free spin";
		items.put(2, tmp);

		tmp = new DataLoadStr();
		tmp.id = 3;
		tmp.name = "AchieveScreen";
		tmp.text = "You\'ll be a master soon";
		items.put(3, tmp);

		tmp = new DataLoadStr();
		tmp.id = 4;
		tmp.name = "MiniGameScreen";
		tmp.text = "Play Minigames to get free golds";
		items.put(4, tmp);

		tmp = new DataLoadStr();
		tmp.id = 5;
		tmp.name = "SocialScreen";
		tmp.text = "Visit players all over the world";
		items.put(5, tmp);

	}

	private DataLoadStr() {
	}

	public int id;

	public String name;

	public String text;

	/**
	 * Lookup is by numeric id only, so finding an entry by its name means scanning getAll. Ids
	 * outside 1 to 5 give null.
	 */
	public static DataLoadStr get(int id) {
		return items.get(id);
	}

	public static Map<Integer, DataLoadStr> getAll() {
		return items;
	}

}
