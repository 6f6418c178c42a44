/*
 * Builds one XflActor per DataFlash entry that names an xfl file and caches it by the entry's
 * name; getXfl serves the actors from that cache. Each actor is read from the internal file
 * "xfl/<xfl>.dat" and drawn from the "flash" atlas. loadAfterReady must run before getXfl can
 * return anything other than null. Every actor it loads shares the same ModifyManager.
 */
package com.cymelin.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.cymelin.game.TH;
import com.cymelin.game.flash.ModifyManager;
import com.cymelin.game.flash.XflActor;
import com.cymelin.game.pet.data.generated.DataFlash;

import java.util.HashMap;
import java.util.Map;

public class Xfls {
	private static final String PATH = "xfl";
	public static final float POS_X = 255.3f;
	public static final float POS_Y = 497.6f;
	private Map<String, XflActor> xfls = new HashMap<String, XflActor>();
	
	private boolean ready;
	Xfls(){
	}
	
	public ModifyManager modifyManager = new ModifyManager();
	// 按DataFlash配置一次性加载所有动画
	public void loadAfterReady() {
		// The ready flag makes repeat calls no-ops, so actors are created at most once per
		// successful load.
		if(ready) return;
		for(DataFlash flash: DataFlash.getAll().values()){
			if(flash.xfl==null||flash.xfl.equals("")) continue;
			XflActor actor = null;
			// A few xfl names get their own origin, play mode, size or speed. Any other name is
			// placed at POS_X/POS_Y with play mode 0.
			if(flash.xfl.equals("shit4")){
				actor = loadXfl(flash.name,flash.xfl,36f,36f, 2);
				if(actor!=null) actor.setSize(64, 47);
			}else if(flash.xfl.equals("swing")){
				actor = loadXfl(flash.name,flash.xfl,109f,84f, 2);
				if(actor!=null) actor.setSize(135, 85);
			}else if(flash.xfl.equals("love")){
				actor = loadXfl(flash.name,flash.xfl,200f,520f, 0);
				if(actor!=null) actor.setSize(64, 47);
			}else if(flash.xfl.equals("lang1")){
				actor = loadXfl(flash.name,flash.xfl,96.15f,176.59999f, 0);
				if(actor!=null) actor.setSize(64, 47);
			}else if(flash.xfl.equals("lang2")){
				actor = loadXfl(flash.name,flash.xfl,156.95f,166.95f, 0);
				if(actor!=null) actor.setSize(64, 47);
			}else if(flash.xfl.equals("right_jump")){
				actor = loadXfl(flash.name,flash.xfl,252,377, 0);
				if(actor!=null) actor.setSpeed(3.0f);
			}
			else if(flash.xfl.equals("right_wait")){
				actor = loadXfl(flash.name,flash.xfl,252,377, 0);
				if(actor!=null) actor.setSpeed(1.2f);
			}
			else {
				actor = loadXfl(flash.name,flash.xfl,Xfls.POS_X,Xfls.POS_Y, 0);
			}
			// loadXfl returns null when the .dat file is absent, so such entries are skipped here
			// and getXfl later falls back to "breath".
			if(actor!=null){
				actor.setName(flash.name);
				actor.anim.setDuration(flash.first, flash.last);
				actor.anim.setModifyManager(modifyManager);
			}
		}
		ready = true;
	}
	
	public boolean isReady() {
		return ready;
	}
	private String getUrl(String name){
		return PATH + "/" + name + ".dat";
	}
	
	public XflActor getXfl(String name){
		if(name==null) return null;
		XflActor xfl= xfls.get(name);
		// An unknown name falls back to the "breath" actor, and gives null if that was never
		// loaded either.
		if(xfl==null) xfl=xfls.get("breath");
		return xfl;
	}
	public XflActor loadXfl(String name,String xflName, int playMode){
		return loadXfl(name, xflName, 0, 0, playMode);
	}
	public XflActor loadXfl(String name,String xflName, float x,float y, int playMode){
		// For example, xflName "swing" resolves to "xfl/swing.dat".
		FileHandle path = Gdx.files.internal(getUrl(xflName));
	    if(!path.exists()){
	    	return null;
	    }
		XflActor xfl= new XflActor(getUrl(xflName),TH.atlas.get("flash"),x,y, playMode);
		xfl.setName(name);
		// An actor loaded later under the same name replaces the cached one.
		xfls.put(name,xfl);
		return xfl;
	}
}
