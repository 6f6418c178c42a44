/*
 * Holds a fixed sequence of twenty tutorial steps, ids 1 to 20, built once in a static block and
 * read by id through get or in ascending id order through getAll. Each step packs its data into
 * strings: comma-separated names in enable, a name in trigger, semicolon-separated x,y pairs in
 * hand, one pair or nothing in dialog, plus flip signs and a delay. Nothing here parses these
 * strings, so any reader must accept exactly the formats used below.
 */
package com.cymelin.game.pet.data.generated;

import java.util.Map;
import java.util.TreeMap;

public class DataTutorial
{
	private static Map<Integer, DataTutorial> items;
	public int id;
	/**
	 * enable and trigger hold the same text in every step except id 1, where enable lists seven
	 * names and trigger holds only next, the last of them. Every non-empty tag starts with $.
	 */
	public String desc, describe, tag, enable, trigger, hand, dialog;
	/**
	 * flipX is 1 or -1 (-1 only for ids 13, 18 and 20); flipY is 1 in every step. delay ranges
	 * from 0 (id 10) to 2000 (id 6).
	 */
	public int flipX, flipY, delay;
	static
	{
		// tmp is rebound to a new instance for each step, so each key keeps its own object;
		// reusing one would make every key show step 20's values.
		items = new TreeMap<Integer, DataTutorial>();
		DataTutorial tmp = new DataTutorial();
		tmp.id = 1;
		tmp.describe = "";
		tmp.tag = "";
		tmp.enable = "egg1,egg2,egg3,box1,box2,box3,next";
		tmp.trigger = "next";
		// hand is a single x,y pair here; later steps chain several pairs with semicolons.
		tmp.hand = "280,340";
		tmp.flipX = 1;
		tmp.flipY = 1;
		tmp.dialog = "";
		tmp.delay = 700;
		items.put(1,tmp);
		tmp = new DataTutorial();
		tmp.id = 2;
		tmp.describe = "";
		tmp.tag = "";
		tmp.enable = "egg";
		tmp.trigger = "egg";
		tmp.hand = "240,220";
		tmp.flipX = 1;
		tmp.flipY = 1;
		tmp.dialog = "";
		tmp.delay = 700;
		items.put(2,tmp);
		tmp = new DataTutorial();
		tmp.id = 3;
		tmp.describe = "I'm boring, touch me please.";
		tmp.tag = "$FUN";
		// enable and trigger are both empty here, as in steps 5 and 8 to 10; each of these steps
		// sets a tag instead.
		tmp.enable = "";
		tmp.trigger = "";
		// Splitting on ';' then ',' gives three points (180,240), (300,300), (180,240); the path
		// ends where it starts.
		tmp.hand = "180,240;300,300;180,240";
		tmp.flipX = 1;
		tmp.flipY = 1;
		tmp.dialog = "150,370";
		tmp.delay = 1500;
		items.put(3,tmp);
		tmp = new DataTutorial();
		tmp.id = 4;
		tmp.describe = "I'm hungry, let's go to the kitchen.";
		tmp.tag = "";
		tmp.enable = "hunger";
		tmp.trigger = "hunger";
		tmp.hand = "250,60";
		tmp.flipX = 1;
		tmp.flipY = 1;
		tmp.dialog = "150,370";
		tmp.delay = 700;
		items.put(4,tmp);
		tmp = new DataTutorial();
		tmp.id = 5;
		tmp.describe = "Drag the food to my mouth.";
		tmp.tag = "$FOOD";
		tmp.enable = "";
		tmp.trigger = "";
		tmp.hand = "80,160;240,350";
		tmp.flipX = 1;
		tmp.flipY = 1;
		tmp.dialog = "150,440";
		tmp.delay = 700;
		items.put(5,tmp);
		tmp = new DataTutorial();
		tmp.id = 6;
		tmp.describe = "Now I want to go to the bathroom.";
		tmp.tag = "";
		tmp.enable = "health";
		tmp.trigger = "health";
		tmp.hand = "340,60";
		tmp.flipX = 1;
		tmp.flipY = 1;
		tmp.dialog = "150,440";
		tmp.delay = 2000;
		items.put(6,tmp);
		tmp = new DataTutorial();
		tmp.id = 7;
		tmp.describe = "Click to clean the garbage.";
		tmp.tag = "$SHIT";
		tmp.enable = "shit";
		tmp.trigger = "shit";
		tmp.hand = "90,170";
		tmp.flipX = 1;
		tmp.flipY = 1;
		tmp.dialog = "150,440";
		tmp.delay = 700;
		items.put(7,tmp);
		tmp = new DataTutorial();
		tmp.id = 8;
		tmp.describe = "";
		tmp.tag = "$SOAP";
		tmp.enable = "";
		tmp.trigger = "";
		// Four pairs, the longest hand path in the table.
		tmp.hand = "360,180;180,260;300,300;180,260";
		tmp.flipX = 1;
		tmp.flipY = 1;
		tmp.dialog = "";
		tmp.delay = 700;
		items.put(8,tmp);
		tmp = new DataTutorial();
		tmp.id = 9;
		tmp.describe = "";
		tmp.tag = "$SHOWER1";
		tmp.enable = "";
		tmp.trigger = "";
		tmp.hand = "300,600;300,450";
		tmp.flipX = 1;
		tmp.flipY = 1;
		tmp.dialog = "";
		tmp.delay = 700;
		items.put(9,tmp);
		tmp = new DataTutorial();
		tmp.id = 10;
		tmp.describe = "";
		tmp.tag = "$SHOWER2";
		tmp.enable = "";
		tmp.trigger = "";
		tmp.hand = "150,450;330,450;150,450";
		tmp.flipX = 1;
		tmp.flipY = 1;
		tmp.dialog = "";
		tmp.delay = 0;
		items.put(10,tmp);
		tmp = new DataTutorial();
		tmp.id = 11;
		tmp.describe = "I'm tired, let's go to the bedroom.";
		tmp.tag = "";
		tmp.enable = "energy";
		tmp.trigger = "energy";
		tmp.hand = "430,60";
		tmp.flipX = 1;
		tmp.flipY = 1;
		tmp.dialog = "150,440";
		tmp.delay = 1000;
		items.put(11,tmp);
		tmp = new DataTutorial();
		tmp.id = 12;
		tmp.describe = "Turn off the light please.";
		tmp.tag = "";
		tmp.enable = "light";
		tmp.trigger = "light";
		tmp.hand = "70,540";
		tmp.flipX = 1;
		tmp.flipY = 1;
		tmp.dialog = "150,400";
		tmp.delay = 1000;
		items.put(12,tmp);
		tmp = new DataTutorial();
		tmp.id = 13;
		tmp.describe = "Drink the specific potion to recover 100% energy.";
		tmp.tag = "";
		tmp.enable = "poison";
		tmp.trigger = "poison";
		tmp.hand = "415,165";
		tmp.flipX = -1;
		tmp.flipY = 1;
		tmp.dialog = "150,400";
		tmp.delay = 1000;
		items.put(13,tmp);
		tmp = new DataTutorial();
		tmp.id = 14;
		tmp.describe = "";
		tmp.tag = "";
		tmp.enable = "fun";
		tmp.trigger = "fun";
		tmp.hand = "160,60";
		tmp.flipX = 1;
		tmp.flipY = 1;
		tmp.dialog = "";
		tmp.delay = 1000;
		items.put(14,tmp);
		tmp = new DataTutorial();
		tmp.id = 15;
		tmp.describe = "";
		tmp.tag = "";
		tmp.enable = "shop";
		tmp.trigger = "shop";
		tmp.hand = "70,60";
		tmp.flipX = 1;
		tmp.flipY = 1;
		tmp.dialog = "";
		tmp.delay = 300;
		items.put(15,tmp);
		tmp = new DataTutorial();
		tmp.id = 16;
		tmp.describe = "";
		tmp.tag = "";
		tmp.enable = "dialog_playground";
		tmp.trigger = "dialog_playground";
		tmp.hand = "300,300";
		tmp.flipX = 1;
		tmp.flipY = 1;
		tmp.dialog = "";
		tmp.delay = 300;
		items.put(16,tmp);
		tmp = new DataTutorial();
		tmp.id = 17;
		tmp.describe = "";
		tmp.tag = "";
		tmp.enable = "scene0103";
		tmp.trigger = "scene0103";
		tmp.hand = "120,350";
		tmp.flipX = 1;
		tmp.flipY = 1;
		tmp.dialog = "";
		tmp.delay = 300;
		items.put(17,tmp);
		tmp = new DataTutorial();
		tmp.id = 18;
		tmp.describe = "";
		tmp.tag = "";
		tmp.enable = "right";
		tmp.trigger = "right";
		tmp.hand = "400,60";
		tmp.flipX = -1;
		tmp.flipY = 1;
		tmp.dialog = "";
		tmp.delay = 300;
		items.put(18,tmp);
		tmp = new DataTutorial();
		tmp.id = 19;
		tmp.describe = "";
		tmp.tag = "";
		tmp.enable = "buyGroup";
		tmp.trigger = "buyGroup";
		tmp.hand = "270,100";
		tmp.flipX = 1;
		tmp.flipY = 1;
		tmp.dialog = "";
		tmp.delay = 300;
		items.put(19,tmp);
		tmp = new DataTutorial();
		tmp.id = 20;
		tmp.describe = "";
		tmp.tag = "";
		tmp.enable = "close";
		tmp.trigger = "close";
		tmp.hand = "420,700";
		tmp.flipX = -1;
		tmp.flipY = 1;
		tmp.dialog = "";
		tmp.delay = 300;
		items.put(20,tmp);
	}

	/**
	 * Private so the static block is the only source of steps.
	 */
	private DataTutorial(){}

	/**
	 * Returns null for ids outside 1 to 20, so a caller stepping past step 20 gets null rather
	 * than an exception.
	 */
	public static DataTutorial get(int id){ return items.get(id); }
	/**
	 * Returns the shared map; edits made through it change what get returns.
	 */
	public static Map<Integer, DataTutorial> getAll(){ return items; }
}
