/*
 * OK-button handler for the tutorial reward popup: each click adds 150 gold and 5 diamonds to the
 * saved settings, closes the popup, and asks the screen's UiMain stage to show the tutorial hand.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.TH;
import com.cymelin.game.data.Setting;
import com.cymelin.game.scene.listener.ClickActorListener;

class RewardOkListener extends ClickActorListener
{
	final TutorialReward reward;
	
	RewardOkListener(TutorialReward reward)
	{
		this.reward=reward;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		TH.pref.get(Setting.class).gold.add(150);
		TH.pref.get(Setting.class).diamond.add(5);
		
		reward.hide();
		
		reward.getScreen().getStage(UiMain.class).showTutorialHand();
	}
}
