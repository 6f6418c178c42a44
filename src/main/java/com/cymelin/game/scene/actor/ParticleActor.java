/*
 * Wraps a libGDX particle effect as a scene2d actor. The actor's position is copied onto the
 * effect when it starts and on every draw, and act advances the effect. The helper setters push
 * tint, scale and looping onto every emitter. The actor keeps its own copy of the effect passed
 * in, so changes reach only that copy, and dispose releases it.
 */
package com.cymelin.game.scene.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Disposable;

public class ParticleActor extends Actor implements Disposable {
	public ParticleEffect particle;
	Vector2 tmp = new Vector2();

	public ParticleActor(ParticleEffect particle) {
		// The effect is copied so one template can feed several actors, and allowCompletion lets a
		// continuous effect wind down instead of looping until start resets it.
		this.particle = new ParticleEffect(particle);
		this.particle.allowCompletion();
	}

	public void setParticle(ParticleEffect particle) {
		this.particle = new ParticleEffect(particle);
		this.particle.allowCompletion();
	}

	public void start() {
		particle.setPosition(this.getX(), this.getY());
		// reset restarts every emitter at the position just set, so place the actor before calling
		// start.
		particle.reset();
	}

	public void stop() {
		particle.allowCompletion();

	}

	public void setContinuous(boolean continuous) {
		for (ParticleEmitter emitter : particle.getEmitters()) {
			emitter.setContinuous(continuous);
		}
	}

	@Override
	public void setColor(Color color) {
		for (ParticleEmitter emitter : particle.getEmitters()) {
			// Replaces each emitter's tint colours with one RGB triple; alpha is ignored and the
			// actor's own colour is left unchanged.
			emitter.getTint().setColors(new float[] { color.r, color.g, color.b });
		}
	}

	public void setColor(Color c1, Color c2) {
		for (ParticleEmitter emitter : particle.getEmitters()) {
			// Two RGB triples give each emitter a tint that runs from c1 to c2.
			emitter.getTint().setColors(new float[] { c1.r, c1.g, c1.b, c2.r, c2.g, c2.b });
		}
	}

	@Override
	public void setScale(float scale) {
		for (ParticleEmitter emitter : particle.getEmitters()) {
			// Multiplies the emitters' current high scale values, so repeated calls compound:
			// setScale(2) twice leaves particles four times their loaded size.
			emitter.getXScale().setHigh(emitter.getXScale().getHighMin() * scale, emitter.getXScale().getHighMax() * scale);
			emitter.getYScale().setHigh(emitter.getYScale().getHighMin() * scale, emitter.getYScale().getHighMax() * scale);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		particle.update(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Stage stage = getStage();
		if (stage == null)
			return;
		localToStageCoordinates(tmp.set(0, 0));
		particle.setPosition(this.getX(), this.getY());
		particle.draw(batch);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// Invisible actors never hit, and touchable queries skip actors that are not enabled;
		// otherwise any point within one width and one height on each side of the origin hits.
		if (!isVisible() || touchable && getTouchable() != Touchable.enabled)
			return null;
		return x > -getWidth() && x < getWidth() && y >= -getHeight() && y < getHeight() ? this : null;
	}

	@Override
	public void dispose() {
		// Completion is allowed first so no emitter is left running before the effect's resources
		// are released.
		if (!particle.isComplete())
			particle.allowCompletion();
		particle.dispose();
	}

}
