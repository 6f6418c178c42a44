/*
 * Constructing Assets fills the shared TH registry with one AssetManager and one instance of each
 * asset helper. load and unload wrap that manager so that a file already in the requested state is
 * skipped.
 */
package com.cymelin.game.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.cymelin.game.TH;

public class Assets {

	public Assets() {
			// TH.assets, TH.manager and TH.prop are set first because later helper constructors
			// call TH.assets.load and read TH.prop.
			TH.assets = this;
			TH.manager = new AssetManager();
			TH.prop = new Prop();
			TH.atlas = new Textures();
			TH.sound = new Sounds();
			TH.font = new Fonts();
			TH.shader = new Shaders();
			TH.particle = new Particle();
			TH.xfl = new Xfls();
	}

	/**
	 * 资源加载完成后再加载xfl文件
	 */
	public void loadAfterReady() {
		TH.xfl.loadAfterReady();
	}

	public <T> void load(String filename, Class<T> clazz) {
		if (!TH.manager.isLoaded(filename, clazz)) {
			TH.manager.load(filename, clazz);
		}
	}

	public <T> void unload(String filename, Class<T> clazz) {
		if (TH.manager.isLoaded(filename, clazz)) {
			TH.manager.unload(filename);
		}
	}

}
