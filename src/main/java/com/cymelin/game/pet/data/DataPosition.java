/*
 * Caches actor layout data read from UI layout files. parse loads a file through
 * CocoStudioUIEditor and stores the position, origin, scale, rotation, colour and name of each
 * visible actor whose name is digits and underscores. Entries go into the static items map, keyed
 * by that name. get(id) collects entries whose key starts with the id, sorted by index. On a miss,
 * it parses the file named from the id's digits, at most once per file, and otherwise retries with
 * the id's last digit set to 1.
 */
package com.cymelin.game.pet.data;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cymelin.game.uitool.cocos2d.CocoStudioUIEditor;
import com.cymelin.game.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class DataPosition {

	/**
	 * A later parse with an equal actor name replaces the earlier entry.
	 */
	private static Map<String, DataPosition> items = new HashMap<String, DataPosition>();
	/**
	 * Names of files already parsed, so a file that yields no match is not read again.
	 */
	private static Set<String> hasLoaded = new HashSet<String>();

	/**
	 * Any exception, including a bad number in a name, is logged as a missing file; entries stored
	 * before the failure remain.
	 */
	public static void parse(String fileName) {
		try {
			Map<String, Actor> map = CocoStudioUIEditor
					.parseJsonFile(fileName).getActorMap();

			for (String name : map.keySet()) {

				if (!map.get(name).isVisible())
					continue;

				Pattern pattern = Pattern.compile("[0-9_]*");

				// Names such as "10020001_3" pass; any other character skips the actor.
				if (!pattern.matcher(name).matches())
					continue;

				DataPosition tmp = new DataPosition();

				tmp.x = map.get(name).getX();
				tmp.y = map.get(name).getY();
				tmp.originX = map.get(name).getOriginX();
				tmp.originY = map.get(name).getOriginY();
				tmp.scaleX = map.get(name).getScaleX();
				tmp.scaleY = map.get(name).getScaleY();
				tmp.color = map.get(name).getColor();
				tmp.rotation = map.get(name).getRotation();
				tmp.name = map.get(name).getName();

				// Splits at the last underscore: "10020001_3" gives id 10020001 and index 3.
				// Without an underscore the index is -1, which sorts first.
				if (tmp.name.contains("_")) {
					tmp.id = Integer
							.parseInt(tmp.name.substring(0,
									tmp.name.lastIndexOf("_")));
					tmp.index = Integer.parseInt(tmp.name.substring(tmp.name
							.lastIndexOf("_") + 1));
				} else {
					tmp.id = Integer.parseInt(tmp.name);
					tmp.index = -1;
				}

				items.put(name, tmp);
			}

		} catch (Exception e) {
			LogUtils.error(DataPosition.class, fileName + " not exist!");
		}

	}

	public static List<DataPosition> get(int id) {

		List<DataPosition> list = new ArrayList<DataPosition>();

		for (String key : items.keySet()) {
			if (key.startsWith(id + ""))
				list.add(items.get(key));
		}

		// The id needs at least eight digits. For 10020001, charAt(3) gives scene 2 and charAt(7)
		// gives suit 1, so loadName is "scene2_1".
		int sceneId = String.valueOf(id).charAt(3) - '0';
		int suitId = String.valueOf(id).charAt(7) - '0';
		String loadName = "scene" + sceneId + "_" + suitId;

		if (list.size() == 0) {
			// The recursive call finds loadName already in hasLoaded, so it cannot parse the same
			// file twice.
			if (!hasLoaded.contains(loadName)) {
				parse(loadName);
				hasLoaded.add(loadName);
				list = get(id);
			} else {
				if (suitId != 1) {
					LogUtils.debug(DataPosition.class, "id:\t" + id
							+ "\tsuitid:\t" + suitId);
					// For eight-digit ids this sets the last digit to 1, e.g. 10020003 becomes
					// 10020001; with suit 1 the empty list is returned.
					list = get(id / 10 * 10 + 1);
				}
			}

		} else {

			Collections.sort(list, new Comparator<DataPosition>() {

				@Override
				public int compare(DataPosition o1, DataPosition o2) {
					return o1.index - o2.index;
				}
			});

		}

		return list;
	}

	private DataPosition() {
	}

	public int id;
	public int index;
	public String name;

	public float x;
	public float y;
	public float originX;
	public float originY;
	public float scaleX;
	public float scaleY;
	public float rotation;

	public Color color;

	private static int[] posFileNum = { 5, 5, 5, 5 };
}
