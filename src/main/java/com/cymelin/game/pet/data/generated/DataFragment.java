package com.cymelin.game.pet.data.generated;

import java.util.Map;
import java.util.TreeMap;

/**
 * Ids are eight-digit values from 20000001 to 20000014, well inside int range.
 */
public class DataFragment {
    // id
    public int id;

    // 名称
    public String name;

    private DataFragment() {}

    /**
     * Sorted ascending by id. Ids 20000008 through 20000012 have no row, so get returns null for
     * them.
     */
    private static Map<Integer, DataFragment> items = new TreeMap<>();

    public static DataFragment get(final int id) {
        return items.get(id);
    }

    public static Map<Integer, DataFragment> getAll() {
        // Returns the map itself, so changes made by a caller are seen by every later get.
        return items;
    }

    static {
        DataFragment item;

        // name="Blender" 名称
        // id=20000001 id
        item = new DataFragment();
        item.id = 20000001;
        item.name = "Blender";
        items.put(20000001, item);

        // name="Green Material" 名称
        // id=20000002 id
        item = new DataFragment();
        item.id = 20000002;
        item.name = "Green Material";
        items.put(20000002, item);

        // name="Blue Material" 名称
        // id=20000003 id
        item = new DataFragment();
        item.id = 20000003;
        item.name = "Blue Material";
        items.put(20000003, item);

        // name="Yellow Material" 名称
        // id=20000004 id
        item = new DataFragment();
        item.id = 20000004;
        item.name = "Yellow Material";
        items.put(20000004, item);

        // name="Meat Material" 名称
        // id=20000005 id
        item = new DataFragment();
        item.id = 20000005;
        item.name = "Meat Material";
        items.put(20000005, item);

        // name="Red Material" 名称
        // id=20000006 id
        item = new DataFragment();
        item.id = 20000006;
        item.name = "Red Material";
        items.put(20000006, item);

        // name="Purple Material" 名称
        // id=20000007 id
        item = new DataFragment();
        item.id = 20000007;
        item.name = "Purple Material";
        items.put(20000007, item);

        // name="Primary Formula" 名称
        // id=20000013 id
        item = new DataFragment();
        // The ids jump from 20000007 to 20000013 here.
        item.id = 20000013;
        item.name = "Primary Formula";
        items.put(20000013, item);

        // name="Advanced Formula" 名称
        // id=20000014 id
        item = new DataFragment();
        item.id = 20000014;
        item.name = "Advanced Formula";
        items.put(20000014, item);

    }
}
