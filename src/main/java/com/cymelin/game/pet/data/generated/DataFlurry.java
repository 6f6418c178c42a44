package com.cymelin.game.pet.data.generated;

import java.util.Map;
import java.util.TreeMap;

/**
 * Each row pairs the counter named by variable with op and the threshold require. The name text
 * repeats the threshold, as in "Raise your pet to lv.15" with require 15, so change the two
 * together.
 */
public class DataFlurry {
    // id
    public int id;

    // 描述
    public String describe;

    // 成就名称
    public String name;

    // 参数
    public String variable;

    // 运算符
    public int op;

    // 比较值
    public int require;

    private DataFlurry() {}

    /**
     * Sorted by id, so getAll iterates rows 1 to 9 in order.
     */
    private static Map<Integer, DataFlurry> items = new TreeMap<>();

    /**
     * Returns null for any id outside 1 to 9.
     */
    public static DataFlurry get(final int id) {
        return items.get(id);
    }

    public static Map<Integer, DataFlurry> getAll() {
        // Returns the map itself, so changes made by a caller are seen by every later get.
        return items;
    }

    static {
        DataFlurry item;

        // name="Give your pet a full bath" 成就名称
        // id=1 id
        // variable="bath" 参数
        // op=3 运算符
        // require=1 比较值
        item = new DataFlurry();
        // describe is never assigned, so it stays null in every row. op is 3 in every row.
        item.id = 1;
        item.name = "Give your pet a full bath";
        item.variable = "bath";
        item.op = 3;
        item.require = 1;
        items.put(1, item);

        // name="Get bronze medal in 4 different minigames" 成就名称
        // id=2 id
        // variable="game" 参数
        // op=3 运算符
        // require=4 比较值
        item = new DataFlurry();
        item.id = 2;
        item.name = "Get bronze medal in 4 different minigames";
        item.variable = "game";
        item.op = 3;
        // Rows that share a variable differ only in require: "game" uses 4, 8 and 12, and "level"
        // uses 5, 15 and 30.
        item.require = 4;
        items.put(2, item);

        // name="Raise your pet to lv.5" 成就名称
        // id=3 id
        // variable="level" 参数
        // op=3 运算符
        // require=5 比较值
        item = new DataFlurry();
        item.id = 3;
        item.name = "Raise your pet to lv.5";
        item.variable = "level";
        item.op = 3;
        item.require = 5;
        items.put(3, item);

        // name="Buy a brand new decorate for each room" 成就名称
        // id=4 id
        // variable="deco" 参数
        // op=3 运算符
        // require=1 比较值
        item = new DataFlurry();
        item.id = 4;
        item.name = "Buy a brand new decorate for each room";
        item.variable = "deco";
        item.op = 3;
        item.require = 1;
        items.put(4, item);

        // name="Get silver medal in 8 different minigames" 成就名称
        // id=5 id
        // variable="game" 参数
        // op=3 运算符
        // require=8 比较值
        item = new DataFlurry();
        item.id = 5;
        item.name = "Get silver medal in 8 different minigames";
        item.variable = "game";
        item.op = 3;
        item.require = 8;
        items.put(5, item);

        // name="Raise your pet to lv.15" 成就名称
        // id=6 id
        // variable="level" 参数
        // op=3 运算符
        // require=15 比较值
        item = new DataFlurry();
        item.id = 6;
        item.name = "Raise your pet to lv.15";
        item.variable = "level";
        item.op = 3;
        item.require = 15;
        items.put(6, item);

        // name="Change the color of your pet by using stain" 成就名称
        // id=7 id
        // variable="exchange" 参数
        // op=3 运算符
        // require=1 比较值
        item = new DataFlurry();
        item.id = 7;
        item.name = "Change the color of your pet by using stain";
        item.variable = "exchange";
        item.op = 3;
        item.require = 1;
        items.put(7, item);

        // name="Get gold medal in all minigames" 成就名称
        // id=8 id
        // variable="game" 参数
        // op=3 运算符
        // require=12 比较值
        item = new DataFlurry();
        item.id = 8;
        item.name = "Get gold medal in all minigames";
        item.variable = "game";
        item.op = 3;
        item.require = 12;
        items.put(8, item);

        // name="Raise your pet to lv.30" 成就名称
        // id=9 id
        // variable="level" 参数
        // op=3 运算符
        // require=30 比较值
        item = new DataFlurry();
        item.id = 9;
        item.name = "Raise your pet to lv.30";
        item.variable = "level";
        item.op = 3;
        item.require = 30;
        items.put(9, item);

    }
}
