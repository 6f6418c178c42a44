package com.cymelin.game.scene.listener;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.Map;

/**
 * 提供需要解析的actor和group映射
 */
public interface Parseable {
	/** 获取需要解析的actor */
	public Map<String, Actor> getActorMap();
	/** 获取需要解析的component */
	public Map<String, Group> getGroupMap();
}
