/*
 * Builds a fixed, in-memory catalogue of food items and serves lookups over it. Each item holds an
 * id, display text, an unlock level and price, a purchase type and price, and stat changes. Seven
 * static initializer blocks run once, in source order, when the class is initialized. Each block
 * creates instances through the private constructor, fills their public fields and stores them in
 * the shared sorted map keyed by id. After that, callers read one entry with get or the whole map
 * with getAll, which iterates in ascending id order; no code here changes the map once
 * initialization ends.
 */
package com.cymelin.game.pet.data.generated;

import java.util.Map;
import java.util.TreeMap;

/**
 * One record per food entry. Instances exist only inside the catalogue map because the constructor
 * is private. Their fields are public and non-final, and lookups return the stored object itself,
 * so a change made through any reference is seen by every later lookup.
 */
public class DataFood {
	/**
	 * Shared store filled by the static blocks below. Static initializers run in textual order, so
	 * this map already exists when the first block calls put. TreeMap keeps keys sorted, so
	 * iteration over getAll runs from 10010001 up to 10070004 whatever order the blocks insert in.
	 */
	private static Map<Integer, DataFood> items = new TreeMap<Integer, DataFood>();
	/**
	 * Each block sets this field and the put key as two separate literals. The two must match for
	 * get(id) to return an entry whose id equals the argument.
	 */
	public int id;
	public String name;
	/**
	 * Non-empty only on the first entry of each of the first six blocks, for example "fruit" on
	 * 10010001; every other entry stores an empty string.
	 */
	public String describe;
	/**
	 * Ranges from 0 to 20 in this table. In each of the first six blocks, the first six ids share
	 * one value and the last three share a higher one: in the first block, 2 for 10010001 to
	 * 10010006 and 4 for 10010007 to 10010009.
	 */
	public int unlockLv;
	/**
	 * Holds values from 0 to 4 and follows the same six-then-three split as unlockLv, for example
	 * 2 then 3 in the 1002 block.
	 */
	public int unlockPrice;
	/**
	 * Two values occur: 1 on every entry except 10070003 and 10070004, which use 2 together with
	 * prices of only 5 and 7.
	 */
	public int buyType;
	/**
	 * Ranges from 5 to 3999. In the second to sixth blocks it equals addHunger on every entry,
	 * while the first and last blocks depart from that.
	 */
	public int buyPrice;
	/**
	 * Non-zero only on 10070004, which sets it to 100.
	 */
	public int addFun;
	/**
	 * Signed. The -100 on 10070001 is the only negative stat change in the table, and 10070002 and
	 * 10070003 leave it at 0.
	 */
	public int addHunger;
	/**
	 * Non-zero only on 10070002 and 10070004, both 100.
	 */
	public int addHealth;
	/**
	 * Non-zero only on 10070003 and 10070004, both 100.
	 */
	public int addEnergy;
	/**
	 * Zero on every entry in this table.
	 */
	public int addGold;

	/**
	 * Looks the id up in the shared map and returns the stored instance, not a copy. An id with no
	 * entry, such as 10010010, yields null, so callers must check the result before reading
	 * fields. The int argument is boxed to Integer for the lookup and so can never be a null key.
	 */
	public static DataFood get(int id) {
		return items.get(id);
	}

	/**
	 * Returns the backing map itself, so iteration sees all 58 entries in ascending id order. Any
	 * put or remove a caller makes through it changes what get returns afterwards.
	 */
	public static Map<Integer, DataFood> getAll() {
		return items;
	}

	/**
	 * Private so that only the static blocks of this class create entries. A fresh instance has 0
	 * in every int field and null strings until a block assigns them.
	 */
	private DataFood() {
	}

	static {
		{
			// Every entry follows the same pattern: create an instance, assign all twelve fields,
			// then put it under its id. Put replaces the value on a duplicate key, so reusing an
			// id in any later block would leave only the entry written last.
			DataFood data = new DataFood();
			data.id = 10010001;
			data.name = "Apple";
			data.describe = "fruit";
			data.unlockLv = 2;
			data.unlockPrice = 1;
			data.buyType = 1;
			data.buyPrice = 15;
			data.addFun = 0;
			data.addHunger = 14;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			// Stored only after every field is set. Class initialization completes before get or
			// getAll can run from outside, so no caller sees a half-filled entry.
			items.put(10010001, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10010002;
			data.name = "Orange";
			data.describe = "";
			data.unlockLv = 2;
			data.unlockPrice = 1;
			data.buyType = 1;
			data.buyPrice = 15;
			data.addFun = 0;
			data.addHunger = 14;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10010002, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10010003;
			data.name = "Strawberry";
			data.describe = "";
			data.unlockLv = 2;
			data.unlockPrice = 1;
			data.buyType = 1;
			data.buyPrice = 15;
			data.addFun = 0;
			data.addHunger = 14;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10010003, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10010004;
			data.name = "Banana";
			data.describe = "";
			data.unlockLv = 2;
			data.unlockPrice = 1;
			data.buyType = 1;
			data.buyPrice = 25;
			data.addFun = 0;
			data.addHunger = 24;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10010004, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10010005;
			data.name = "Grape";
			data.describe = "";
			data.unlockLv = 2;
			data.unlockPrice = 1;
			data.buyType = 1;
			data.buyPrice = 25;
			data.addFun = 0;
			data.addHunger = 24;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10010005, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10010006;
			data.name = "Kiwi";
			data.describe = "";
			data.unlockLv = 2;
			data.unlockPrice = 1;
			data.buyType = 1;
			data.buyPrice = 25;
			data.addFun = 0;
			data.addHunger = 24;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10010006, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10010007;
			data.name = "Pineapple";
			data.describe = "";
			// In each of the first six blocks, the last three ids move to the next unlock tier;
			// here the level rises from 2 to 4 and unlockPrice from 1 to 2.
			data.unlockLv = 4;
			data.unlockPrice = 2;
			data.buyType = 1;
			// In this first block, price exceeds hunger by 1 in the first two tiers (15 against
			// 14, 25 against 24) but falls 4 short in the third (30 against 34).
			data.buyPrice = 30;
			data.addFun = 0;
			data.addHunger = 34;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10010007, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10010008;
			data.name = "Watermelon";
			data.describe = "";
			data.unlockLv = 4;
			data.unlockPrice = 2;
			data.buyType = 1;
			data.buyPrice = 30;
			data.addFun = 0;
			data.addHunger = 34;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10010008, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10010009;
			data.name = "Hami melon";
			data.describe = "";
			data.unlockLv = 4;
			data.unlockPrice = 2;
			data.buyType = 1;
			data.buyPrice = 30;
			data.addFun = 0;
			data.addHunger = 34;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10010009, data);
		}
	}

	static {
		{
			// Second block, ids 10020001 to 10020009. Each block keeps a shared prefix with a
			// running suffix from 1 to 9. Because the map sorts by key, block order only matters
			// when ids repeat, not for iteration.
			DataFood data = new DataFood();
			data.id = 10020001;
			data.name = "Water";
			data.describe = "drink";
			// Level 10 here is above the 1003 block's levels of 6 and 8, so ascending id order
			// does not follow ascending unlock level.
			data.unlockLv = 10;
			data.unlockPrice = 2;
			data.buyType = 1;
			data.buyPrice = 40;
			data.addFun = 0;
			// From this block through the sixth, addHunger equals buyPrice on every entry; here
			// the tiers are 40, 50 and 60.
			data.addHunger = 40;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10020001, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10020002;
			data.name = "Iced Tea";
			data.describe = "";
			data.unlockLv = 10;
			data.unlockPrice = 2;
			data.buyType = 1;
			data.buyPrice = 40;
			data.addFun = 0;
			data.addHunger = 40;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10020002, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10020003;
			data.name = "Cola";
			data.describe = "";
			data.unlockLv = 10;
			data.unlockPrice = 2;
			data.buyType = 1;
			data.buyPrice = 40;
			data.addFun = 0;
			data.addHunger = 40;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10020003, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10020004;
			data.name = "Coconut Juice";
			data.describe = "";
			data.unlockLv = 10;
			data.unlockPrice = 2;
			data.buyType = 1;
			data.buyPrice = 50;
			data.addFun = 0;
			data.addHunger = 50;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10020004, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10020005;
			data.name = "Coffee";
			data.describe = "";
			data.unlockLv = 10;
			data.unlockPrice = 2;
			data.buyType = 1;
			data.buyPrice = 50;
			data.addFun = 0;
			data.addHunger = 50;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10020005, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10020006;
			data.name = "Beer";
			data.describe = "";
			data.unlockLv = 10;
			data.unlockPrice = 2;
			data.buyType = 1;
			data.buyPrice = 50;
			data.addFun = 0;
			data.addHunger = 50;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10020006, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10020007;
			data.name = "Orange Juice";
			data.describe = "";
			data.unlockLv = 12;
			data.unlockPrice = 3;
			data.buyType = 1;
			data.buyPrice = 60;
			data.addFun = 0;
			data.addHunger = 60;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10020007, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10020008;
			data.name = "Lemonade Juice";
			data.describe = "";
			data.unlockLv = 12;
			data.unlockPrice = 3;
			data.buyType = 1;
			data.buyPrice = 60;
			data.addFun = 0;
			data.addHunger = 60;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10020008, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10020009;
			data.name = "Grape Juice";
			data.describe = "";
			data.unlockLv = 12;
			data.unlockPrice = 3;
			data.buyType = 1;
			data.buyPrice = 60;
			data.addFun = 0;
			data.addHunger = 60;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10020009, data);
		}
	}

	static {
		{
			// Prices 35, 45 and 55 with matching hunger, unlocked at level 6 and then at 8 for the
			// last three ids.
			DataFood data = new DataFood();
			data.id = 10030001;
			data.name = "Waffle";
			data.describe = "dessert";
			data.unlockLv = 6;
			data.unlockPrice = 2;
			data.buyType = 1;
			data.buyPrice = 35;
			data.addFun = 0;
			data.addHunger = 35;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10030001, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10030002;
			data.name = "Ice-cream";
			data.describe = "";
			data.unlockLv = 6;
			data.unlockPrice = 2;
			data.buyType = 1;
			data.buyPrice = 35;
			data.addFun = 0;
			data.addHunger = 35;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10030002, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10030003;
			data.name = "Strawberry Cupcake";
			data.describe = "";
			data.unlockLv = 6;
			data.unlockPrice = 2;
			data.buyType = 1;
			data.buyPrice = 35;
			data.addFun = 0;
			data.addHunger = 35;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10030003, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10030004;
			data.name = "Chocolate Cupcake";
			data.describe = "";
			data.unlockLv = 6;
			data.unlockPrice = 2;
			data.buyType = 1;
			data.buyPrice = 45;
			data.addFun = 0;
			data.addHunger = 45;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10030004, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10030005;
			data.name = "StrawBerry Cake";
			data.describe = "";
			data.unlockLv = 6;
			data.unlockPrice = 2;
			data.buyType = 1;
			data.buyPrice = 45;
			data.addFun = 0;
			data.addHunger = 45;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10030005, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10030006;
			data.name = "Cheese Cake";
			data.describe = "";
			data.unlockLv = 6;
			data.unlockPrice = 2;
			data.buyType = 1;
			data.buyPrice = 45;
			data.addFun = 0;
			data.addHunger = 45;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10030006, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10030007;
			data.name = "Chocolate Cake";
			data.describe = "";
			data.unlockLv = 8;
			data.unlockPrice = 3;
			data.buyType = 1;
			data.buyPrice = 55;
			data.addFun = 0;
			data.addHunger = 55;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10030007, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10030008;
			data.name = "Chocolate Donut";
			data.describe = "";
			data.unlockLv = 8;
			data.unlockPrice = 3;
			data.buyType = 1;
			data.buyPrice = 55;
			data.addFun = 0;
			data.addHunger = 55;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10030008, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10030009;
			data.name = "StrawBerry Donut";
			data.describe = "";
			data.unlockLv = 8;
			data.unlockPrice = 3;
			data.buyType = 1;
			data.buyPrice = 55;
			data.addFun = 0;
			data.addHunger = 55;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10030009, data);
		}
	}

	static {
		{
			// Highest unlock levels in the table, 18 and then 20, with prices from 70 to 90.
			DataFood data = new DataFood();
			data.id = 10040001;
			data.name = "Bacon";
			data.describe = "meat";
			data.unlockLv = 18;
			data.unlockPrice = 3;
			data.buyType = 1;
			data.buyPrice = 70;
			data.addFun = 0;
			data.addHunger = 70;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10040001, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10040002;
			data.name = "Beef";
			data.describe = "";
			data.unlockLv = 18;
			data.unlockPrice = 3;
			data.buyType = 1;
			data.buyPrice = 70;
			data.addFun = 0;
			data.addHunger = 70;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10040002, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10040003;
			data.name = "Pork";
			data.describe = "";
			data.unlockLv = 18;
			data.unlockPrice = 3;
			data.buyType = 1;
			data.buyPrice = 70;
			data.addFun = 0;
			data.addHunger = 70;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10040003, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10040004;
			data.name = "Roasted Beef";
			data.describe = "";
			data.unlockLv = 18;
			data.unlockPrice = 3;
			data.buyType = 1;
			data.buyPrice = 80;
			data.addFun = 0;
			data.addHunger = 80;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10040004, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10040005;
			data.name = "Shrimp Sushi";
			data.describe = "";
			data.unlockLv = 18;
			data.unlockPrice = 3;
			data.buyType = 1;
			data.buyPrice = 80;
			data.addFun = 0;
			data.addHunger = 80;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10040005, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10040006;
			data.name = "Tuna Sushi";
			data.describe = "";
			data.unlockLv = 18;
			data.unlockPrice = 3;
			data.buyType = 1;
			data.buyPrice = 80;
			data.addFun = 0;
			data.addHunger = 80;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10040006, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10040007;
			data.name = "Eel sushi";
			data.describe = "";
			data.unlockLv = 20;
			data.unlockPrice = 4;
			data.buyType = 1;
			data.buyPrice = 90;
			data.addFun = 0;
			data.addHunger = 90;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10040007, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10040008;
			data.name = "Ham";
			data.describe = "";
			data.unlockLv = 20;
			data.unlockPrice = 4;
			data.buyType = 1;
			data.buyPrice = 90;
			data.addFun = 0;
			data.addHunger = 90;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10040008, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10040009;
			data.name = "Turkey";
			data.describe = "";
			data.unlockLv = 20;
			data.unlockPrice = 4;
			data.buyType = 1;
			data.buyPrice = 90;
			data.addFun = 0;
			data.addHunger = 90;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10040009, data);
		}
	}

	static {
		{
			// The first six entries of this block need level 0 and cost 0 to unlock. Together with
			// the last block's four entries, they are the only ones with unlockLv 0.
			DataFood data = new DataFood();
			data.id = 10050001;
			data.name = "Egg";
			data.describe = "vegetable";
			// Level 0 with unlockPrice 0 places these six ids at the lowest unlock tier in the
			// table.
			data.unlockLv = 0;
			data.unlockPrice = 0;
			data.buyType = 1;
			data.buyPrice = 10;
			data.addFun = 0;
			data.addHunger = 10;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10050001, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10050002;
			data.name = "Milk";
			data.describe = "";
			data.unlockLv = 0;
			data.unlockPrice = 0;
			data.buyType = 1;
			data.buyPrice = 10;
			data.addFun = 0;
			data.addHunger = 10;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10050002, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10050003;
			data.name = "Carrot";
			data.describe = "";
			data.unlockLv = 0;
			data.unlockPrice = 0;
			data.buyType = 1;
			data.buyPrice = 10;
			data.addFun = 0;
			data.addHunger = 10;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10050003, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10050004;
			data.name = "Potato";
			data.describe = "";
			data.unlockLv = 0;
			data.unlockPrice = 0;
			data.buyType = 1;
			data.buyPrice = 20;
			data.addFun = 0;
			data.addHunger = 20;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10050004, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10050005;
			data.name = "Eggplant";
			data.describe = "";
			data.unlockLv = 0;
			data.unlockPrice = 0;
			data.buyType = 1;
			data.buyPrice = 20;
			data.addFun = 0;
			data.addHunger = 20;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10050005, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10050006;
			data.name = "Broccoli";
			data.describe = "";
			data.unlockLv = 0;
			data.unlockPrice = 0;
			data.buyType = 1;
			data.buyPrice = 20;
			data.addFun = 0;
			data.addHunger = 20;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10050006, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10050007;
			data.name = "Porridge";
			data.describe = "";
			// The last three entries of this block require level 1 and unlockPrice 1, the lowest
			// non-zero tier.
			data.unlockLv = 1;
			data.unlockPrice = 1;
			data.buyType = 1;
			data.buyPrice = 30;
			data.addFun = 0;
			data.addHunger = 30;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10050007, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10050008;
			data.name = "Egg Soup";
			data.describe = "";
			data.unlockLv = 1;
			data.unlockPrice = 1;
			data.buyType = 1;
			data.buyPrice = 30;
			data.addFun = 0;
			data.addHunger = 30;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10050008, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10050009;
			data.name = "Chicken Soup";
			data.describe = "";
			data.unlockLv = 1;
			data.unlockPrice = 1;
			data.buyType = 1;
			data.buyPrice = 30;
			data.addFun = 0;
			data.addHunger = 30;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10050009, data);
		}
	}

	static {
		{
			// Prices 65, 75 and 85 here interleave with the 1004 block's 70, 80 and 90, another
			// case where id order and price order differ.
			DataFood data = new DataFood();
			data.id = 10060001;
			data.name = "California Roll";
			data.describe = "fastfood";
			data.unlockLv = 14;
			data.unlockPrice = 2;
			data.buyType = 1;
			data.buyPrice = 65;
			data.addFun = 0;
			data.addHunger = 65;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10060001, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10060002;
			data.name = "Hotdog";
			data.describe = "";
			data.unlockLv = 14;
			data.unlockPrice = 2;
			data.buyType = 1;
			data.buyPrice = 65;
			data.addFun = 0;
			data.addHunger = 65;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10060002, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10060003;
			data.name = "Strawberry Jam";
			data.describe = "";
			data.unlockLv = 14;
			data.unlockPrice = 2;
			data.buyType = 1;
			data.buyPrice = 65;
			data.addFun = 0;
			data.addHunger = 65;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10060003, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10060004;
			data.name = "Tomato Jam";
			data.describe = "";
			data.unlockLv = 14;
			data.unlockPrice = 2;
			data.buyType = 1;
			data.buyPrice = 75;
			data.addFun = 0;
			data.addHunger = 75;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10060004, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10060005;
			data.name = "Pizza";
			data.describe = "";
			data.unlockLv = 14;
			data.unlockPrice = 2;
			data.buyType = 1;
			data.buyPrice = 75;
			data.addFun = 0;
			data.addHunger = 75;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10060005, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10060006;
			data.name = "Hamburger";
			data.describe = "";
			data.unlockLv = 14;
			data.unlockPrice = 2;
			data.buyType = 1;
			data.buyPrice = 75;
			data.addFun = 0;
			data.addHunger = 75;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10060006, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10060007;
			data.name = "Spaghetti";
			data.describe = "";
			// Level 16 with unlockPrice 3 for the last three ids, following the same
			// six-then-three split as the earlier blocks.
			data.unlockLv = 16;
			data.unlockPrice = 3;
			data.buyType = 1;
			data.buyPrice = 85;
			data.addFun = 0;
			data.addHunger = 85;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10060007, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10060008;
			data.name = "Egg Roll";
			data.describe = "";
			data.unlockLv = 16;
			data.unlockPrice = 3;
			data.buyType = 1;
			data.buyPrice = 85;
			data.addFun = 0;
			data.addHunger = 85;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10060008, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10060009;
			data.name = "Salmon Roll";
			data.describe = "";
			data.unlockLv = 16;
			data.unlockPrice = 3;
			data.buyType = 1;
			data.buyPrice = 85;
			data.addFun = 0;
			data.addHunger = 85;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10060009, data);
		}
	}

	static {
		{
			// Last block: no describe text and no unlock requirement. Its stat changes reach
			// beyond hunger, and it breaks the rule that buyPrice equals addHunger.
			DataFood data = new DataFood();
			data.id = 10070001;
			data.name = "Hunger Potion";
			data.describe = "";
			data.unlockLv = 0;
			data.unlockPrice = 0;
			data.buyType = 1;
			// The largest price in the table; 10070002 has the same buyType at 99.
			data.buyPrice = 3999;
			data.addFun = 0;
			// The only negative stat value in the table. Under plain addition, a current hunger of
			// 60 plus this -100 gives -40.
			data.addHunger = -100;
			data.addHealth = 0;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10070001, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10070002;
			data.name = "Health Potion";
			data.describe = "";
			data.unlockLv = 0;
			data.unlockPrice = 0;
			data.buyType = 1;
			data.buyPrice = 99;
			data.addFun = 0;
			data.addHunger = 0;
			data.addHealth = 100;
			data.addEnergy = 0;
			data.addGold = 0;

			items.put(10070002, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10070003;
			data.name = "Energizer";
			data.describe = "";
			data.unlockLv = 0;
			data.unlockPrice = 0;
			// buyType 2 appears only here and on 10070004, with prices of 5 and 7, against the 10
			// to 3999 range of buyType 1 entries.
			data.buyType = 2;
			data.buyPrice = 5;
			data.addFun = 0;
			data.addHunger = 0;
			data.addHealth = 0;
			data.addEnergy = 100;
			data.addGold = 0;

			items.put(10070003, data);
		}

		{
			DataFood data = new DataFood();
			data.id = 10070004;
			data.name = "Max Potion";
			data.describe = "";
			data.unlockLv = 0;
			data.unlockPrice = 0;
			data.buyType = 2;
			data.buyPrice = 7;
			// Sets fun, hunger, health and energy to 100, the only entry that changes four stats;
			// gold stays 0 here as on every other entry.
			data.addFun = 100;
			data.addHunger = 100;
			data.addHealth = 100;
			data.addEnergy = 100;
			data.addGold = 0;

			// Last entry: the map now holds 58 entries, nine in each of the first six blocks and
			// four in this one.
			items.put(10070004, data);
		}
	}
}
