/*
 * Keeps name-keyed maps of groups and actors, handed out live through the Parseable getters, and
 * looks members up by name to attach click callbacks or return them typed.
 */
package com.cymelin.game.scene.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.scene.listener.ClickActorListener;
import com.cymelin.game.scene.listener.Parseable;
import com.cymelin.game.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class CCGroup extends Group implements Parseable {

	public CCGroup() {
	}
	
	private Map<String, Group> groups = new HashMap<String, Group>();
	private Map<String, Actor> actors = new HashMap<String, Actor>();
	
	@Override
	public Map<String, Actor> getActorMap() {
		return actors;
	}

	@Override
	public Map<String, Group> getGroupMap() {
		return groups;
	}

	public interface OnCLickListener{
		public void onClick(InputEvent event, String name, float x, float y);
	}
	
	
	public void addCCListener(final OnCLickListener listener, String... names){
		for (String name : names) {
			Actor listenrActor = null;
			// Groups are checked first, so a name present in both maps resolves to the group;
			// unknown names are logged and skipped.
			if(groups.containsKey(name))
				listenrActor = groups.get(name);
			else if(actors.containsKey(name))
				listenrActor = actors.get(name);
			
			if(listenrActor == null){
				LogUtils.error(CCGroup.class, name+" do not in the CCGroup!");
				continue;
			}
			
			// clicked is wrapped by the Tutorial aspect at weave time
			listenrActor.addListener(new ClickActorListener(listenrActor){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// The name passed on is the actor's own getName(), which can differ from the
					// map key used to find it.
					listener.onClick(event, event.getListenerActor().getName(), x, y);
				}
			});
		}
	}
	
	@SuppressWarnings("unchecked")
	public <T extends Actor> T getActor(String name){
		// The cast is unchecked: a missing name yields null, and a wrong T fails with
		// ClassCastException at the caller's assignment.
		return (T) actors.get(name);
	}
	
	@SuppressWarnings("unchecked")
	public <T extends Group> T getGroup(String name){
		return (T) groups.get(name);
	}
	
}
