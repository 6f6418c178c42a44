/*
 * Click handler that runs the base click behaviour, then switches the owning start-choose window
 * back to its first page.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.scene.listener.ClickActorListener;

class BackClickListener extends ClickActorListener {
	final StartChooseStage stage;

	BackClickListener(StartChooseStage stage) {
		this.stage = stage;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {

		super.clicked(event, x, y);
		
		stage.firstPage(true);
	}
}
