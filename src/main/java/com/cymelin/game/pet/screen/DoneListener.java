/*
 * Claims an achievement reward when a row's done button is clicked. It adds gold for type 1 or
 * diamonds for type 2 and reports the grant through PetFlurry. Then it adds the experience, stores
 * state 2 for the row's tiered itemId and redraws the row.
 */
package com.cymelin.game.pet.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.TH;
import com.cymelin.game.data.Setting;
import com.cymelin.game.pet.data.PetFlurry;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.scene.listener.ClickActorListener;

class DoneListener extends ClickActorListener {

    final AchieveScreen.AchieveStage.AchieveItem achieveItem;

    DoneListener(AchieveScreen.AchieveStage.AchieveItem achieveItem) {
        this.achieveItem = achieveItem;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        // grant the reward and experience, then mark the achievement as rewarded
        if (achieveItem.dataAchievement.type == 1) {
            TH.pref.get(Setting.class).gold.add(achieveItem.dataAchievement.reward);
            PetFlurry.Receive_Gold("achieve", achieveItem.dataAchievement.reward);
        } else if (achieveItem.dataAchievement.type == 2) {
            TH.pref.get(Setting.class).diamond.add(achieveItem.dataAchievement.reward);
            PetFlurry.Receive_jewels("achieve", achieveItem.dataAchievement.reward);
        }
        TH.pref.get(PetAttributes.class).experience += achieveItem.dataAchievement.exp;
        // After update sees state 2 it hides the done button, and scene2d does not hit hidden
        // actors, so this row cannot be claimed again.
        TH.pref.get(CustomerData.class).achieveState.put(achieveItem.itemId, 2);
        achieveItem.update();
    }
}
