/*
 * A stage that holds name-keyed maps of actors, groups, rectangles and click listeners. The actor
 * and group maps are exposed through the Parseable accessors so other code can look elements up by
 * name. All four maps start empty and are public, and nothing here fills them.
 */
package com.cymelin.game.uitool.gleed;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.game.scene.listener.Parseable;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THStage;

import java.util.HashMap;

public class GleedStage extends THStage implements Parseable {
	/** 可操作的actor列表 */
	public HashMap<String , Actor> actorMap = new HashMap<String , Actor>();
	/**可操作的组列表*/
	public HashMap<String , Group> groupMap = new HashMap<String , Group>();
	/** 可操作的单元包含rect列表 */
	public HashMap<String , Rectangle> rectMap = new HashMap<String , Rectangle>();
	/** 可操作的单元包含clickListener列表 */
	public HashMap<String , ClickListener> listenerMap = new HashMap<String , ClickListener>();

	public GleedStage(THScene screen) {
		super(screen);
	}

	/**
	 * Returns the live field rather than a copy, so changes made by callers show up in the stage.
	 */
	@Override
	public HashMap<String , Actor> getActorMap(){
		return actorMap;
	}
	
	@Override
	public HashMap<String , Group> getGroupMap() {
		return this.groupMap;
	}
}
