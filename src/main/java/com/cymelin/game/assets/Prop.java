/*
 * Loads three property files, assets, config and xfl, from property/<name>.properties once at
 * construction, then serves lookups by file prefix and key. The typed getters parse the text
 * returned by getProperty. getConfigPropertySplits and getConfigProperties read only config. A
 * missing file or key is logged and yields null.
 */
package com.cymelin.game.assets;

import com.badlogic.gdx.Gdx;
import com.cymelin.game.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 属性文件信息
 *
 */
public class Prop {

	private final static String PATH = "property";

	private final Map<String, Properties> props = new HashMap<String, Properties>();

	Prop() {
		props.put("assets", new Properties());
		props.put("config", new Properties());
		props.put("xfl", new Properties());
		// One IOException ends the loop, so any file not yet read stays an empty Properties
		// object, and lookups on it log the key as missing.
		try {

			for (String propKey: props.keySet()) {
				InputStream in = Gdx.files.internal(getUrl(propKey)).read();
				try {
					props.get(propKey)
							.load(in);
				} finally {
					// The finally block closes the stream even when load throws.
					in.close();
				}
			}
		} catch (IOException e) {
			LogUtils.error(Assets.class, "Load *.properties error!");
			e.printStackTrace();
		}
	}

	private String getUrl(String name) {
		return PATH + '/' + name + ".properties";
	}

	/**
	 * 根据key获取属性值，key所在文件是config
	 * 
	 * @param key
	 * @return
	 */
	public String getConfigProperty(String key) {
		return getProperty("config", key);
	}

	/**
	 * 根据key获取属性值，返回string类型值，需要传入property文件的前缀如config、assets
	 * 
	 * @param file
	 * @param key
	 * @return
	 */
	public String getProperty(String file, String key) {
		Properties prop = props.get(file);
		if (prop == null) {
			LogUtils.error(Prop.class, "Poroperty File: " + file + " is missing!");
			return null;
		}
		String value = prop.getProperty(key);
		if (value == null) {
			LogUtils.error(Prop.class, "Poroperty: " + key + " not exist!");
		}
		return value;
	}

	/**
	 * 根据key获取属性值，key所在文件是config，返回int类型
	 * 
	 * @param key
	 * @return
	 */
	public int getConfigIntProperty(String key) {
		return getIntProperty("config", key);
	}

	public int getIntProperty(String file, String key) {
		String value = getProperty(file, key);
		// A missing key passes null here, and Integer.parseInt then throws NumberFormatException;
		// non-numeric text throws the same way.
		return Integer.parseInt(value);
	}

	public float getConfigFloatProperty(String key) {
		return getFloatProperty("config", key);
	}

	public float getFloatProperty(String file, String key) {
		String value = getProperty(file, key);
		// Float.parseFloat throws on null or non-numeric text.
		return Float.parseFloat(value);
	}

	/**
	 * Package-level access to a whole file for other asset classes.
	 */
	Properties get(String file) {
		Properties prop = props.get(file);
		if (prop == null) {
			LogUtils.error(Prop.class, "Poroperty File: " + file + " is missing!");
			return null;
		}
		return prop;
	}

	/**
	 * 根据key获取属性值，key所在文件是config，返回split后的list
	 * 
	 * @param key
	 * @return
	 */
	public List<String> getConfigPropertySplits(String key) {
		String value = getConfigProperty(key);
		// Example: the value a:b:c gives [a, b, c], a fixed-size list backed by the split array.
		return value != null ? Arrays.asList(value.split(":")) : null;
	}

	/**
	 * 根据prefix获取属性值列表，key所在文件是config，返回config文件中所哟以prefix开头的属性值列表
	 * 
	 * @param keyPrefix
	 * @return
	 */
	public Map<String, String> getConfigProperties(String keyPrefix) {
		Properties prop = props.get("config");
		Map<String, String> map;
		if (prop == null) {
			LogUtils.error(Prop.class, "Poroperty File: config is missing!");
			return null;
		} else {
			map = new HashMap<String, String>();
		}
		// Example: the prefix level. with the keys level.1 and level.2 returns both keys with
		// their values.
		for (String propertyStr : prop.stringPropertyNames()) {
			if (propertyStr.startsWith(keyPrefix)) {
				map.put(propertyStr, prop.getProperty(propertyStr));
			}
		}
		// The map is empty when nothing matches. The constructor always registers config, so the
		// null branch above is not reached.
		return map;
	}
}
