/*
 * Holds a fixed table of notification messages, each with a title, body text and a short desp
 * label, built once in a static block and read by id through get or in bulk through getAll. Every
 * row has the same title, and the ids fall into two runs, 1 to 5 and 10006 to 10012.
 */
package com.cymelin.game.pet.data.generated;

import java.util.Map;
import java.util.TreeMap;

public class DataNotification
{
	/**
	 * TreeMap ordering means getAll yields ids 1 to 5 first, then 10006 to 10012, each run in
	 * ascending order.
	 */
	private static Map<Integer, DataNotification> items;
	public int id;
	public String title, text, desp;
	static
	{
		items = new TreeMap<Integer, DataNotification>();
		DataNotification tmp = new DataNotification();
		tmp.id = 1;
		tmp.title = "My Tiny Pet";
		tmp.text = "I miss you!";
		tmp.desp = "Fun 0";
		items.put(1,tmp);
		tmp = new DataNotification();
		tmp.id = 2;
		tmp.title = "My Tiny Pet";
		tmp.text = "I'm starving! Let's eat!";
		tmp.desp = "Hunger 0";
		items.put(2,tmp);
		tmp = new DataNotification();
		tmp.id = 3;
		tmp.title = "My Tiny Pet";
		tmp.text = "I really have to go to the bathroom.";
		tmp.desp = "Health 0";
		items.put(3,tmp);
		tmp = new DataNotification();
		tmp.id = 4;
		tmp.title = "My Tiny Pet";
		tmp.text = "I'm so tired, shall I go to bed?";
		tmp.desp = "Energy 0";
		items.put(4,tmp);
		tmp = new DataNotification();
		tmp.id = 5;
		tmp.title = "My Tiny Pet";
		tmp.text = "I want to play game with you.";
		tmp.desp = "Energy 100";
		items.put(5,tmp);
		tmp = new DataNotification();
		// Ids jump from 5 to 10006 here, so a loop over a counted range instead of getAll would
		// get null for the keys in between.
		tmp.id = 10006;
		tmp.title = "My Tiny Pet";
		tmp.text = "I know you miss me so come and say hi!";
		tmp.desp = "three day";
		items.put(10006,tmp);
		tmp = new DataNotification();
		tmp.id = 10007;
		tmp.title = "My Tiny Pet";
		tmp.text = "I'm starving! Let's eat!";
		tmp.desp = "three day";
		items.put(10007,tmp);
		tmp = new DataNotification();
		tmp.id = 10008;
		tmp.title = "My Tiny Pet";
		tmp.text = "I want to play game with you.";
		tmp.desp = "three day";
		items.put(10008,tmp);
		tmp = new DataNotification();
		tmp.id = 10009;
		tmp.title = "My Tiny Pet";
		tmp.text = "Will you come back?";
		tmp.desp = "three day";
		items.put(10009,tmp);
		tmp = new DataNotification();
		tmp.id = 10010;
		tmp.title = "My Tiny Pet";
		tmp.text = "Don't forget your daily gift.";
		tmp.desp = "three day";
		items.put(10010,tmp);
		tmp = new DataNotification();
		tmp.id = 10011;
		tmp.title = "My Tiny Pet";
		tmp.text = "I'm so weak! Please Help!";
		tmp.desp = "three day";
		items.put(10011,tmp);
		tmp = new DataNotification();
		tmp.id = 10012;
		tmp.title = "My Tiny Pet";
		tmp.text = "Here's some gift for you!";
		tmp.desp = "Bonus";
		items.put(10012,tmp);
	}

	private DataNotification(){}

	/**
	 * Returns null for any id outside both runs, for example 6 or 10005.
	 */
	public static DataNotification get(int id){ return items.get(id); }
	/**
	 * The returned map is the shared one, so changes made through it affect get.
	 */
	public static Map<Integer, DataNotification> getAll(){ return items; }
}
