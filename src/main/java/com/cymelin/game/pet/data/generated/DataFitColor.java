/*
 * Holds a fixed table of eight color entries, ids 1 to 8, which the static initializer builds once
 * and get and getAll read. Each entry carries a name and five hex color strings, and entries 5
 * through 8 have every string field empty.
 */
package com.cymelin.game.pet.data.generated;

import java.util.Map;
import java.util.TreeMap;

public class DataFitColor {

	/**
	 * 创建单属性对象
	 */
	private DataFitColor() {}


	/**
	 * GET 方法
	 */
	public static DataFitColor get(int id) {
		// Yields null for any id outside 1 to 8; an entry like id 5 is returned as an object whose
		// strings are all empty, not as null.
		return DataFitColor.items.get(id);
	}

	/**
	 * 获取全部对象
	 */
	public static Map<Integer, DataFitColor> getAll() {
		// Returns the live map backing get, iterated in ascending id order because it is a
		// TreeMap.
		return DataFitColor.items;
	}

	public int id;
	public String name;
	public String suit1;
	public String suit2;
	public String suit3;
	public String suit4;
	public String suit5;

	/**
	 * Must stay above the static block so it is initialized before the block puts entries into it.
	 */
	static private Map<Integer, DataFitColor> items = new TreeMap<Integer, DataFitColor>();
	static {
		DataFitColor item;
		item = new DataFitColor();
		item.id = 1;
		item.name = "diban1";
		item.suit1 = "8b8f62";
		item.suit2 = "9eabb8";
		item.suit3 = "9b93a2";
		item.suit4 = "cba199";
		item.suit5 = "e8d093";
		DataFitColor.items.put(item.id, item);
		// Entries 1 and 3 share identical suit values, as do 2 and 4, differing only in name.
		item = new DataFitColor();
		item.id = 2;
		item.name = "diban2";
		item.suit1 = "9ca079";
		item.suit2 = "9eabb8";
		item.suit3 = "aca4b3";
		item.suit4 = "cea9a7";
		item.suit5 = "f0ddad";
		DataFitColor.items.put(item.id, item);
		item = new DataFitColor();
		item.id = 3;
		item.name = "chizhuan1";
		item.suit1 = "8b8f62";
		item.suit2 = "9eabb8";
		item.suit3 = "9b93a2";
		item.suit4 = "cba199";
		item.suit5 = "e8d093";
		DataFitColor.items.put(item.id, item);
		item = new DataFitColor();
		item.id = 4;
		item.name = "chizhuan2";
		item.suit1 = "9ca079";
		item.suit2 = "9eabb8";
		item.suit3 = "aca4b3";
		item.suit4 = "cea9a7";
		item.suit5 = "f0ddad";
		DataFitColor.items.put(item.id, item);
		item = new DataFitColor();
		item.id = 5;
		item.name = "";
		item.suit1 = "";
		item.suit2 = "";
		item.suit3 = "";
		item.suit4 = "";
		item.suit5 = "";
		DataFitColor.items.put(item.id, item);
		item = new DataFitColor();
		item.id = 6;
		item.name = "";
		item.suit1 = "";
		item.suit2 = "";
		item.suit3 = "";
		item.suit4 = "";
		item.suit5 = "";
		DataFitColor.items.put(item.id, item);
		item = new DataFitColor();
		item.id = 7;
		item.name = "";
		item.suit1 = "";
		item.suit2 = "";
		item.suit3 = "";
		item.suit4 = "";
		item.suit5 = "";
		DataFitColor.items.put(item.id, item);
		item = new DataFitColor();
		item.id = 8;
		item.name = "";
		item.suit1 = "";
		item.suit2 = "";
		item.suit3 = "";
		item.suit4 = "";
		item.suit5 = "";
		DataFitColor.items.put(item.id, item);
	}
}
