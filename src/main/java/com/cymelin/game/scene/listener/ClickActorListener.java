/*
 * Gives press feedback for the first pointer. On touch down it plays the "button_normal" sound,
 * passes a colour factor to SceneUtil.groupMulColor and shrinks non-Group actors by 0.1 of scale.
 * On touch up it repeats the colour call and adds the scale back.
 */
package com.cymelin.game.scene.listener;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.game.TH;
import com.cymelin.game.utils.SceneUtil;

public class ClickActorListener extends ClickListener {

	private static final float FACTOR = 1f;
	/**
	 * Optional target for the colour change. When null, the actor this listener is attached to is
	 * used instead.
	 */
	Actor actor = null;
	
	public ClickActorListener() {
	}
	
	public ClickActorListener(Actor actor) {
		this.actor = actor;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		boolean handled = super.touchDown(event, x, y, pointer, button);
		// Only the first pointer triggers sound and feedback, so a second finger does not replay
		// the sound.
		if(pointer==0){
			TH.sound.playSound("button_normal");
			if(actor!=null){
				SceneUtil.groupMulColor(actor,FACTOR, FACTOR, FACTOR,FACTOR);
			}else {
				SceneUtil.groupMulColor(event.getListenerActor(), FACTOR, FACTOR, FACTOR,FACTOR);
			}
			// scaleBy adds to the current scale. For example, 1.0 becomes 0.9 here, and touchUp's
			// +0.1 brings it back to 1.0. Groups are never rescaled.
			if (handled && !(event.getListenerActor() instanceof Group))
				event.getListenerActor().scaleBy(-0.1f);
		}
		return handled;
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		if(pointer==0 ){
			if(actor!=null){
				SceneUtil.groupMulColor(actor, FACTOR, FACTOR, FACTOR,FACTOR);
			}else {
				SceneUtil.groupMulColor(event.getListenerActor(), FACTOR, FACTOR, FACTOR,FACTOR);
			}
			if (!(event.getListenerActor() instanceof Group))
				event.getListenerActor().scaleBy(0.1f);		
			}
		// The base touchUp runs for every pointer, after the visual restore.
		super.touchUp(event, x, y, pointer, button);
	}
}
