/*
 * Draws one frame number's layers bottom to top, skipping those named in the modify manager's
 * removeFrames; the manager draws after each layer and once over all, both at the box's centre.
 */
package com.cymelin.game.flash;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Frame number index of an animation, its layers ordered bottom to top.
 */
public class KFrame {
	int index;
	Frame[] layers;
	FAnimation animation;

	KFrame(FAnimation animation, int index, int layerCount) {
		this.animation = animation;
		this.index = index;
		layers = new Frame[layerCount];
	}

	public void draw(Batch batch, float parentAlpha, float x, float y, float width, float height) {
		// Must be set before drawing; FAnimation leaves it null.
		ModifyManager modify = animation.modifyManager;
		for (Frame frame : layers) {
			if (modify.removeFrames.contains(frame.name)) continue;
			for (FrameElement element : frame.elements) {
				element.draw(batch, parentAlpha, x, y, width, height);
			}
			modify.draw(batch, parentAlpha, x + width / 2, y + height / 2, this, frame);
		}
		modify.drawTop(batch, parentAlpha, x + width / 2, y + height / 2, this);
	}
}
