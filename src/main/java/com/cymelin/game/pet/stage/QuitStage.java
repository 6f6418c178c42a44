/*
 * Quit dialog built by the parent from the quit layout and the yes, no2 and start_more actor
 * names; closing it brings the ad back only while StartScreen is the current screen.
 */
package com.cymelin.game.pet.stage;

import com.cymelin.game.TH;
import com.cymelin.game.pet.screen.StartScreen;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THQuitStage;

public class QuitStage extends THQuitStage {
	public QuitStage(THScene scene) {
		super(scene, "quit", "yes", "no2", "start_more");
	}

	@Override
	public void hide() {
		super.hide();
		if (TH.game.currentScreen instanceof StartScreen) {
			TH.helper.showAd(true);
		}
	}
}
