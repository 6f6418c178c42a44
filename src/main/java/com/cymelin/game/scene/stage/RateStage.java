/*
 * Popup built from the "rate" layout. A click on "back" closes it; a click on a name containing
 * "yes1" calls TH.helper.rate() and then closes it.
 */
package com.cymelin.game.scene.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.TH;
import com.cymelin.game.scene.actor.CCGroup;
import com.cymelin.game.scene.screen.THScene;

public class RateStage extends THPopupWindow {

	public RateStage(THScene scene) {
		super(scene);
		addCCGroups("rate");
		CCGroup.OnCLickListener listener=new CCGroup.OnCLickListener() {
			
			@Override
			public void onClick(InputEvent event, String name, float x, float y) {
				if (name.equals("back")) {
					RateStage.this.hide();
				} else if(name.contains("yes1")){
					TH.helper.rate();
					RateStage.this.hide();
				}
			}
		};
		ccGroups.get("rate").addCCListener(listener, "back","yes1");
	}

}
