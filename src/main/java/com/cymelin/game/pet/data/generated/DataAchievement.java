/*
 * Builds a fixed table of achievement rows once, when the class is initialized, and keeps them in
 * a static map keyed by id. The static block creates one instance per row, sets its public fields
 * and stores it under its id. get reads one row from that map and getAll hands back the map
 * itself. Class initialization completes before either static method can run, so callers never see
 * a partly filled table. Rows come in runs of three that share an id / 100 prefix and a variable
 * string, with require rising from one row to the next.
 */
package com.cymelin.game.pet.data.generated;

import java.util.Map;
import java.util.TreeMap;

/**
 * Each instance is one row of the table. The constructor is private, so only code in this class
 * can create rows, but the fields are public and writable by anyone holding a row.
 */
public class DataAchievement
{
	/**
	 * A TreeMap keeps rows in ascending id order when iterated, e.g. 100101, 100102, 100103,
	 * 100201. This declaration must stay above the static block: static initializers run top to
	 * bottom, and the block's uses of items by simple name would be rejected as forward
	 * references.
	 */
	private static Map<Integer, DataAchievement> items = new TreeMap<Integer, DataAchievement>();
	
	/**
	 * Runs once, at class initialization, and fills items completely before get or getAll can
	 * return. A new row needs an id not used elsewhere, because put on an existing key silently
	 * replaces the earlier row.
	 */
	static
	{
		// One variable is reused for every row. That works because each block assigns a fresh
		// instance before setting fields, and the map keeps its own references to the earlier
		// rows.
		DataAchievement obj;
		// Every block follows the same order: create, set each field, then put under obj.id.
		obj = new DataAchievement();
		obj.id = 100101;
		obj.name = "Caregiver I";
		// describe is plain text and is not derived from require or variable, so editing a number
		// below leaves this text unchanged unless it is edited too.
		obj.describe = "Feed 10 times";
		// All three feed rows share this variable string. Rows within a group differ only in id,
		// name, describe, require, exp and reward.
		obj.variable = "feed";
		obj.op = 3;
		// require rises across the group: 10 here, 50 for 100102 and 200 for 100103.
		obj.require = 10;
		// The feed group's exp runs 20, 80, 150. Every other group except num_level uses 10, 50,
		// 100.
		obj.exp = 20;
		// type is either 1 or 2 in every row. It can change within a group, as it does in buy_deco
		// and in the visit, liked and like groups.
		obj.type = 1;
		// Rows with type 1 carry rewards from 50 to 6000. Rows with type 2 carry 1 to 5, except
		// 140103, which carries 50.
		obj.reward = 50;
		// Keyed by the row's own id, so get(obj.id) later returns this same instance.
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 100102;
		obj.name = "Caregiver II";
		obj.describe = "Feed 50 times";
		obj.variable = "feed";
		obj.op = 3;
		obj.require = 50;
		obj.exp = 80;
		obj.type = 1;
		obj.reward = 80;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 100103;
		obj.name = "Caregiver III";
		obj.describe = "Feed 200 times";
		obj.variable = "feed";
		obj.op = 3;
		obj.require = 200;
		obj.exp = 150;
		obj.type = 1;
		obj.reward = 100;
		items.put(obj.id, obj);
		
		// The fruit rows begin six groups, 1002 through 1007 (fruit, drink, dessert, meat,
		// vegetable, fastfood). All six have the same shape: require 3, 6, 9; exp 10, 50, 100;
		// reward 50, 80, 100; type 1.
		obj = new DataAchievement();
		obj.id = 100201;
		obj.name = "Fruit Lover I";
		obj.describe = "Taste 3 kinds of fruit";
		obj.variable = "fruit";
		obj.op = 3;
		obj.require = 3;
		obj.exp = 10;
		obj.type = 1;
		obj.reward = 50;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 100202;
		obj.name = "Fruit Lover II";
		obj.describe = "Taste 6 kinds of fruit";
		obj.variable = "fruit";
		obj.op = 3;
		obj.require = 6;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 80;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 100203;
		obj.name = "Fruit Lover III";
		obj.describe = "Taste all kinds of fruit";
		obj.variable = "fruit";
		obj.op = 3;
		// The text says all kinds while require holds the number 9. Nothing in this class links
		// the text to that value.
		obj.require = 9;
		obj.exp = 100;
		obj.type = 1;
		obj.reward = 100;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 100301;
		obj.name = "Drink Lover I";
		obj.describe = "Taste 3 kinds of drink";
		obj.variable = "drink";
		obj.op = 3;
		obj.require = 3;
		obj.exp = 10;
		obj.type = 1;
		obj.reward = 50;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 100302;
		obj.name = "Drink Lover II";
		obj.describe = "Taste 6 kinds of drink";
		obj.variable = "drink";
		obj.op = 3;
		obj.require = 6;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 80;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 100303;
		obj.name = "Drink Lover III";
		obj.describe = "Taste all kinds of drink";
		obj.variable = "drink";
		obj.op = 3;
		obj.require = 9;
		obj.exp = 100;
		obj.type = 1;
		obj.reward = 100;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 100401;
		obj.name = "Dessert Lover I";
		obj.describe = "Taste 3 kinds of dessert";
		obj.variable = "dessert";
		obj.op = 3;
		obj.require = 3;
		obj.exp = 10;
		obj.type = 1;
		obj.reward = 50;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 100402;
		obj.name = "Dessert Lover II";
		obj.describe = "Taste 6 kinds of dessert";
		obj.variable = "dessert";
		obj.op = 3;
		obj.require = 6;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 80;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 100403;
		obj.name = "Dessert Lover III";
		obj.describe = "Taste all kinds of dessert";
		obj.variable = "dessert";
		obj.op = 3;
		obj.require = 9;
		obj.exp = 100;
		obj.type = 1;
		obj.reward = 100;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 100501;
		obj.name = "Meat Lover I";
		obj.describe = "Taste 3 kinds of meat";
		obj.variable = "meat";
		obj.op = 3;
		obj.require = 3;
		obj.exp = 10;
		obj.type = 1;
		obj.reward = 50;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 100502;
		obj.name = "Meat Lover II";
		obj.describe = "Taste 6 kinds of meat";
		obj.variable = "meat";
		obj.op = 3;
		obj.require = 6;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 80;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 100503;
		obj.name = "Meat Lover III";
		obj.describe = "Taste all kinds of meat";
		obj.variable = "meat";
		obj.op = 3;
		obj.require = 9;
		obj.exp = 100;
		obj.type = 1;
		obj.reward = 100;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 100601;
		obj.name = "Vegetable Lover I";
		obj.describe = "Taste 3 kinds of vegetable";
		obj.variable = "vegetable";
		obj.op = 3;
		obj.require = 3;
		obj.exp = 10;
		obj.type = 1;
		obj.reward = 50;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 100602;
		obj.name = "Vegetable Lover II";
		obj.describe = "Taste 6 kinds of vegetable";
		obj.variable = "vegetable";
		obj.op = 3;
		obj.require = 6;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 80;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 100603;
		obj.name = "Vegetable Lover III";
		obj.describe = "Taste all kinds of vegetable";
		obj.variable = "vegetable";
		obj.op = 3;
		obj.require = 9;
		obj.exp = 100;
		obj.type = 1;
		obj.reward = 100;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 100701;
		obj.name = "Fastfood Lover I";
		obj.describe = "Taste 3 kinds of fastfood";
		obj.variable = "fastfood";
		obj.op = 3;
		obj.require = 3;
		obj.exp = 10;
		obj.type = 1;
		obj.reward = 50;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 100702;
		obj.name = "Fastfood Lover II";
		obj.describe = "Taste 6 kinds of fastfood";
		obj.variable = "fastfood";
		obj.op = 3;
		obj.require = 6;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 80;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 100703;
		obj.name = "Fastfood Lover III";
		obj.describe = "Taste all kinds of fastfood";
		obj.variable = "fastfood";
		obj.op = 3;
		obj.require = 9;
		obj.exp = 100;
		obj.type = 1;
		obj.reward = 100;
		items.put(obj.id, obj);
		
		// Ids starting with 11 cover the drug_hunger, drug_health, drug_energy, drug_all and drug
		// groups. Unlike the food groups, several of these rows use type 2 with small rewards.
		obj = new DataAchievement();
		obj.id = 110101;
		obj.name = "Hungry Potion I";
		obj.describe = "Use 1 hungry potion";
		obj.variable = "drug_hunger";
		obj.op = 3;
		obj.require = 1;
		obj.exp = 10;
		// drug_hunger rows are type 2, with rewards 1, 2 and 5 for require 1, 10 and 50.
		obj.type = 2;
		obj.reward = 1;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 110102;
		obj.name = "Hungry Potion II";
		obj.describe = "Use 10 hungry potion";
		obj.variable = "drug_hunger";
		obj.op = 3;
		obj.require = 10;
		obj.exp = 50;
		obj.type = 2;
		obj.reward = 2;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 110103;
		obj.name = "Hungry Potion III";
		obj.describe = "Use 50 hungry potion";
		obj.variable = "drug_hunger";
		obj.op = 3;
		obj.require = 50;
		obj.exp = 100;
		obj.type = 2;
		obj.reward = 5;
		items.put(obj.id, obj);
		
		// drug_health uses type 1 with rewards 50, 80, 100, while drug_hunger, drug_energy and
		// drug_all use type 2.
		obj = new DataAchievement();
		obj.id = 110201;
		obj.name = "Health Potion I";
		obj.describe = "Use 1 health potion";
		obj.variable = "drug_health";
		obj.op = 3;
		obj.require = 1;
		obj.exp = 10;
		obj.type = 1;
		obj.reward = 50;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 110202;
		obj.name = "Health Potion II";
		obj.describe = "Use 10 health potion";
		obj.variable = "drug_health";
		obj.op = 3;
		obj.require = 10;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 80;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 110203;
		obj.name = "Health Potion III";
		obj.describe = "Use 50 health potion";
		obj.variable = "drug_health";
		obj.op = 3;
		obj.require = 50;
		obj.exp = 100;
		obj.type = 1;
		obj.reward = 100;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 110301;
		obj.name = "Energizer I";
		obj.describe = "Use 2 energizer";
		obj.variable = "drug_energy";
		obj.op = 3;
		// This group starts at require 2, where the other drug_ groups start at 1.
		obj.require = 2;
		obj.exp = 10;
		obj.type = 2;
		obj.reward = 1;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 110302;
		obj.name = "Energizer II";
		obj.describe = "Use 10 energizer";
		obj.variable = "drug_energy";
		obj.op = 3;
		obj.require = 10;
		obj.exp = 50;
		obj.type = 2;
		obj.reward = 2;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 110303;
		obj.name = "Energizer III";
		obj.describe = "Use 50 energizer";
		obj.variable = "drug_energy";
		obj.op = 3;
		obj.require = 50;
		obj.exp = 100;
		obj.type = 2;
		// The third drug_energy row gives reward 3, while the third rows of drug_hunger and
		// drug_all give 5.
		obj.reward = 3;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 110401;
		obj.name = "Max Potion I";
		obj.describe = "Use 1 max potion";
		obj.variable = "drug_all";
		obj.op = 3;
		obj.require = 1;
		obj.exp = 10;
		obj.type = 2;
		obj.reward = 2;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 110402;
		obj.name = "Max Potion II";
		obj.describe = "Use 10 max potion";
		obj.variable = "drug_all";
		obj.op = 3;
		obj.require = 10;
		obj.exp = 50;
		obj.type = 2;
		obj.reward = 3;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 110403;
		obj.name = "Max Potion III";
		obj.describe = "Use 50 max potion";
		obj.variable = "drug_all";
		obj.op = 3;
		obj.require = 50;
		obj.exp = 100;
		obj.type = 2;
		obj.reward = 5;
		items.put(obj.id, obj);
		
		// drug is its own variable string, distinct from the drug_ strings, with require 5, 50,
		// 100 and type 1 rewards 50, 80, 100.
		obj = new DataAchievement();
		obj.id = 110501;
		obj.name = "I Love Potion I";
		obj.describe = "Use 5 potion";
		obj.variable = "drug";
		obj.op = 3;
		obj.require = 5;
		obj.exp = 10;
		obj.type = 1;
		obj.reward = 50;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 110502;
		obj.name = "I Love Potion II";
		obj.describe = "Use 50 potion";
		obj.variable = "drug";
		obj.op = 3;
		obj.require = 50;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 80;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 110503;
		obj.name = "I Love Potion III";
		obj.describe = "Use 100 potion";
		obj.variable = "drug";
		obj.op = 3;
		obj.require = 100;
		obj.exp = 100;
		obj.type = 1;
		obj.reward = 100;
		items.put(obj.id, obj);
		
		// Groups 1201 to 1203 (soap, shower, shit) keep exp 10, 50, 100 and reward 50, 80, 100
		// with type 1. They differ in require: 5, 50, 200 for soap and shower, and 1, 10, 50 for
		// shit.
		obj = new DataAchievement();
		obj.id = 120101;
		obj.name = "Foaming I";
		obj.describe = "Use soap for 5 times";
		obj.variable = "soap";
		obj.op = 3;
		obj.require = 5;
		obj.exp = 10;
		obj.type = 1;
		obj.reward = 50;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 120102;
		obj.name = "Foaming II";
		obj.describe = "Use soap for 50 times";
		obj.variable = "soap";
		obj.op = 3;
		obj.require = 50;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 80;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 120103;
		obj.name = "Foaming III";
		obj.describe = "Use soap for 200 times";
		obj.variable = "soap";
		obj.op = 3;
		obj.require = 200;
		obj.exp = 100;
		obj.type = 1;
		obj.reward = 100;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 120201;
		obj.name = "Shower I";
		obj.describe = "Use shower for 5 times";
		obj.variable = "shower";
		obj.op = 3;
		obj.require = 5;
		obj.exp = 10;
		obj.type = 1;
		obj.reward = 50;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 120202;
		obj.name = "Shower II";
		obj.describe = "Use shower for 50 times";
		obj.variable = "shower";
		obj.op = 3;
		obj.require = 50;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 80;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 120203;
		obj.name = "Shower III";
		obj.describe = "Use shower for 200 times";
		obj.variable = "shower";
		obj.op = 3;
		obj.require = 200;
		obj.exp = 100;
		obj.type = 1;
		obj.reward = 100;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 120301;
		obj.name = "Clean Bathroom I";
		obj.describe = "Clean 1 feces";
		obj.variable = "shit";
		obj.op = 3;
		obj.require = 1;
		obj.exp = 10;
		obj.type = 1;
		obj.reward = 50;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 120302;
		obj.name = "Clean Bathroom II";
		obj.describe = "Clean 10 feces";
		obj.variable = "shit";
		obj.op = 3;
		obj.require = 10;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 80;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 120303;
		obj.name = "Clean Bathroom III";
		obj.describe = "Clean 50 feces";
		obj.variable = "shit";
		obj.op = 3;
		obj.require = 50;
		obj.exp = 100;
		obj.type = 1;
		obj.reward = 100;
		items.put(obj.id, obj);
		
		// The five full_ groups, 1301 to 1305, all use require 3, 20, 100 with the common exp and
		// type 1 reward pattern.
		obj = new DataAchievement();
		obj.id = 130101;
		obj.name = "So Happy I";
		obj.describe = "Get 100 happy for 3 times";
		obj.variable = "full_happy";
		obj.op = 3;
		obj.require = 3;
		obj.exp = 10;
		obj.type = 1;
		obj.reward = 50;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 130102;
		obj.name = "So Happy II";
		obj.describe = "Get 100 happy for 20 times";
		obj.variable = "full_happy";
		obj.op = 3;
		obj.require = 20;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 80;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 130103;
		obj.name = "So Happy III";
		obj.describe = "Get 100 happy for 100 times";
		obj.variable = "full_happy";
		obj.op = 3;
		obj.require = 100;
		obj.exp = 100;
		obj.type = 1;
		obj.reward = 100;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 130201;
		obj.name = "I'm Healthy I";
		obj.describe = "Get 100 health for 3 times";
		obj.variable = "full_health";
		obj.op = 3;
		obj.require = 3;
		obj.exp = 10;
		obj.type = 1;
		obj.reward = 50;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 130202;
		obj.name = "I'm Healthy II";
		obj.describe = "Get 100 health for 20 times";
		obj.variable = "full_health";
		obj.op = 3;
		obj.require = 20;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 80;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 130203;
		obj.name = "I'm Healthy III";
		obj.describe = "Get 100 health for 100 times";
		obj.variable = "full_health";
		obj.op = 3;
		obj.require = 100;
		obj.exp = 100;
		obj.type = 1;
		obj.reward = 100;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 130301;
		obj.name = "I'm Powerful I";
		obj.describe = "Get 100 energy for 3 times";
		obj.variable = "full_energy";
		obj.op = 3;
		obj.require = 3;
		obj.exp = 10;
		obj.type = 1;
		obj.reward = 50;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 130302;
		obj.name = "I'm Powerful II";
		obj.describe = "Get 100 energy for 20 times";
		obj.variable = "full_energy";
		obj.op = 3;
		obj.require = 20;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 80;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 130303;
		obj.name = "I'm Powerful III";
		obj.describe = "Get 100 energy for 100 times";
		obj.variable = "full_energy";
		obj.op = 3;
		obj.require = 100;
		obj.exp = 100;
		obj.type = 1;
		obj.reward = 100;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 130401;
		obj.name = "I'm Full I";
		obj.describe = "Feed your pet to 100 for 3 times";
		obj.variable = "full_hunger";
		obj.op = 3;
		obj.require = 3;
		obj.exp = 10;
		obj.type = 1;
		obj.reward = 50;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 130402;
		obj.name = "I'm Ful II";
		obj.describe = "Feed your pet to 100 for 20 times";
		obj.variable = "full_hunger";
		obj.op = 3;
		obj.require = 20;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 80;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 130403;
		obj.name = "I'm Ful III";
		obj.describe = "Feed your pet to 100 for 100 times";
		obj.variable = "full_hunger";
		obj.op = 3;
		obj.require = 100;
		obj.exp = 100;
		obj.type = 1;
		obj.reward = 100;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 130501;
		obj.name = "Feel Great I";
		obj.describe = "All status get 100 for 3 times";
		obj.variable = "full_status";
		obj.op = 3;
		obj.require = 3;
		obj.exp = 10;
		obj.type = 1;
		obj.reward = 50;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 130502;
		obj.name = "Feel Great II";
		obj.describe = "All status get 100 for 20 times";
		obj.variable = "full_status";
		obj.op = 3;
		obj.require = 20;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 80;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 130503;
		obj.name = "Feel Great III";
		obj.describe = "All status get 100 for 100 times";
		obj.variable = "full_status";
		obj.op = 3;
		obj.require = 100;
		obj.exp = 100;
		obj.type = 1;
		obj.reward = 100;
		items.put(obj.id, obj);
		
		// Within buy_deco, type changes from 1 to 2 after the first row, so the rewards read 100,
		// then 5, then 50 under different type values.
		obj = new DataAchievement();
		obj.id = 140101;
		obj.name = "New Furniture I";
		obj.describe = "Buy a new Furniture";
		obj.variable = "buy_deco";
		obj.op = 3;
		obj.require = 1;
		obj.exp = 10;
		obj.type = 1;
		obj.reward = 100;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 140102;
		obj.name = "New Furniture II";
		obj.describe = "Buy 10 new Furnitures";
		obj.variable = "buy_deco";
		obj.op = 3;
		obj.require = 10;
		obj.exp = 50;
		obj.type = 2;
		obj.reward = 5;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 140103;
		obj.name = "New Furniture III";
		obj.describe = "Buy all furnitures";
		obj.variable = "buy_deco";
		obj.op = 3;
		// require 115 is the largest value in any first-three-digit group below the game rows. The
		// describe text says all, and no code here ties that text to 115.
		obj.require = 115;
		obj.exp = 100;
		obj.type = 2;
		obj.reward = 50;
		items.put(obj.id, obj);
		
		// Medal groups 1501 to 1503 share require 1, 6, 12 and reward 100, 300, 500, all type 1.
		obj = new DataAchievement();
		obj.id = 150101;
		obj.name = "Bronze Medal I";
		obj.describe = "Get 1 Bronze Medal";
		obj.variable = "game_3rd";
		obj.op = 3;
		obj.require = 1;
		obj.exp = 10;
		obj.type = 1;
		obj.reward = 100;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 150102;
		obj.name = "Bronze Medal II";
		obj.describe = "Get 6 Bronze Medal";
		obj.variable = "game_3rd";
		obj.op = 3;
		obj.require = 6;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 300;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 150103;
		obj.name = "Bronze Medal III";
		obj.describe = "Get 12 Bronze Medal";
		obj.variable = "game_3rd";
		obj.op = 3;
		obj.require = 12;
		obj.exp = 100;
		obj.type = 1;
		obj.reward = 500;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 150201;
		obj.name = "Silver Medal I";
		obj.describe = "Get 1 Sliver Medal";
		obj.variable = "game_2nd";
		obj.op = 3;
		obj.require = 1;
		obj.exp = 10;
		obj.type = 1;
		obj.reward = 100;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 150202;
		obj.name = "Silver Medal II";
		obj.describe = "Get 6 Sliver Medal";
		obj.variable = "game_2nd";
		obj.op = 3;
		obj.require = 6;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 300;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 150203;
		obj.name = "Silver Medal III";
		obj.describe = "Get 12 Sliver Medal";
		obj.variable = "game_2nd";
		obj.op = 3;
		obj.require = 12;
		obj.exp = 100;
		obj.type = 1;
		obj.reward = 500;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 150301;
		obj.name = "Gold Medal I";
		obj.describe = "Get 1 Gold Medal";
		obj.variable = "game_1st";
		obj.op = 3;
		obj.require = 1;
		obj.exp = 10;
		obj.type = 1;
		obj.reward = 100;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 150302;
		obj.name = "Gold Medal II";
		obj.describe = "Get 6 Gold Medal";
		obj.variable = "game_1st";
		obj.op = 3;
		obj.require = 6;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 300;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 150303;
		obj.name = "Gold Medal III";
		obj.describe = "Get 12 Gold Medal";
		obj.variable = "game_1st";
		obj.op = 3;
		obj.require = 12;
		obj.exp = 100;
		obj.type = 1;
		obj.reward = 500;
		items.put(obj.id, obj);
		
		// game_num requires 10, 100, 1000, ten times more at each step.
		obj = new DataAchievement();
		obj.id = 150401;
		obj.name = "Game Lover I";
		obj.describe = "Play 10 minigame";
		obj.variable = "game_num";
		obj.op = 3;
		obj.require = 10;
		obj.exp = 10;
		obj.type = 1;
		obj.reward = 100;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 150402;
		obj.name = "Game Lover II";
		obj.describe = "Play 100 minigame";
		obj.variable = "game_num";
		obj.op = 3;
		obj.require = 100;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 300;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 150403;
		obj.name = "Game Lover III";
		obj.describe = "Play 1000 minigame";
		obj.variable = "game_num";
		obj.op = 3;
		obj.require = 1000;
		obj.exp = 100;
		obj.type = 1;
		obj.reward = 500;
		items.put(obj.id, obj);
		
		// num_level rows carry the largest rewards in the table: 1500, 3000 and 6000. Going by the
		// describe text, require here is a level reached rather than a running count.
		obj = new DataAchievement();
		obj.id = 160101;
		obj.name = "Level Up I";
		obj.describe = "Reach level 5";
		obj.variable = "num_level";
		obj.op = 3;
		obj.require = 5;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 1500;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 160102;
		obj.name = "Level Up II";
		obj.describe = "Reach level 15";
		obj.variable = "num_level";
		obj.op = 3;
		obj.require = 15;
		obj.exp = 200;
		obj.type = 1;
		obj.reward = 3000;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 160103;
		obj.name = "Level Up III";
		obj.describe = "Reach level 30";
		obj.variable = "num_level";
		obj.op = 3;
		obj.require = 30;
		// This is the only row with exp 0, so any total of exp over all rows gains nothing from
		// it.
		obj.exp = 0;
		obj.type = 1;
		obj.reward = 6000;
		items.put(obj.id, obj);
		
		// Groups 1701 to 1703 (visit, liked, like) each start with a type 2 row and switch to type
		// 1 for the second and third rows.
		obj = new DataAchievement();
		obj.id = 170101;
		obj.name = "Visit I";
		obj.describe = "Visit 10 players";
		obj.variable = "visit";
		obj.op = 3;
		obj.require = 10;
		obj.exp = 10;
		obj.type = 2;
		obj.reward = 1;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 170102;
		obj.name = "Visit II";
		obj.describe = "Visit 100 players";
		obj.variable = "visit";
		obj.op = 3;
		obj.require = 100;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 1000;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 170103;
		obj.name = "Visit III";
		obj.describe = "Visit 500 players";
		obj.variable = "visit";
		obj.op = 3;
		obj.require = 500;
		obj.exp = 100;
		obj.type = 1;
		obj.reward = 3000;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 170201;
		obj.name = "They like me I";
		obj.describe = "Get 5 like";
		obj.variable = "liked";
		obj.op = 3;
		obj.require = 5;
		obj.exp = 10;
		obj.type = 2;
		obj.reward = 1;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 170202;
		obj.name = "They like me II";
		obj.describe = "Get 50 like";
		obj.variable = "liked";
		obj.op = 3;
		obj.require = 50;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 1000;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 170203;
		obj.name = "They like me III";
		obj.describe = "Get 500 like";
		obj.variable = "liked";
		obj.op = 3;
		obj.require = 500;
		obj.exp = 100;
		obj.type = 1;
		obj.reward = 3000;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 170301;
		obj.name = "Like I";
		obj.describe = "Like 10 times";
		obj.variable = "like";
		obj.op = 3;
		obj.require = 10;
		obj.exp = 10;
		obj.type = 2;
		obj.reward = 2;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 170302;
		obj.name = "Like II";
		obj.describe = "Like 100 times";
		obj.variable = "like";
		obj.op = 3;
		obj.require = 100;
		obj.exp = 50;
		obj.type = 1;
		obj.reward = 1000;
		items.put(obj.id, obj);
		
		obj = new DataAchievement();
		obj.id = 170303;
		obj.name = "Like III";
		obj.describe = "Like 1000 times";
		obj.variable = "like";
		obj.op = 3;
		// 1000 is the largest require in the table, shared only with 150403.
		obj.require = 1000;
		obj.exp = 100;
		obj.type = 1;
		obj.reward = 5000;
		// The last row in id order, so it is the final entry when getAll's map is iterated.
		items.put(obj.id, obj);
		
	}
	/**
	 * Unique key of the row, equal to its key in items. id / 100 is shared by the three rows of a
	 * group.
	 */
	public int id;
	/**
	 * Ends in I, II or III, matching id % 100 of 1, 2 or 3 in every row.
	 */
	public String name;
	/**
	 * Player-facing text. No method here reads it.
	 */
	public String describe;
	/**
	 * Each group uses its own string, and no two groups share one.
	 */
	public String variable;
	public int op;
	/**
	 * Positive in every row, ranging from 1 to 1000.
	 */
	public int require;
	/**
	 * Ranges from 0 to 200 across the rows.
	 */
	public int exp;
	public int type;
	/**
	 * Ranges from 1 to 6000 across the rows. Type 2 rows hold the small values.
	 */
	public int reward;
	
	/**
	 * Private, so the static block is the only place that creates rows. Each field holds its
	 * default, 0 or null, until the block sets it.
	 */
	private DataAchievement()
	{}
	
	/**
	 * The int key is boxed to Integer for the lookup. An id not in the table, such as 100104,
	 * returns null rather than throwing, so callers must check for null.
	 */
	public static DataAchievement get(int key)
	{
		return items.get(key);
	}
	
	/**
	 * Returns the map itself, not a copy. Iteration follows ascending id, and a put or remove by
	 * any caller changes what get returns afterwards for every caller.
	 */
	public static Map<Integer, DataAchievement> getAll()
	{
		return items;
	}
}
