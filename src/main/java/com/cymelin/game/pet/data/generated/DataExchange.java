/*
 * Holds a fixed table of exchange entries that the static initializer builds once and the two
 * static lookups serve. Each entry records an icon name, a hex color string, a description, a
 * diamond count and three pairs of id and need numbers. Entries are keyed by id in a sorted map,
 * so getAll iterates them from 10080001 up to 10080006.
 */
package com.cymelin.game.pet.data.generated;

import java.util.Map;
import java.util.TreeMap;

public class DataExchange {

	/**
	 * 创建单属性对象
	 */
	private DataExchange() {}


	/**
	 * GET 方法
	 */
	public static DataExchange get(int id) {
		// Returns null when id is not one of the six keys loaded below; the int is boxed to
		// Integer for the lookup.
		return DataExchange.items.get(id);
	}

	/**
	 * 获取全部对象
	 */
	public static Map<Integer, DataExchange> getAll() {
		// Hands back the same map that get reads, not a copy, so an entry added or removed through
		// it changes later get results.
		return DataExchange.items;
	}

	public int id;
	public String icon;
	public String color;
	public String desp;
	public int diamond;
	public int id1;
	public int need1;
	public int id2;
	public int need2;
	public int id3;
	public int need3;

	/**
	 * Declared before the static block so the map exists when the block's put calls run, since
	 * static initializers execute in source order.
	 */
	static private Map<Integer, DataExchange> items = new TreeMap<Integer, DataExchange>();
	static {
		DataExchange item;
		item = new DataExchange();
		item.id = 10080001;
		item.icon = "exchange_green";
		item.color = "79e2b1";
		item.desp = "Change the skin color to Green!";
		item.diamond = 88;
		item.id1 = 20000013;
		item.need1 = 1;
		item.id2 = 20000001;
		item.need2 = 40;
		item.id3 = 20000002;
		item.need3 = 5;
		DataExchange.items.put(item.id, item);
		item = new DataExchange();
		item.id = 10080002;
		item.icon = "exchange_blue";
		item.color = "5ac5ff";
		item.desp = "Change the skin color to Blue!";
		item.diamond = 88;
		item.id1 = 20000013;
		item.need1 = 1;
		item.id2 = 20000001;
		item.need2 = 40;
		item.id3 = 20000003;
		item.need3 = 5;
		DataExchange.items.put(item.id, item);
		item = new DataExchange();
		item.id = 10080003;
		item.icon = "exchange_yellow";
		item.color = "f7ea68";
		item.desp = "Change the skin color to Yellow!";
		item.diamond = 88;
		item.id1 = 20000013;
		item.need1 = 1;
		item.id2 = 20000001;
		item.need2 = 40;
		item.id3 = 20000004;
		item.need3 = 5;
		DataExchange.items.put(item.id, item);
		item = new DataExchange();
		item.id = 10080004;
		item.icon = "exchange_meat";
		item.color = "f3e2cc";
		item.desp = "Change the skin color to Flesh!";
		item.diamond = 238;
		item.id1 = 20000014;
		item.need1 = 1;
		item.id2 = 20000001;
		item.need2 = 70;
		item.id3 = 20000005;
		item.need3 = 20;
		DataExchange.items.put(item.id, item);
		item = new DataExchange();
		item.id = 10080005;
		item.icon = "exchange_red";
		item.color = "ff8282";
		item.desp = "Change the skin color to Red!";
		item.diamond = 338;
		item.id1 = 20000014;
		item.need1 = 1;
		item.id2 = 20000001;
		item.need2 = 80;
		item.id3 = 20000006;
		item.need3 = 25;
		DataExchange.items.put(item.id, item);
		item = new DataExchange();
		item.id = 10080006;
		item.icon = "exchange_purple";
		item.color = "d19dfd";
		item.desp = "Change the skin color to Purple!";
		item.diamond = 438;
		item.id1 = 20000014;
		item.need1 = 1;
		item.id2 = 20000001;
		item.need2 = 99;
		item.id3 = 20000007;
		item.need3 = 30;
		DataExchange.items.put(item.id, item);
	}
}
