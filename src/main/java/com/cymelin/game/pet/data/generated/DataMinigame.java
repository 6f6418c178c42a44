/*
 * Defines nine minigame records. Each has a display name, a separate class-name string, a
 * description, three score values, an ordering index, and time, life, background, sound and
 * orientation settings. The static block loads them once into a map keyed by id, and callers read
 * them through get or getAll. The ids are not contiguous, and the index field gives a second
 * ordering that is independent of id.
 */
package com.cymelin.game.pet.data.generated;

import java.util.Map;
import java.util.TreeMap;

public class DataMinigame {
	/**
	 * TreeMap iteration follows id, not index, so a caller wanting the order given by index must
	 * sort the values itself.
	 */
	private static Map<Integer, DataMinigame> items;

	static {
		items = new TreeMap<Integer, DataMinigame>();

		DataMinigame tmp = null;

		tmp = new DataMinigame();
		// The ids run 1, 4, 5, 7, 8, 9, 10, 11 and 12, skipping 2, 3 and 6, so get returns null
		// for those as for any absent id.
		tmp.id = 1;
		// className and name can differ: this record's className "PetRescue" is paired with the
		// display name "Match Tap".
		tmp.className = "PetRescue";
		tmp.name = "Match Tap";
		tmp.describe = "Tap on 2 or more adjacent potions of the same color!";
		// Across the nine records the index values are 1 to 9, each used exactly once.
		tmp.index = 8;
		// In every record score1 < score2 < score3; here they are 25, 35 and 45.
		tmp.score1 = 25;
		tmp.score2 = 35;
		tmp.score3 = 45;
		tmp.type = 3;
		tmp.time = 30;
		tmp.life = 3;
		tmp.bg = 0;
		tmp.addPoint = 0;
		// isLandscape is false in every record, and life is 3 and addPoint is 0 in all of them
		// too.
		tmp.isLandscape = false;
		tmp.sound = "m_game3";
		items.put(1, tmp);

		tmp = new DataMinigame();
		tmp.id = 4;
		tmp.className = "Memory";
		tmp.name = "Memory";
		tmp.describe = "Match all pairs of cards before the timeruns out!";
		tmp.index = 4;
		tmp.score1 = 40;
		tmp.score2 = 50;
		tmp.score3 = 70;
		tmp.type = 3;
		tmp.time = 70;
		tmp.life = 3;
		tmp.bg = 1;
		tmp.addPoint = 0;
		tmp.isLandscape = false;
		tmp.sound = "m_game2";
		items.put(4, tmp);

		tmp = new DataMinigame();
		tmp.id = 5;
		tmp.className = "FruitNinja";
		tmp.name = "Fruit Slice";
		tmp.describe = "Slice all the fruits you see and do not touch the bomb!";
		tmp.index = 2;
		tmp.score1 = 60;
		tmp.score2 = 70;
		tmp.score3 = 80;
		tmp.type = 4;
		tmp.time = 40;
		tmp.life = 3;
		tmp.bg = 1;
		tmp.addPoint = 0;
		tmp.isLandscape = false;
		tmp.sound = "m_game3";
		items.put(5, tmp);

		tmp = new DataMinigame();
		tmp.id = 7;
		tmp.className = "EatFood";
		tmp.name = "Flying Dessert";
		tmp.describe = "Tap and hold to go forward, seize as much dessert as you can.";
		tmp.index = 6;
		tmp.score1 = 30;
		tmp.score2 = 40;
		tmp.score3 = 50;
		tmp.type = 3;
		tmp.time = 60;
		tmp.life = 3;
		tmp.bg = 1;
		tmp.addPoint = 0;
		tmp.isLandscape = false;
		tmp.sound = "m_game1";
		items.put(7, tmp);

		tmp = new DataMinigame();
		tmp.id = 8;
		tmp.className = "TapColor";
		tmp.name = "Color Tap";
		tmp.describe = "Tap on the pets until they are all in same color.";
		tmp.index = 1;
		tmp.score1 = 30;
		tmp.score2 = 40;
		tmp.score3 = 50;
		tmp.type = 3;
		tmp.time = 30;
		tmp.life = 3;
		tmp.bg = 1;
		tmp.addPoint = 0;
		tmp.isLandscape = false;
		tmp.sound = "m_game2";
		items.put(8, tmp);

		tmp = new DataMinigame();
		tmp.id = 9;
		tmp.className = "EyeSight";
		tmp.name = "Hide and Seek";
		tmp.describe = "Where\'s you pet? Under which cup.";
		tmp.index = 9;
		tmp.score1 = 20;
		tmp.score2 = 30;
		tmp.score3 = 50;
		tmp.type = 2;
		tmp.time = 20;
		tmp.life = 3;
		tmp.bg = 3;
		tmp.addPoint = 0;
		tmp.isLandscape = false;
		tmp.sound = "m_game2";
		items.put(9, tmp);

		tmp = new DataMinigame();
		tmp.id = 10;
		tmp.className = "Candy";
		tmp.name = "Fruit Match";
		tmp.describe = "Drag to match 3 or more adjacent fruits of the same color.";
		tmp.index = 3;
		tmp.score1 = 45;
		tmp.score2 = 55;
		tmp.score3 = 75;
		tmp.type = 3;
		tmp.time = 60;
		tmp.life = 3;
		tmp.bg = 0;
		tmp.addPoint = 0;
		tmp.isLandscape = false;
		tmp.sound = "m_game3";
		items.put(10, tmp);

		tmp = new DataMinigame();
		tmp.id = 11;
		tmp.className = "ClumsyBird";
		tmp.name = "Paper Plane";
		tmp.describe = "Tap the screen to go upward, don\'t fall or hit anything!";
		tmp.index = 5;
		tmp.score1 = 12;
		tmp.score2 = 40;
		tmp.score3 = 80;
		// This is the only record with type 1, and the only one with time 0.
		tmp.type = 1;
		tmp.time = 0;
		tmp.life = 3;
		tmp.bg = 2;
		tmp.addPoint = 0;
		tmp.isLandscape = false;
		tmp.sound = "m_game1";
		items.put(11, tmp);

		tmp = new DataMinigame();
		tmp.id = 12;
		tmp.className = "Flow";
		tmp.name = "Flow";
		tmp.describe = "Connect al the star in same color but don\'t leave empty spaces!";
		tmp.index = 7;
		tmp.score1 = 30;
		tmp.score2 = 40;
		tmp.score3 = 60;
		tmp.type = 3;
		tmp.time = 120;
		tmp.life = 3;
		tmp.bg = 0;
		tmp.addPoint = 0;
		tmp.isLandscape = false;
		tmp.sound = "m_game2";
		items.put(12, tmp);

	}

	private DataMinigame() {
	}

	public int id;

	public String className;

	public String name;

	public String describe;

	public int index;

	public int score1;

	public int score2;

	public int score3;

	public int type;

	public int time;

	public int life;

	public int bg;

	public int addPoint;

	public boolean isLandscape;

	public String sound;

	/**
	 * Returns null for any id with no record, including the skipped 2, 3 and 6.
	 */
	public static DataMinigame get(int id) {
		return items.get(id);
	}

	public static Map<Integer, DataMinigame> getAll() {
		return items;
	}

}
