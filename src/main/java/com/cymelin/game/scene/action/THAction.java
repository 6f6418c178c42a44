/*
 * Builds reusable scene2d actions from Actions factory calls: squash-and-stretch, pulsing scale,
 * color flashing and back-and-forth movement. Each scale or move sequence adds offsets that sum to
 * zero, so one cycle leaves the actor where it began, and repeated or forever loops do not drift.
 */
package com.cymelin.game.scene.action;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class THAction {
	
	// ---------- ====================================== ---------- //
	// ----------             Scale Action             ---------- //
	// ---------- ====================================== ---------- //
	public final static Action jelly(float rate, float duration){
		// Widens by rate while flattening, swings to the opposite shape, then returns: with rate
		// 0.1, x changes by +0.1, -0.2 and +0.1, netting zero over 3×duration.
		return Actions.sequence(Actions.scaleBy(rate, -rate, duration), 
				Actions.scaleBy(-2*rate, 2*rate, duration), 
				Actions.scaleBy(rate, -rate, duration));
	}
	
	public final static Action foreverJelly(float rate, float duration, float wait){
		return Actions.forever(Actions.sequence(jelly(rate, duration), Actions.delay(wait)));
	}
	
	public final static Action blinkSize(float rate, float duration, int times){
		// Grows by rate, shrinks by twice that over twice the time, then grows back, so each cycle
		// lasts 4×duration at constant speed and ends at the starting scale.
		return Actions.repeat(times, Actions.sequence(Actions.scaleBy(rate, rate, duration), 
				Actions.scaleBy(-2*rate, -2*rate, 2*duration), 
				Actions.scaleBy(rate, rate, duration)));
	}
	
	public final static Action blinkSize(float rate, float duration){
		return Actions.forever(Actions.sequence(Actions.scaleBy(rate, rate, duration), 
				Actions.scaleBy(-2*rate, -2*rate, 2*duration), 
				Actions.scaleBy(rate, rate, duration)));
	}
	
	public final static Action blinkSize(float rateX, float rateY, float duration){
		return Actions.forever(Actions.sequence(Actions.scaleBy(rateX, rateY, duration), 
				Actions.scaleBy(-2*rateX, -2*rateY, 2*duration), 
				Actions.scaleBy(rateX, rateY, duration)));
	}
	
	// ---------- ====================================== ---------- //
	// ----------             Color Action             ---------- //
	// ---------- ====================================== ---------- //	
	public final static Action blinkColor(Color c, float duration, int times){
		// Each repeat tints to white and then to c, so the actor ends tinted c.
		return Actions.repeat(times, Actions.sequence(Actions.color(Color.WHITE, duration), Actions.color(c, duration)));
	}
	
	// ---------- ====================================== ---------- //
	// ----------             Move Action              ---------- //
	// ---------- ====================================== ---------- //	
	public final static Action wander(boolean sexVertical, float amount, float duration){
		// The flag picks the axis: true moves along y and false along x, using the same zero-sum
		// out, back past the start, and return pattern.
		if(sexVertical)
			return Actions.forever(Actions.sequence(Actions.moveBy(0, amount, duration),Actions.moveBy(0, -2*amount, 2*duration), Actions.moveBy(0,  amount, duration)));
		else 
			return Actions.forever(Actions.sequence(Actions.moveBy(amount, 0, duration), Actions.moveBy(-2*amount, 0, 2*duration), Actions.moveBy(amount, 0, duration)));
	}
	
	
	
	
}
