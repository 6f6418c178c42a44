/*
 * Serves settings read from config.properties in the process's working directory, held in a static
 * map that get fills on first use. init clears and refills that same map in place, while reset
 * loads into a fresh map and only then swaps it in, so readers never see it half-filled.
 */
package com.doodlemobile.gameserver.common;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Set;

public class ConfigUtil {
	private static Map<String, String> configMap = new HashMap<String, String>();

	/**
	 * An unknown key gives an empty string; if the file is missing the map stays empty, so every
	 * call retries the load.
	 */
	public static String get(String key) {
		if (configMap.isEmpty()) {
			init();
		}
		if (configMap.containsKey(key)) {
			return configMap.get(key);
		}
		return "";
	}

	public static void init() {
		configMap.clear();
		load(configMap);
	}

	public static void reset() {
		Map<String, String> configs = new HashMap<String, String>();
		configs.clear();
		load(configs);
		configMap = configs;
	}

	private static void load(Map<String, String> configs) {
		ResourceBundle bundle = null;
		try (FileInputStream input = new FileInputStream(
					System.getProperty("user.dir") + File.separator
							+ "config.properties")) {
			bundle = new PropertyResourceBundle(input);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// config file missing or unreadable: leave the map empty
		if (bundle == null) {
			return;
		}
		Set<String> keySet = bundle.keySet();

		for (String key : keySet) {
			configs.put(key, bundle.getString(key));
		}
	}
}
