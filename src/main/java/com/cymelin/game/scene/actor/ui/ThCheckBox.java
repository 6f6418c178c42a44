/*
 * Check box drawn as a background with a cross overlay chosen by its checked flag. Each click from
 * AbstractButton's listener flips checked, and the next draw picks frontCrossSelected or
 * frontCrossUnSelected.
 */
package com.cymelin.game.scene.actor.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ThCheckBox extends AbstractButton {
	private TextureRegion backgroud,frontCrossSelected,frontCrossUnSelected;
	private boolean checked;
	
	public ThCheckBox(TextureRegion backgroud, TextureRegion frontCrossSelected, TextureRegion frontCrossUnSelected) {
		super(backgroud);
		this.backgroud = backgroud;
		this.frontCrossSelected = frontCrossSelected;
		this.frontCrossUnSelected = frontCrossUnSelected;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The background is also the default region, so a null frontCrossSelected draws the
		// background again instead of nothing.
		drawTexture(batch, parentAlpha, backgroud);
		if (isChecked()) {
			drawTexture(batch, parentAlpha, frontCrossSelected);
		}else {
			// Skipping null here stops drawTexture from falling back to the background.
			if (frontCrossUnSelected != null) {
				drawTexture(batch, parentAlpha, frontCrossUnSelected);
			}
		}
	}
	public void setChecked(boolean checked)
	{
		this.checked = checked;
	}
	
	public boolean isChecked()
	{
		return checked;
	}
	
	@Override
	protected void clicked(InputEvent event, float x, float y) {
		setChecked(!checked);
	}
	
}
