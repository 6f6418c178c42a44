/*
 * Turns an actor like a dial. It measures the angle of the stage's touch point around a fixed
 * centre and rotates the actor by how much that angle changed since the last event.
 */
package com.cymelin.game.scene.listener;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.game.scene.stage.THStage;

/**
 * 转钟的监听器
 */
public class ClockListener  extends ClickListener{
	protected THStage gameStage;
	protected Vector2 center;
	protected float last;
	protected Actor actor;
	int count;

	public ClockListener(Actor actor) {
		super();
		this.actor=actor;
		if(actor.getStage() instanceof THStage) this.gameStage = (THStage)actor.getStage();
		// The centre is taken once, from position plus origin, in the actor's parent coordinates.
		// If the actor moves after construction, rotation still pivots on the old point.
		center = new Vector2(actor.getX()+actor.getOriginX(),actor.getY()+actor.getOriginY());
	}

	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		// Uses the stage's stored touch point rather than the local x and y. atan2 gives degrees
		// in the range -180 to 180.
		last=MathUtils.atan2(gameStage.touch.y-center.y, gameStage.touch.x-center.x)*MathUtils.radiansToDegrees;
		System.out.println("last: " + last);
		return super.touchDown(event, x, y, pointer, button);
	}

	public void touchDragged (final InputEvent event, float x, float y, int pointer) {
		float current=MathUtils.atan2(gameStage.touch.y-center.y, gameStage.touch.x-center.x)*MathUtils.radiansToDegrees;
		float dif = current-last;
		// Wraps the change across the ±180 seam. For example, last 170 and current -170 give -340,
		// which becomes +20, so the dial turns 20 degrees rather than spinning back 340.
		if(dif>180) dif-=360;
		else if( dif<-180) dif+=360;
		actor.rotateBy(dif);
		last=current;
		count++;
		if(count>10) {
			count=0;
		}
		super.touchDragged(event, x, y, pointer);
	}
}
