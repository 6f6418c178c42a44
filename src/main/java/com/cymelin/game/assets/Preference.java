/*
 * Keeps one save object per class in memory. Each object is read from libGDX Preferences as JSON
 * under the class's simple name, and it is AES-decrypted unless THGame.isTest is set. Setting is
 * always loaded, plus each class passed to the constructor. save writes every object back and
 * marks the store dirty, and flush persists to storage only if save has run since the last flush.
 * An empty or unreadable entry is replaced by a fresh object built from {} followed by init and
 * rebuild.
 */
package com.cymelin.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.google.gson.Gson;
import com.cymelin.game.TH;
import com.cymelin.game.THGame;
import com.cymelin.game.data.IAutoSave;
import com.cymelin.game.data.Setting;
import com.cymelin.game.utils.AES;
import com.cymelin.game.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 存档
 * 
 */
public class Preference {
	private Preferences preferences;
	private Map<Class<?>, Object> savePrefs;
	private Gson json;
	private boolean dirty;

	public Preference(Class<? extends IAutoSave>... clazzes) {
		TH.pref = this;
		this.json = new Gson();
		// The preferences file is named after the game name of the running THGame listener.
		this.preferences = Gdx.app.getPreferences(((THGame) Gdx.app.getApplicationListener())
				.getGameName());
		this.savePrefs = new HashMap<Class<?>, Object>();
		
		this.savePrefs.put(Setting.class, this.readFronJson(Setting.class));
		
		for (Class<?> clazz : clazzes) {
			this.savePrefs.put(clazz, this.readFronJson(clazz));
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T get(Class<T> clazz) {
		// Returns null for a class that the constructor did not register.
		return (T) clazz.cast(savePrefs.get(clazz));
	}

	// 重置所有存档
	public <T> void resetAll() {
		if (savePrefs == null) {
			return;
		}
		for (Class<?> clazz : savePrefs.keySet()) {
			LogUtils.log(clazz, "init ....");
			// Every registered class, Setting included, is rebuilt from an empty JSON object, then
			// init and rebuild run on it.
			T t = json.fromJson("{}", (Class<T>) clazz);
			if (t instanceof IAutoSave) {
				((IAutoSave) t).init();
				((IAutoSave) t).rebuild();
			}
			this.savePrefs.put(clazz, t);
		}
	}

	@SuppressWarnings("unchecked")
	protected <T> T readFronJson(Class<T> clazz) {
		String content = preferences.getString(clazz.getSimpleName());
		String jsonContent;
		T t;
		// test模式不加密
		if (THGame.isTest) {
			jsonContent = content;
		} else {
			jsonContent = AES.decrypt(content);
		}
		// This covers an absent value as well as the literal text null that Gson writes for a null
		// object.
		if (jsonContent == null || jsonContent.equals("") || jsonContent.equals("null")) {
			LogUtils.log(clazz, "init ....");
			t = json.fromJson("{}", clazz);
			if (t instanceof IAutoSave) {
				((IAutoSave) t).init();
				((IAutoSave) t).rebuild();
			}
		} else {
			try {
				LogUtils.log(clazz, "read ....");
				t = json.fromJson(jsonContent, clazz);
				((IAutoSave) t).rebuild();
			} catch (Exception e) {
				LogUtils.error(clazz, "error ....---" + e.getMessage());
				t = json.fromJson("{}", clazz);
				if (t instanceof IAutoSave) {
					((IAutoSave) t).init();
					((IAutoSave) t).rebuild();
				}
			}
		}
		return (T) t;
	}

	protected void writeToJson(Object obj) {
		String content = json.toJson(obj);
		String s;
		// test模式不加密
		if (THGame.isTest) {
			s = content;
		} else {
			s = AES.encrypt(content);
		}
		// The key is the simple class name, which matches the lookup in readFronJson.
		this.preferences.putString(obj.getClass().getSimpleName(), s);
	}

	public void save() {
		for (Object obj : savePrefs.values()) {
			writeToJson(obj);
		}
		// save only stages the values; dirty tells flush that preferences.flush is needed.
		dirty = true;
	}

	public void flush() {
		if (dirty) {
			dirty = false;
			LogUtils.debug(this, "preferences flushing ...");
			preferences.flush();
		}
	}
}
