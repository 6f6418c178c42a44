/*
 * Multi-state button that draws one of its regions and moves to the next region on each click,
 * wrapping at the end.
 */
package com.cymelin.game.scene.actor.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 多状态的切换按钮,点击时调用regions的下一个Region
 *
 */
public class ThSwitchButton extends AbstractButton {
	private TextureRegion[] regions;
	private int index;
	
	
	public ThSwitchButton(TextureRegion[] regions) {
		this(regions, 0);
	}
	
	public ThSwitchButton(TextureRegion[] regions, int index) {
		// The base button is built from the first region, while draw always uses regions[index].
		super(regions[0]);
		this.regions = regions;
		this.index = index;
		if( regions == null || regions.length == 0){
			throw new IllegalArgumentException("The regions have none content in it.");
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		drawTexture(batch, parentAlpha,regions[index]);
		
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		// The index must lie in 0..regions.length-1, because draw indexes the array directly.
		this.index = index;
	}

	public TextureRegion[] getRegions() {
		return regions;
	}

	public void setRegions(TextureRegion[] regions) {
		this.regions = regions;
	}

	@Override
	protected void clicked(InputEvent event, float x, float y) {
		// Cycles through the regions. With 3 regions, index 2 goes to 0.
		index = (index + 1) % regions.length;
	}
	
}
