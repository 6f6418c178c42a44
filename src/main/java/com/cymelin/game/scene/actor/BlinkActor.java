/*
 * Provides a color overlay: colorBlink flashes a color in front that fades out and hides, while
 * colorMask fades a color in behind its siblings and keeps it. Without a region, drawing pauses
 * the sprite batch to fill an 800×800 rectangle with the shape renderer, then resumes the batch.
 */
package com.cymelin.game.scene.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cymelin.game.utils.Utils;

public class BlinkActor extends Actor{

	/**
	 * Stays hidden until one of the blink or mask methods shows it.
	 */
	public BlinkActor(){
		setVisible(false);
	}

	private boolean clickClose;

	public boolean isClickClose() {
		return clickClose;
	}

	public void setClickClose(boolean clickClose) {
		this.clickClose = clickClose;
	}

	TextureRegion gaussiRegion;
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	public void colorBlink(float r, float g, float b, float a){
		gaussiRegion = null;
		toFront();
		clearActions();
		setColor(r, g, b, a);
		setVisible(true);
		
		// The fade runs from the given alpha to zero over 0.3 seconds before hiding.
		addAction(Actions.sequence( Actions.fadeOut(0.3f),Actions.hide()));
	}

	public void colorBlink(Color color){
		colorBlink(color.r, color.g, color.b, color.a);
	}
	
	public void colorMask(float r, float g, float b, float a){
		colorMask(new Color(r, g, b, a));
	}
	
	public void colorMask(Color color){
		gaussiRegion = null;
		toBack();
		clearActions();
		// Starting from clear makes the mask fade in from transparent to the target color over 0.3
		// seconds.
		setColor(Color.CLEAR);
		setVisible(true);
		addAction(Actions.sequence(Actions.color(color, 0.3f)));
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(gaussiRegion != null){
			
			batch.setColor(getColor());
			batch.draw(gaussiRegion, getX(), getY(), 800, 800);
		}else{
			float packColor = batch.getColor().toFloatBits();
			// The batch must end before the shape renderer begins, and the packed color is
			// restored after begin so later actors keep their tint.
			batch.end();
	
			Utils.shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
	 
			GL20 gl = Gdx.gl;
			gl.glEnable(GL20.GL_BLEND);
			gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			
			Utils.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			Utils.shapeRenderer.setColor(getColor());
			Utils.shapeRenderer.rect(0, 0, 800f, 800f);
			Utils.shapeRenderer.end();
		 
			gl.glDisable(GL20.GL_BLEND);
			
			batch.begin();
			batch.setPackedColor(packColor);
		}
		
	}
	
	
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// A visible actor claims the point without any bounds test, so it absorbs input at every
		// coordinate it is asked about while touchable.
		return !isVisible() || touchable && getTouchable() != Touchable.enabled ? null : this;
	}

}
