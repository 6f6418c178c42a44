/*
 * Popup that shows the "tutorial_reward" layout as a 400 by 400 group at position (40, 250) and
 * connects its "ok" actor to RewardOkListener.
 */
package com.cymelin.game.pet.stage;

import com.cymelin.game.scene.actor.CCGroup;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THPopupWindow;
import com.cymelin.game.uitool.cocos2d.CocoStudioUIEditor;

public class TutorialReward extends THPopupWindow{

	private static final int W=400;
	private static final int H=400;
	CCGroup levelUp=CocoStudioUIEditor.parseJsonFile("tutorial_reward");	
	
	public TutorialReward(THScene scene) {
		super(scene);
		// Clicks on the mask do not close this popup, and keyUp below reports every key release as
		// handled.
		mask.setClickClose(false);
		levelUp.setSize(W, H);
		levelUp.setPosition(40, 250);
		
		addActor(levelUp);
		
		levelUp.getActor("ok").addListener(new RewardOkListener(this));
	}

	@Override
	public boolean keyUp(int keyCode) {
		return true;
	}
	
}
