/*
 * Shows a flash animation as a scene2d Actor. The constructors either take a ready FAnimation or
 * read a Java-serialized Xfl from an internal file and build the animation from atlas or map
 * regions. act keeps adding delta to stateTime, and draw, only in the Play state, asks the
 * animation for the key frame at that time and draws it at the actor's position and size. play
 * restarts the time at 0.
 */
package com.cymelin.game.flash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cymelin.game.flash.xfl.Xfl;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;

public class XflActor extends Actor implements Cloneable{
	public static enum State {
		Play, Idel
	};
	public FAnimation anim;
	public float stateTime = 0;
	/**
	 * Starts idle, so nothing is drawn until play or setState(Play) is called.
	 */
	State state = State.Idel;

	
	public XflActor(FAnimation anim) {
		super();
		this.anim = anim;
	}
	
	/**
	 * Reads the serialized Xfl, records the asset path as its name, and builds the animation from
	 * every region of the atlas; a read error is printed and xfl stays null.
	 */
	public XflActor(String xflName, TextureAtlas textureAtlas, float offsetX, float offsetY, int playMode) {
		Xfl xfl = null;
		FileHandle fileHandle = Gdx.files.internal(xflName);
		try {
			ObjectInputStream oin = new ObjectInputStream(fileHandle.read());
			xfl = (Xfl) oin.readObject();
			xfl.name = xflName ;
			oin.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		stateTime = 0;
		state = State.Idel;
		anim = new FAnimation(xfl,getRegions(textureAtlas), offsetX, offsetY, playMode);
	}

	/**
	 * Same loading as the atlas constructor, but the regions come ready-made from the caller's
	 * map.
	 */
	public XflActor(String xflName, Map<String, TextureRegion> map, float offsetX, float offsetY, int playMode) {
		Xfl xfl = null;
		FileHandle fileHandle = Gdx.files.internal(xflName);
		try {
			ObjectInputStream oin = new ObjectInputStream(fileHandle.read());
			xfl = (Xfl) oin.readObject();
			oin.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		stateTime = 0;
		state = State.Idel;
		anim = new FAnimation(xfl, map, offsetX, offsetY, playMode);
	}
	
	
	private Map<String, TextureRegion> getRegions(TextureAtlas textureAtlas) {
		Map<String, TextureRegion> map = new HashMap<String, TextureRegion>();
		for (TextureAtlas.AtlasRegion region : textureAtlas.getRegions()) {
			// Indexed regions get the key name_index, so region walk with index 3 becomes walk_3,
			// while an index of 0 or below keeps the plain name walk.
			if (region.index > 0) {
				map.put(region.name+"_"+region.index, region);
			}else {
				map.put(region.name , region);
			}
		}
		return map;
	}
	/**
	 * Restarts from time 0 on every call.
	 */
	public void play() {
		state = State.Play;
		stateTime = 0;
	}

	/**
	 * Keeps stateTime, which act goes on advancing while idle.
	 */
	public void stop() {
		state = State.Idel;
	}

	public void setState (State state) {
		this.state = state;
	}
	
	public float getSpeed() {
		// 0.041666668 is 1/24 s, so speed is the rate relative to 24 frames per second:
		// setSpeed(2) sets frameDuration to 1/48 s, and getSpeed then returns 2.
		return 0.041666668F/ anim.frameDuration;
	}
	
	public void setSpeed (float speed) {
		anim.frameDuration = 0.041666668F/ speed;
	}
	
	public float getFrameDuration() {
		return anim.frameDuration;
	}
	

	@Override
	public void act(float delta) {
		// Time advances in every state; a key frame is chosen from it only when drawing.
		stateTime+= delta;
		super.act(delta);
	}
	
	@Override
	public XflActor clone() throws CloneNotSupportedException {
		// Object.clone copies field references, so the copy shares anim with this actor; only its
		// playback state is reset.
		XflActor re = (XflActor) super.clone();
		re.state = State.Idel;
		re.stateTime = 0 ;
		return re;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (state == State.Play) {
			anim.getKeyFrame(stateTime).draw(batch, parentAlpha, getX(), getY(), getWidth(), getHeight());
		}
	}
	
	public boolean isXflFinished() {
		return anim.isAnimationFinished(stateTime);
	}

	/**
	 * 
	 * @return Xfl当前帧
	 */
    public int getKeyFrameIndex() {
		return anim.getKeyFrameIndex(stateTime);
    }
	
}
