/*
 * Finish-button handler: it rejects a blank pet name with an alert, otherwise stores the name in
 * the saved pet attributes and, the first time only, marks the tutorial as seen and swaps this
 * window for the tutorial reward popup.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.TH;
import com.cymelin.game.data.Setting;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.scene.listener.ClickActorListener;

class FinishClickListener extends ClickActorListener {
	final StartChooseStage stage;

	FinishClickListener(StartChooseStage stage) {
		this.stage = stage;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);	
		// The text is trimmed first, so a name of only spaces counts as blank.
		if(stage.inputField.getText().trim().equals(""))
		{
			TH.helper.alert("Please Input Your Name!");
		}else{
			
			stage.ccMain.getActor("finish").setName("finish_enable");
			
			final PetAttributes attributes = TH.pref
					.get(PetAttributes.class);
			
			final String name=stage.inputField.getText();
			
			attributes.name=name;
			
			if(!TH.pref.get(Setting.class).hasTutorial)
			{
				TH.pref.get(Setting.class).hasTutorial=true;
				
				stage.hide();
				
				stage.gotoStage(TutorialReward.class);
			}
		}
		
	}
}
