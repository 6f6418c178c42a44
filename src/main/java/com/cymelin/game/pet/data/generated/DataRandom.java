/*
 * Holds three fixed rows of seven id and weight pairs, built once in a static block and read by id
 * or in bulk.
 */
package com.cymelin.game.pet.data.generated;

import java.util.Map;
import java.util.TreeMap;

public class DataRandom
{
	private static Map<Integer, DataRandom> items;
	/**
	 * Pairs match by suffix: randomN goes with weightN, and the seventh pair is 0 and 0 in all
	 * three rows.
	 */
	public int id, random1, weight1, random2, weight2, random3, weight3, random4, weight4, random5, weight5, random6, weight6, random7, weight7;
	static
	{
		items = new TreeMap<Integer, DataRandom>();
		DataRandom tmp = new DataRandom();
		tmp.id = 1;
		tmp.random1 = 20000001;
		// Row 1's weights total 300+20+20+20+5+5 = 370; row 2 differs only in weight1 (200, total
		// 270).
		tmp.weight1 = 300;
		tmp.random2 = 20000002;
		tmp.weight2 = 20;
		tmp.random3 = 20000003;
		tmp.weight3 = 20;
		tmp.random4 = 20000004;
		tmp.weight4 = 20;
		tmp.random5 = 20000013;
		tmp.weight5 = 5;
		tmp.random6 = 20000014;
		tmp.weight6 = 5;
		tmp.random7 = 0;
		tmp.weight7 = 0;
		items.put(1,tmp);
		tmp = new DataRandom();
		tmp.id = 2;
		tmp.random1 = 20000001;
		tmp.weight1 = 200;
		tmp.random2 = 20000002;
		tmp.weight2 = 20;
		tmp.random3 = 20000003;
		tmp.weight3 = 20;
		tmp.random4 = 20000004;
		tmp.weight4 = 20;
		tmp.random5 = 20000013;
		tmp.weight5 = 5;
		tmp.random6 = 20000014;
		tmp.weight6 = 5;
		tmp.random7 = 0;
		tmp.weight7 = 0;
		items.put(2,tmp);
		tmp = new DataRandom();
		tmp.id = 3;
		tmp.random1 = 20000001;
		// Row 3 lowers weight1 to 100 (total 170) and uses different ids in pairs two to four.
		tmp.weight1 = 100;
		tmp.random2 = 20000005;
		tmp.weight2 = 20;
		tmp.random3 = 20000006;
		tmp.weight3 = 20;
		tmp.random4 = 20000007;
		tmp.weight4 = 20;
		tmp.random5 = 20000013;
		tmp.weight5 = 5;
		tmp.random6 = 20000014;
		tmp.weight6 = 5;
		tmp.random7 = 0;
		tmp.weight7 = 0;
		items.put(3,tmp);
	}

	private DataRandom(){}

	public static DataRandom get(int id){ return items.get(id); }
	public static Map<Integer, DataRandom> getAll(){ return items; }
}
