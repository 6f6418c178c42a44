/*
 * Loads textures lazily from local storage and caches them per scene class, so each scene's images
 * are read once and disposed of together. Callers fetch through getLocalTextureRegion and call
 * releaseCachedTextures for that class when done; until then the textures stay loaded.
 */
package com.cymelin.game.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cymelin.game.scene.screen.THScene;

import java.util.HashMap;
import java.util.Map;

public class THTextureCache {
	/** 临时存储头像的Map*/
	private final static Map<Class<? extends THScene>, Map<String, TextureRegion>> cacheTextures = new HashMap<Class<? extends THScene>, Map<String, TextureRegion>>();
	
	public static TextureRegion getLocalTextureRegion(Class<? extends THScene> clazz, String fileName){
		Map<String, TextureRegion> clazzTextures = cacheTextures.get(clazz);
		if(clazzTextures == null){
			clazzTextures = new HashMap<String, TextureRegion>();
			cacheTextures.put(clazz, clazzTextures);
		}
		
		TextureRegion avatar = null;
		// A file name that is already cached is returned without touching storage. A missing file
		// returns null and is not cached, so it is looked up again on the next call.
		if(clazzTextures.containsKey(fileName)){
			avatar = clazzTextures.get(fileName);
		}else{
			FileHandle file = Gdx.files.local(fileName);
			if(file.exists()){
				Texture texture =  new Texture(file);
				avatar = new TextureRegion(texture);
				clazzTextures.put(fileName, avatar);
			}
		}
		return avatar;
	}
	
	
	public static void releaseCachedTextures(Class<? extends THScene> clazz){
		// Disposes of every texture loaded for this class and drops its map, so regions handed out
		// earlier must no longer be drawn.
		if(cacheTextures.get(clazz) != null){
			for(TextureRegion region : cacheTextures.get(clazz).values()){
				if(region.getTexture() != null)
					region.getTexture().dispose();
			}
			cacheTextures.remove(clazz);
		}
	}
}
