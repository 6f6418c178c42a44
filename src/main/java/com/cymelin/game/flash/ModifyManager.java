/*
 * Holds run-time edits to a flash animation: extra images drawn attached to a named frame or on
 * top of everything, plus a set of names to remove, a picture-replacement map and a public
 * String-to-Color map. Each extra image follows the first element of a chosen layer in the current
 * keyframe, shifted by a fixed offset, and can be limited to a range of keyframe indexes. The
 * animation code calls draw for each frame it draws and drawTop for the top images. Names are
 * checked for reuse before an image is added.
 */
package com.cymelin.game.flash;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ModifyManager {
	
	/**
	 * One extra image placed relative to a layer; name identifies it for lookup and removal, and
	 * begin/end limit which keyframe indexes show it.
	 */
	public class InsertFrame {
		public String name;
		public TextureRegion region;
		// /点位修正
		public float offsetX;
		public float offsetY;
		// / insert in which layer
		public String followLayer;
		// / frame index
		public int begin;
		public int end;

		public InsertFrame(String name, TextureRegion region, float offsetX, float offsetY, String followLayer) {
			super();
			this.name = name;
			this.region = region;
			this.offsetX = offsetX;
			this.offsetY = offsetY;
			this.followLayer = followLayer;
		}

		/**
		 * 
		 * @param beginIndex
		 * @param endIndex 0 means continue
		 */
		public void setDuration(int beginIndex, int endIndex) {
			this.begin = beginIndex;
			this.end = endIndex;
		}

		/**
		 * Linear search of the keyframe's layers for the first one whose name equals the argument;
		 * returns null when none matches.
		 */
		private Frame getFrameByName(KFrame kFrame , String name) {
			for (Frame frame : kFrame.layers) {
				if (frame.name.equals(name)) {
					return frame;
				}
			}
			return null;
		}

		public void draw(Batch batch, float parentAlpha, float x, float y, KFrame kFrame) {
			// An end of 0 shows the image on every keyframe; otherwise begin/end form a half-open
			// range, so begin 2 and end 5 draw on indexes 2, 3 and 4, and a nonzero end with begin
			// >= end never draws.
			if (end == 0 || (begin < end && kFrame.index >= begin && kFrame.index < end)) {
				// The batch tint is saved as packed bits and restored after drawing, so the white,
				// parent-alpha tint used here does not carry into later draws.
				float color = batch.getColor().toFloatBits();
				batch.setColor(1.0f, 1.0f, 1.0f, parentAlpha);
				Frame frame = getFrameByName(kFrame, followLayer);
				// The position comes from the first two vertex values of the followed layer's
				// first element, so the image moves with that layer, and the offsets are added on
				// top.
				float[] vert = frame.elements[0].vertices;
				batch.draw(region, x + offsetX + vert[0], y + offsetY + vert[1]);
				batch.setPackedColor(color);
			}
		}
	}

	Array<InsertFrame> bottomFrames = new Array<InsertFrame>();
	Array<InsertFrame> topFrames = new Array<InsertFrame>();
	/**
	 * Keyed by the name of the frame the image is attached to, not by the image's own name; draw
	 * looks up the frame that is being drawn.
	 */
	HashMap<String, InsertFrame> insertFrames = new HashMap<String, InsertFrame>();
	/**
	 * Maps an old picture name to its replacement; replacePicture adds entries and
	 * removeReplacePics clears them all.
	 */
	HashMap<String, String> replacePics = new HashMap<String, String>();
	/**
	 * Names collected by removeFrameFromOriginFlash; a repeated name is stored once.
	 */
	Set<String> removeFrames = new HashSet<String>();
	public HashMap<String, Color> changeColor = new HashMap<String, Color>();
	
	/**
	 * Called per frame of the animation; draws the image attached under that frame's name, if
	 * there is one.
	 */
	void draw (Batch batch, float parentAlpha ,float x, float y, KFrame ff ,Frame frame) {
		if (insertFrames.containsKey(frame.name)) {
			insertFrames.get(frame.name).draw(batch, parentAlpha, x, y, ff);
		}
	}
	
	/**
	 * Draws every top image in insertion order, so later inserts cover earlier ones.
	 */
	void drawTop (Batch batch, float parentAlpha ,float x, float y, KFrame ff) {
		for (InsertFrame frame : topFrames) {
			frame.draw(batch, parentAlpha, x, y, ff);
		}
	}
	
	/**
	 * Rejects a name that is already a key of insertFrames or the name of any top image, by
	 * throwing IllegalArgumentException.
	 */
	private void checkNameUsed(String name) {
		/************************************************ 名字不能重复使用 ***********************************/
		if (insertFrames.containsKey(name)) {
			throw new IllegalArgumentException("The Name \"" + name + "\" has been used !");
		}
		for (InsertFrame insertFrame : topFrames) {
			if (insertFrame.name.equals(name)) {
				throw new IllegalArgumentException("The Name \"" + name + "\" has been used !");
			}
		}
	}
	
	public void insertFrame(String name, TextureRegion region, float offsetX, float offsetY, String frameName, String followLayer) {
		checkNameUsed(name);
		// A second insert for the same frameName replaces the earlier entry in the map.
		insertFrames.put(frameName, new InsertFrame(name, region, offsetX, offsetY, followLayer));
	}
	
	public void insertFrameTop (String name, TextureRegion region, float offsetX, float offsetY, String followLayer) {
		checkNameUsed(name);
		topFrames.add(new InsertFrame(name, region, offsetX, offsetY, followLayer));
	}
	
	/**
	 * Checks insertFrames keys first, then the names of the top images; returns null if neither
	 * matches.
	 */
	public InsertFrame getFrame(String name) {
		if (insertFrames.containsKey(name)) {
			return insertFrames.get(name);
		}
		for (InsertFrame insertFrame : topFrames) {
			if (insertFrame.name.equals(name)) {
				return insertFrame;
			}
		}
		return null;
	}
	
	/**
	 * Finds the target the same way getFrame does and removes only the first match; an unknown
	 * name does nothing.
	 */
	public void removeFrame(String name) {
		if (insertFrames.containsKey(name)) {
			insertFrames.remove(name);
			return;
		}
		for (InsertFrame insertFrame : topFrames) {
			if (insertFrame.name.equals(name)) {
				topFrames.removeValue(insertFrame, true);
				return;
			}
		}
	}
	
	public void removeFrameFromOriginFlash(String name) {
		removeFrames.add(name);
	}
	
	public void removeReplacePics() {
		replacePics.clear();
	}
	
	public void replacePicture(String pictureOld,String pictureNew) {
		replacePics.put(pictureOld, pictureNew);
		
	}

}
