/*
 * Manages texture atlases by name. load is read directly at construction and is always kept. flash
 * is queued on the shared AssetManager and is kept across screens. The other atlases follow the
 * list in each screen's ScreenAttr. loadScreenAtlas queues new atlases as null placeholders and
 * unloads the ones the new screen does not list. obtain must run after the manager finishes, and
 * it swaps the placeholders for the loaded atlases. Region, frame and nine-patch lookups search
 * every loaded atlas and return the first match.
 */
package com.cymelin.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.ScreenAttr;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.utils.LogUtils;
import com.cymelin.game.utils.Utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 图片资源
 * 
 */
public class Textures {


	// 本类实为Atlas的管理集，框架本身依赖的图片，在下面添加
	public final static String LOAD = "load";
	public final static String FLASH = "flash";

	// 图片资源文件
	private Map<String, TextureAtlas> loadedAtlas ;

	private static final String PATH = "atlas";

	Textures() {
		this.loadedAtlas = new HashMap<>();
		this.loadedAtlas.put(LOAD, new TextureAtlas(Gdx.files.internal(getUrl(LOAD))));
		TH.assets.load(getUrl(FLASH), TextureAtlas.class);
	}

	private String getUrl(String name) {
		// Example: the name ui gives atlas/ui.atlas, or atlas/ui_4444.atlas when Utils.isSmall is
		// set.
		return Utils.isSmall ? PATH + '/' + name + "_4444.atlas" : PATH + '/' + name + ".atlas";
	}

	public TextureAtlas get(String name) {
		return this.loadedAtlas.get(name);
	}
	
	public boolean loadScreenAtlas(Class<? extends THScene> screenClazz) {
		// Every atlas except load and flash starts out marked for removal; names the new screen
		// lists are struck off below.
		Set<String> needRemoves = new HashSet<>(this.loadedAtlas.keySet());
		needRemoves.remove(LOAD);
		needRemoves.remove(FLASH);
		for (String str : needRemoves) {
			LogUtils.log(Textures.class, "remove: ------ " + str);
		}
		// The screen class must carry ScreenAttr; because it is inherited, an annotation on a
		// superclass also counts.
		ScreenAttr attr = screenClazz.getAnnotation(ScreenAttr.class);
		String[] needAdds = attr.atlas();
		boolean needLoading = false;
		for (String str : needAdds) {
			LogUtils.log(Textures.class, "Load: ------ " + str);
			if (!this.loadedAtlas.keySet().contains(str)) {
				TH.assets.load(getUrl(str), TextureAtlas.class);
				// The null placeholder keeps the name in the key set, so obtain fetches it and
				// later calls do not queue it again. The lookups skip null entries.
				this.loadedAtlas.put(str, null);
				needLoading = true;
			}
			if (needRemoves.contains(str)) {
				needRemoves.remove(str);
			}
		}
		// Example: with ui and menu loaded and a new screen listing ui and game, menu is unloaded,
		// game is queued, ui is kept, and the method returns true.
		for (String str : needRemoves) {
			LogUtils.log(Textures.class, "unLoad: ------ " + str);
			TH.assets.unload(getUrl(str), TextureAtlas.class);
			this.loadedAtlas.remove(str);
		}
		// True when something new was queued, which means the manager has work to finish before
		// obtain.
		return needLoading;
	}

	public void obtain() {
		// flash is put first so the loop below refreshes it too. load is skipped because it was
		// never handed to the manager.
		this.loadedAtlas.put(FLASH, TH.manager.get(getUrl(FLASH),
				TextureAtlas.class));
		for (String str : this.loadedAtlas.keySet()) {
			if (str.equals(LOAD)) continue;
			LogUtils.log(Textures.class, "obtain: ------ " + str);
			this.loadedAtlas.put(str, TH.manager.get(getUrl(str),
					TextureAtlas.class));
		}
	}

	/**
	 * return the AtlasRegion with the param name
	 * 
	 * @param name
	 *            the picture name
	 * @return the region
	 */
	public final AtlasRegion findRegion(String name) {
		AtlasRegion region;
		if (name != null) {
			// HashMap order decides which atlas wins when several atlases share a region name.
			for (TextureAtlas atlas : this.loadedAtlas.values()) {
				if (atlas != null) {
					region = atlas.findRegion(name);
					if (region != null)
						return region;
				}
			}
		}
		return null;
	}

	/**
	 * return the AtlasRegion with the param index of the animation frames
	 * 
	 * @param name
	 *            the picture name
	 * @param index
	 *            the index
	 * @return the region
	 */
	public final AtlasRegion findRegion(String name, int index) {
		AtlasRegion region;
		if (name != null) {
			for (TextureAtlas atlas : this.loadedAtlas.values()) {
				if (atlas != null) {
					region = atlas.findRegion(name, index);
					if (region != null)
						return region;
				}
			}
		}
		return null;
	}

	/**
	 * return the animation frames with the param name of the pictures
	 * 
	 * @param name
	 *            the picture name
	 * @return the animation frames
	 */
	public final Array<AtlasRegion> findRegions(String name) {
		Array<AtlasRegion> regions;
		if (name != null) {
			for (TextureAtlas atlas : this.loadedAtlas.values()) {
				if (atlas != null) {
					regions = atlas.findRegions(name);
					// An empty result counts as a miss, so the search moves on to the next atlas.
					if (regions != null && regions.size > 0)
						return regions;
				}
			}
		}
		return null;
	}

	/**
	 * return the animation frames with the params of argc, each param is the
	 * name of picture
	 * 
	 * @param names
	 *            the names
	 * @return the animation frames
	 */
	public final Array<AtlasRegion> findRegions(String... names) {
		AtlasRegion region;
		// Names that are not found are dropped, so the result can be shorter than names. Null or
		// zero names give null.
		if (names != null && names.length != 0) {
			Array<AtlasRegion> regions = new Array<AtlasRegion>();
			for (String name : names) {
				region = findRegion(name);
				if (region != null)
					regions.add(region);
			}
			return regions;
		}
		return null;
	}

	public final Drawable findRegionDrawable(String name) {
		AtlasRegion region = findRegion(name);
		if (region == null)
			return null;
		// Each call wraps the shared region in a new drawable.
		return new TextureRegionDrawable(region);
	}

	public final NinePatch createPatch(String name) {
		if (name != null) {
			// This uses the same first-match search over the loaded atlases as findRegion.
			for (TextureAtlas atlas : this.loadedAtlas.values()) {
				if (atlas != null) {
					NinePatch ninePatch = atlas.createPatch(name);
					if (ninePatch != null)
						return ninePatch;
				}
			}
		}
		return null;
	}

	public final Drawable findPatchDrawable(String name) {
		NinePatch patch = createPatch(name);
		if (patch == null)
			return null;
		return new NinePatchDrawable(patch);
	}

}
