/*
 * Calls run() once per start or restart and returns true from act, so the action finishes on its
 * first frame.
 */
package com.cymelin.game.scene.action;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * 执行最单纯的Action的基类
 * 
 */
public  abstract class OnceAction extends Action {
	
	protected boolean complete;
		
	@Override
	public boolean act(float delta) {
		
		if(!complete){
			run();
			complete = true;
		}
		return true;
	}
			
	public  abstract  void run();
	
	@Override
	public void restart() {
		complete = false;
	}
	
	

}
