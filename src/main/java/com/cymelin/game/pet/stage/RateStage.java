/*
 * Popup asking for a rating: rate calls the helper's rate prompt, records hasRate and hides, while
 * close only hides.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.Setting;
import com.cymelin.game.pet.role.PetState;
import com.cymelin.game.pet.role.state.StateManager;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THPopupWindow;

@StageAttr(click = { "rate.close=auto", "rate.rate=auto" }, json = "rate")
public class RateStage extends THPopupWindow {

	public RateStage(THScene scene) {
		super(scene);
	}

	@Override
	protected void autoClick(InputEvent event, String actorName, float x,
			float y) {
		super.autoClick(event, actorName, x, y);
		if (actorName.equals("rate")) {
			TH.helper.rate();
			TH.pref.get(Setting.class).hasRate = true;
			hide();
		} else if (actorName.equals("close")) {
			hide();
		}
		// Runs after every click routed here, including names other than rate and close, so the
		// pet is asked to enter the upgrade state whichever way the dialog is dismissed.
		StateManager.getInstance().requestState(PetState.upgrade);
	}
}
