/*
 * Maps seven category ids, 1001 to 1007, to a name and a separate index value. The records are
 * built once in the static block and read through get or getAll.
 */
package com.cymelin.game.pet.data.generated;

import java.util.Map;
import java.util.TreeMap;

public class DataIds {
	private static Map<Integer, DataIds> items;

	static {
		items = new TreeMap<Integer, DataIds>();

		DataIds tmp = null;

		tmp = new DataIds();
		tmp.id = 1001;
		tmp.name = "fruit";
		// The index is separate from the id: here id 1001 carries index 1005. Across the seven
		// records the index values are again 1001 to 1007, each used once, which gives a second
		// ordering.
		tmp.index = 1005;
		items.put(1001, tmp);

		tmp = new DataIds();
		tmp.id = 1002;
		tmp.name = "drink";
		tmp.index = 1001;
		items.put(1002, tmp);

		tmp = new DataIds();
		tmp.id = 1003;
		tmp.name = "dessert";
		tmp.index = 1003;
		items.put(1003, tmp);

		tmp = new DataIds();
		tmp.id = 1004;
		tmp.name = "meat";
		tmp.index = 1002;
		items.put(1004, tmp);

		tmp = new DataIds();
		tmp.id = 1005;
		tmp.name = "vegetable";
		tmp.index = 1006;
		items.put(1005, tmp);

		tmp = new DataIds();
		tmp.id = 1006;
		tmp.name = "fastfood";
		tmp.index = 1004;
		items.put(1006, tmp);

		tmp = new DataIds();
		tmp.id = 1007;
		tmp.name = "drug";
		tmp.index = 1007;
		items.put(1007, tmp);

	}

	private DataIds() {
	}

	public int id;

	public int index;

	public String name;

	public static DataIds get(int id) {
		return items.get(id);
	}

	public static Map<Integer, DataIds> getAll() {
		return items;
	}

}
