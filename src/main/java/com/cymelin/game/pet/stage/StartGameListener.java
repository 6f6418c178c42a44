/*
 * Handler for the start button: it switches the game to Main1Screen and saves the colour string
 * for the egg currently selected in the start-choose stage into the customer data.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.TH;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.screen.Main1Screen;
import com.cymelin.game.scene.listener.ClickActorListener;

class StartGameListener extends ClickActorListener {

	final StartChooseStage stage;
	
	StartGameListener(StartChooseStage stage)
	{
		this.stage=stage;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		TH.game.gotoScreen(Main1Screen.class);
		TH.pref.get(CustomerData.class).setColor(StartChooseStage.colors[stage.currentId]);
	}
}
