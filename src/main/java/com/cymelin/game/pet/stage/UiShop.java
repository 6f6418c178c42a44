/*
 * Pops up a shop menu laid out from the "uiShop" JSON group and wired by the StageAttr click
 * table: shop hides the popup, three entries open other screens, and dialog_playground is handled
 * in autoClick. On show it unfolds the connected menu lines, turns on an ad, and switches two
 * entry images to their "_new" variants based on saved unlock and spin counts. Hide turns the ad
 * back off.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.Setting;
import com.cymelin.game.data.Var;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.screen.Main1Screen;
import com.cymelin.game.pet.screen.Main2Screen;
import com.cymelin.game.pet.screen.Main3Screen;
import com.cymelin.game.pet.screen.Main4Screen;
import com.cymelin.game.pet.util.Nets;
import com.cymelin.game.scene.actor.ConnectLine;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THPopupWindow;

@StageAttr(click = {
    "uiShop.shop=hide",
    "uiShop.dialog_food=screen://FoodScreen",
    "uiShop.dialog_exchange=screen://ExchangeScreen",
    "uiShop.dialog_money=screen://MiniGameScreen",
    "uiShop.dialog_playground=auto",
    }, json = "uiShop")
public class UiShop extends THPopupWindow {
    // Field initializers run only after super(scene) returns, so the THPopupWindow constructor
    // must already have loaded the uiShop group. Each of the five entries gets the same pair of
    // vectors on the dialog0 region.
    ConnectLine lines = new ConnectLine.Builder(TH.atlas.findRegion("dialog0"))
            .add(ccGroups.get("uiShop").getActorMap().get("shop"), new Vector2(40, 40), new Vector2(40, 110))
            .add(ccGroups.get("uiShop").getActorMap().get("dialog_food"), new Vector2(40, 40), new Vector2(40, 110))
            .add(ccGroups.get("uiShop").getActorMap().get("dialog_playground"), new Vector2(40, 40), new Vector2(40, 110))
            .add(ccGroups.get("uiShop").getActorMap().get("dialog_money"), new Vector2(40, 40), new Vector2(40, 110))
            .add(ccGroups.get("uiShop").getActorMap().get("dialog_exchange"), new Vector2(40, 40), new Vector2(40, 110))
            .build();

    public UiShop(THScene scene) {
        super(scene);
    }

    @Override
    public void show() {
        super.show();

        TH.helper.showAd(true, 1);
        lines.unfoldMenu(0.3f, new Interpolation.ElasticOut(6, 5, 6, .6f));

        final int newSize = TH.pref.get(CustomerData.class).newUnlocks.size();
        int newFoodSize = 0;
        // Ids whose integer quotient by 100000 is 100 (10000000 through 10099999) count as food.
        // For example, newUnlocks {10000005, 20000001} gives newFoodSize 1 and newFitmentSize 1.
        for (final Integer id : TH.pref.get(CustomerData.class).newUnlocks)
            if (id / 100000 == 100)
                newFoodSize++;

        int newFitmentSize = newSize - newFoodSize;

        // The food entry is flagged when new food plus spin is positive, so a spin count of 1 with
        // no new food still shows dialog_food_new.
        final int wheelSize = TH.pref.get(Setting.class).spin;

        ((THImage) ccMain.getActor("dialog_food")).setRegion(TH.atlas.findRegion(newFoodSize + wheelSize > 0 ? "dialog_food_new" : "dialog_food"));
        ((THImage) ccMain.getActor("dialog_playground")).setRegion(TH.atlas.findRegion(newFitmentSize > 0 ? "dialog_playground_new" : "dialog_playground"));

        // In social mode the heart group is refreshed for the stranger id and the "new" marker is
        // hidden whatever hasNewThing() says.
        if (Var.isSocial) Nets.getInstance().refreshHeart(ccMain.getGroup("heart"), Nets.getInstance().strangerId);
        if (Var.isSocial) ccMain.getActor("new").setVisible(false);
        else
            ccMain.getActor("new").setVisible(TH.pref.get(CustomerData.class).hasNewThing());
    }

    @Override
    public void hide() {
        super.hide();
        TH.helper.showAd(false);
    }

    @Override
    protected void autoClick(InputEvent event, String name, float x, float y) {
        super.autoClick(event, name, x, y);

        // Because dialog_playground is mapped to "auto", all of its handling is here. This popup
        // and UiMain both close, then only the first stage whose screen type matches gets its menu
        // shown.
        if (name.equals("dialog_playground")) {
            hide();
            scene.getStage(UiMain.class).hide();
            if (getScreen() instanceof Main1Screen)
                scene.getStage(Main1Stage.class).setMenuShow(true);
            else if (getScreen() instanceof Main2Screen)
                scene.getStage(Main2Stage.class).setMenuShow(true);
            else if (getScreen() instanceof Main3Screen)
                scene.getStage(Main3Stage.class).setMenuShow(true);
            else if (getScreen() instanceof Main4Screen)
                scene.getStage(Main4Stage.class).setMenuShow(true);
        }
    }

}
