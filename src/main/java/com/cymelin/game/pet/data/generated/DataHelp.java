/*
 * Holds a fixed table of ten help entries, each pairing a numeric id with a short title and a
 * descriptive text. The static block builds every record once, when the class is first loaded, and
 * stores it under its id. Callers then read a single record with get or the whole table with
 * getAll. The constructor is private, so the records in this table are the only instances that
 * exist.
 */
package com.cymelin.game.pet.data.generated;

import java.util.Map;
import java.util.TreeMap;

public class DataHelp {
	/**
	 * A TreeMap keeps the entries sorted by ascending id, so iterating getAll visits ids 1 through
	 * 10 in that order.
	 */
	private static Map<Integer, DataHelp> items;

	static {
		items = new TreeMap<Integer, DataHelp>();

		// One variable is reused for every record, but each record gets a new object before its
		// fields are filled, so no two entries share an instance.
		DataHelp tmp = null;

		tmp = new DataHelp();
		tmp.id = 1;
		tmp.name = "PlayGround";
		tmp.describe = "Play with your pet by clicking the body, stroke the belly to make it happy or play minigames. You should paly minigames to collect coins!";
		// The map key repeats tmp.id, and the two must stay equal so that get(id) returns a record
		// whose own id matches the argument.
		items.put(1, tmp);

		tmp = new DataHelp();
		tmp.id = 2;
		tmp.name = "Kitchen";
		tmp.describe = "When your pet is hungry, drag the food to its mouth until it is full. You can buy foods in the shop, level up to unlock more foods.";
		items.put(2, tmp);

		tmp = new DataHelp();
		tmp.id = 3;
		tmp.name = "Bathroom";
		tmp.describe = "If you see your pet being anxious, please bring it to the bath room and remember not to interrupt it when it is crapping. Use the soap and shower to clean your pet.";
		items.put(3, tmp);

		tmp = new DataHelp();
		tmp.id = 4;
		tmp.name = "Bedroom";
		tmp.describe = "When your pet is sleepy, tap on the lamp to turn it off, you may also use energizer to recover energy immediately.";
		items.put(4, tmp);

		tmp = new DataHelp();
		tmp.id = 5;
		tmp.name = "Minigame";
		tmp.describe = "There are more than 12 different minigames for you to play, each of them is well-designed and full of fun.";
		items.put(5, tmp);

		tmp = new DataHelp();
		tmp.id = 6;
		tmp.name = "Decoration";
		tmp.describe = "You can decorate each of your room just if you like to, level up to unlock more decorations or you can unlock them now by using golds and diamonds.";
		items.put(6, tmp);

		tmp = new DataHelp();
		tmp.id = 7;
		tmp.name = "Training";
		tmp.describe = "Finish the tasks to train your pet and when you complet the three misssion on the list, your pet will grow up.";
		items.put(7, tmp);

		tmp = new DataHelp();
		tmp.id = 8;
		tmp.name = "Coloring";
		tmp.describe = "Use these coloring agent to change the skin color of your pet, these materials needed can be acquired by playing minigames.";
		items.put(8, tmp);

		tmp = new DataHelp();
		tmp.id = 9;
		tmp.name = "Wheel";
		tmp.describe = "Spin the wheel and seek your fortune! You can get one free spin chance everyday, and if your connect your facebook account, you'll get one more chance.";
		items.put(9, tmp);

		tmp = new DataHelp();
		tmp.id = 10;
		tmp.name = "Visit";
		tmp.describe = "Check the guest book to see who visited you, who liked you or even who gave you a message, just check them and feed back.";
		items.put(10, tmp);

	}

	private DataHelp() {
	}

	public int id;

	public String name;

	public String describe;

	/**
	 * The lookup is by key only, so an id with no entry, such as 0 or 11, gives null.
	 */
	public static DataHelp get(int id) {
		return items.get(id);
	}

	public static Map<Integer, DataHelp> getAll() {
		return items;
	}

}
