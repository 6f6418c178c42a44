/*
 * Popup that sells an energy potion for diamonds. The constructor reads the potion's price once
 * from the food table entry for ENERGY_POISON_ID and shows it on the "jiage" label. A click on
 * "poison" tries to pay; on success it adds 100 energy, counts the feed, drug and drug_energy
 * achievements, and closes the popup.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.Setting;
import com.cymelin.game.pet.data.generated.DataFood;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.data.preference.PetStatistic;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THPopupWindow;

@StageAttr(click = { "lack_energy.close=hide", "lack_energy.poison=auto" }, json = "lack_energy")
public class LackEnergyStage extends THPopupWindow {
	private final static int ENERGY_POISON_ID = 10070003;

	private int price;

	public LackEnergyStage(THScene scene) {
		super(scene);
		price = DataFood.get(ENERGY_POISON_ID).buyPrice;
		((THLabel) ccMain.getActor("jiage")).setText(price + "");
	}

	@Override
	protected void autoClick(InputEvent event, String name, float x, float y) {
		super.autoClick(event, name, x, y);
		if (name.equals("poison")) {
			// spendDiamond decides the purchase; when it returns false, no energy or achievement
			// counts are added and the popup stays open.
			if (TH.pref.get(Setting.class).spendDiamond(price)) {
				TH.pref.get(PetAttributes.class).addEnergy(100);
				TH.pref.get(PetStatistic.class).achieveJudge.inceaseInt("feed");
				TH.pref.get(PetStatistic.class).achieveJudge
						.inceaseInt("drug");
				TH.pref.get(PetStatistic.class).achieveJudge
						.inceaseInt("drug_energy");

				hide();
			}
		}
	}

}
