/*
 * Egg selection handler shared by every egg and box image: it moves the single visible selection
 * mark to the tapped item and stores that item's 0-based index in the stage's currentId.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class EggClickListener extends ClickListener
{
	final StartChooseStage stage;
	EggClickListener(StartChooseStage stage)
	{
		this.stage=stage;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {

		// Only pointer 0 is handled, so additional touches leave the selection unchanged.
		if (event.getPointer() == 0)
		{
			// The old mark is hidden before currentId changes; for example, tapping "box3" sets
			// currentId to 2 and shows "right3".
			stage.egg_selects[stage.currentId].setVisible(false);

			String name = event.getListenerActor().getName();

			// actor names end with their 1-based egg number
			stage.currentId = Integer.parseInt(name.substring(name.length() - 1)) - 1;

			stage.egg_selects[stage.currentId].setVisible(true);

			super.clicked(event, x, y);

		}

	}
}
