/*
 * Draws its image clipped to a fraction of its size, giving a bar that fills from the left when
 * horizontal or from the bottom otherwise.
 */
package com.cymelin.game.scene.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.cymelin.game.scene.actor.ui.THImage;

/**
 * 进度条底层，必须为图片
 * 
 */
public class ProgressBar extends THImage {

	private boolean horizontal;
	private float percent;

	public ProgressBar(TextureRegion region, boolean horizontal) {
		super(region);
		this.horizontal = horizontal;
		this.setTouchable(Touchable.disabled);
	}

	public void setProgress(float percent) {
		// Clamped to 0..1, so 1.5 shows the full bar and -0.2 an empty one.
		if (percent < 0)
			percent = 0;
		else if (percent > 1)
			percent = 1;
		this.percent = percent;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Flushing first keeps earlier sprites outside the clip; the inner flush draws the image
		// before the clip ends, and at 0 the empty clip draws nothing.
		batch.flush();
		if (horizontal) {
			if (clipBegin(getX(), getY(), getWidth() * percent, getHeight())) {
				super.draw(batch, parentAlpha);
				batch.flush();
				clipEnd();
			}
		} else {
			if (clipBegin(getX(), getY(), getWidth(), getHeight() * percent)) {
				super.draw(batch, parentAlpha);
				batch.flush();
				clipEnd();
			}
		}
	}
}
