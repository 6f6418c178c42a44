/*
 * Popup with a pet asking the player to allow notifications; the yes actor switches the
 * notification setting on and closes the window, while no2 is declared in the click attribute to
 * hide it.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.Setting;
import com.cymelin.game.pet.role.Pet;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THPopupWindow;
import com.cymelin.game.utils.SceneUtil;

@StageAttr(click = { "notification.no2=hide", "notification.yes=auto", }, json = "notification")
public class NotificationStage extends THPopupWindow {
	private Pet pet = new Pet(120, "sweet", "breath");

	public NotificationStage(THScene scene) {
		super(scene);
		SceneUtil.setCenterPosition(pet, 120 * 2, 580);
		this.addActor(pet);
	}

	@Override
	protected void autoClick(InputEvent event, String actorName, float x,
			float y) {
		super.autoClick(event, actorName, x, y);
		// Only yes has work here; every other name is left to the parent's autoClick.
		if (actorName.equals("yes")) {
			TH.pref.get(Setting.class).notification = true;
			hide();
		}
	}
}
