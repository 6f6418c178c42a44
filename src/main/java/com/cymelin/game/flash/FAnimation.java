/*
 * Builds a table of KFrames, one per frame number, from a parsed Xfl. Its length is the largest
 * frame end over all layers; each layer fills its own slot in every KFrame, and motion tween
 * frames get elements interpolated toward the next key frame. getKeyFrame maps play time to an
 * index within first..last at frameDuration seconds a frame.
 */
package com.cymelin.game.flash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cymelin.game.flash.xfl.DOMFrame;
import com.cymelin.game.flash.xfl.DOMLayer;
import com.cymelin.game.flash.xfl.Xfl;

import java.util.List;
import java.util.Map;

/**
 * Key frames built from an Xfl. Play mode 2 loops; any other plays once and holds the last frame.
 */
public class FAnimation {
	public String name;
	// Flash point drawn at the actor's centre
	public float X, Y;
	/**
	 * 1/24 second, 24 frames a second.
	 */
	public float frameDuration = 0.041666668F;
	ModifyManager modifyManager;
	KFrame[] keyFrames;
	int playMode, first, last;

	public FAnimation(Xfl xfl, Map<String, TextureRegion> textures, float x, float y, int playMode) {
		name = xfl.name;
		X = x;
		Y = y;
		this.playMode = playMode;
		List<DOMLayer> layers = xfl.timelines.layers;
		int count = 1;
		for (DOMLayer layer : layers) {
			for (DOMFrame frame : layer.frames) {
				// A frame at index 10 lasting 5 ends at 15, so at least 15 KFrames.
				count = Math.max(count, frame.index + frame.duration);
			}
		}
		keyFrames = new KFrame[count];
		for (int i = 0; i < count; i++) {
			keyFrames[i] = new KFrame(this, i, layers.size());
		}
		// XFL lists the top layer first
		for (int l = 0; l < layers.size(); l++) {
			DOMLayer layer = layers.get(l);
			// Reversed so slot 0 is the bottom layer and KFrame draws bottom to top.
			int slot = layers.size() - 1 - l;
			for (KFrame kFrame : keyFrames) {
				// Every KFrame first gets an empty layer, so frame numbers no DOMFrame covers draw
				// nothing there.
				kFrame.layers[slot] = new Frame(layer.name, new FrameElement[0]);
			}
			for (int f = 0; f < layer.frames.size(); f++) {
				DOMFrame frame = layer.frames.get(f);
				DOMFrame next = f + 1 < layer.frames.size() ? layer.frames.get(f + 1) : null;
				int n = frame.elements == null ? 0 : frame.elements.size();
				for (int i = frame.index; i < frame.index + frame.duration; i++) {
					FrameElement[] elements = new FrameElement[n];
					// Progress through the span, from 0 up to but not 1; with duration 4 and i two
					// past index, p is 0.5.
					float p = (float) (i - frame.index) / frame.duration;
					// Acceleration is a percentage bend: at p 0.5 and acceleration 100, eased is
					// 0.5 + 1 * 0.25 = 0.75.
					float eased = p + frame.acceleration / 100f * p * (1 - p);
					for (int e = 0; e < n; e++) {
						// Elements pair with the next key frame's by list position; an element
						// with no partner stays static.
						if (frame.motion && next != null && next.elements != null && e < next.elements.size()) {
							elements[e] = new FrameElement(frame.elements.get(e), next.elements.get(e), p, eased, textures, this);
						} else {
							elements[e] = new FrameElement(frame.elements.get(e), textures, this);
						}
					}
					keyFrames[i].layers[slot] = new Frame(layer.name, elements);
				}
			}
		}
		setDuration(0, 0);
	}

	/**
	 * Plays frames first to last; last 0 means to the end.
	 */
	public void setDuration(int first, int last) {
		this.first = first;
		// With 10 key frames, last 0 becomes 9.
		this.last = last == 0 ? keyFrames.length - 1 : last;
	}

	public int getKeyFrameIndex(float stateTime) {
		// At stateTime 0.5, n is 12; with first 0 and last 9, count is 10, so looping gives 2 and
		// the other modes hold at 9.
		int n = (int) (stateTime / frameDuration), count = last - first + 1;
		return first + (playMode == 2 ? n % count : Math.min(n, count - 1));
	}

	public KFrame getKeyFrame(float stateTime) {
		return keyFrames[getKeyFrameIndex(stateTime)];
	}

	public boolean isAnimationFinished(float stateTime) {
		// True once n passes last - first in either play mode; with 10 frames, from n 10.
		return (int) (stateTime / frameDuration) > last - first;
	}

	public ModifyManager getModifyManager() {
		return modifyManager;
	}

	public void setModifyManager(ModifyManager modifyManager) {
		this.modifyManager = modifyManager;
	}
}
