/*
 * Tapping the name field advances the tutorial by one step, but only when the current step is the
 * one registered under "$INPUT".
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.game.TH;

class NameInputListener extends ClickListener
{
	final StartChooseStage stage;
	NameInputListener(StartChooseStage stage)
	{
		this.stage=stage;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {

		super.clicked(event, x, y);
		if (TH.tutorial.getCurrentStep() == TH.tutorial.getId("$INPUT"))
		{
			TH.tutorial.nextStep();
		}
	}
}
