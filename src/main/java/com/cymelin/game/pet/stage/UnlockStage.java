/*
 * Asks the player to pay diamonds to unlock one food or fitment item, then records the unlock and
 * refreshes the stage that shows it. setUnlocId picks the item and its kind, show fills the level
 * and price labels from the generated data tables, and a click on unlock_buy spends the price and
 * adds to the saved unlock set. Calls must come in that order: setUnlocId, then show, then the buy
 * click.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.Setting;
import com.cymelin.game.pet.data.PetFlurry;
import com.cymelin.game.pet.data.generated.DataFitment;
import com.cymelin.game.pet.data.generated.DataFood;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.screen.FoodScreen;
import com.cymelin.game.pet.screen.Main1Screen;
import com.cymelin.game.pet.screen.Main2Screen;
import com.cymelin.game.pet.screen.Main3Screen;
import com.cymelin.game.pet.screen.Main4Screen;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THPopupWindow;
import com.cymelin.game.utils.LogUtils;

@StageAttr(click = {
    "unlock.close=hide",
    "unlock.unlock_buy=auto",
}, json = "unlock")
public class UnlockStage extends THPopupWindow {
    private enum Type {
        Food, Fitment,
    }

    private Type type;
    private int unlocId;
    private int unlockPrice;

    public UnlockStage(THScene scene) {
        super(scene);
    }
    
    // An id found among DataFood's keys is Food; every other id is treated as Fitment, so an id
    // missing from both tables is looked up in DataFitment.
    public void setUnlocId(int unlocId) {
        this.unlocId = unlocId;
        type = DataFood.getAll().keySet().contains(unlocId) ?
                Type.Food : Type.Fitment;
    }

    @Override
    public void show() {
        LogUtils.debug(this, "unlocId: " +unlocId);
        ((THLabel) ccMain.getActor("level")).setText("Need Lv. "
                +(type == Type.Food ?
                        DataFood.get(unlocId).unlockLv :
                        DataFitment.get(unlocId).unlockLv));
        // The price is cached here because autoClick spends exactly this value; a buy click before
        // show would spend the field's earlier value.
        unlockPrice = type == Type.Food ?
                DataFood.get(unlocId).unlockPrice : DataFitment.get(unlocId).unlockPrice;
        ((THLabel) ccMain.getActor("diamond")).setText((unlockPrice) + "");
        super.show();
    }

    @Override
    protected void autoClick(InputEvent event, String name, float x, float y) {
        super.autoClick(event, name, x, y);

        if (name.equals("unlock_buy")) {
            // If spendDiamond returns false, nothing is recorded or hidden and the popup stays
            // open.
            if (TH.pref.get(Setting.class).spendDiamond(unlockPrice)) {
                PetFlurry.First_Diamond_Use("unlock", unlockPrice);
                // A food unlock adds three consecutive ids (unlocId 1010 adds 1010, 1011 and
                // 1012), while a fitment adds only its own id.
                if (type == Type.Food) {
                    TH.pref.get(CustomerData.class).thingsUnlock.add(unlocId);
                    TH.pref.get(CustomerData.class).thingsUnlock.add(unlocId + 1);
                    TH.pref.get(CustomerData.class).thingsUnlock.add(unlocId + 2);
                }
                else {
                    TH.pref.get(CustomerData.class).thingsUnlock.add(unlocId);
                }
                LogUtils.debug(this, "--------- unlock:\t" +unlocId);
                hide();

                switch (type) {
                case Food:
                    // The food shop is reloaded for unlocId / 10000; for example, 1230045 / 10000
                    // = 123.
                    scene.getStage(FoodScreen.FoodShop.class).setFoods(unlocId / 10000, true);
                    break;
                case Fitment:
                    // Each Main screen type is tested against the scene itself, and the matching
                    // Main stage refreshes its labels for the newly unlocked fitment.
                    if (scene instanceof Main1Screen)
                        scene.getStage(Main1Stage.class).
                        setAltLabels(unlocId);
                    if (scene instanceof Main2Screen)
                        scene.getStage(Main2Stage.class).
                        setAltLabels(unlocId);
                    if (scene instanceof Main3Screen)
                        scene.getStage(Main3Stage.class).
                        setAltLabels(unlocId);
                    if (scene instanceof Main4Screen)
                        scene.getStage(Main4Stage.class).
                        setAltLabels(unlocId);
                    break;
                }
            }
        }
    }

}
