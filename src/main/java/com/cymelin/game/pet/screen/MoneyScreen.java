/*
 * Shows a purchase window for gold or diamond packs. MoneyStage reads the caller's currency choice
 * once from the screen's signal set, clears the set, and then setType swaps the images of the six
 * pack buttons, the title and the toggle. autoClick either flips the currency or turns the clicked
 * button's number into a purchase index, first crediting the pack directly when THGame.isTest is
 * set.
 */
package com.cymelin.game.pet.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.TH;
import com.cymelin.game.THGame;
import com.cymelin.game.annotation.ScreenAttr;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.Setting;
import com.cymelin.game.data.Var;
import com.cymelin.game.pet.actor.GoldDiamond;
import com.cymelin.game.scene.actor.CCGroup;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THNormalWindow;

@ScreenAttr(atlas = {"ui_com", "money"}, show = MoneyScreen.MoneyStage.class, stage = MoneyScreen.MoneyStage.class)
public class MoneyScreen extends THScene {
    // Signal values, looked up in the signal set, that choose which currency the window opens on.
    public static final int MONEY_DIAMOND = 2;
    public static final int MONEY_GOLD = 1;

    @StageAttr(click = {"money.close=screen://back", "money.money_gold=auto", "money.money_gold1=auto", "money.money_gold2=auto", "money.money_gold3=auto", "money.money_gold4=auto", "money.money_gold5=auto", "money.money_gold6=auto"}, json = "money")
    public static class MoneyStage extends THNormalWindow {
        boolean isGold;
        GoldDiamond goldDiamond;
        // Field initializers run after the superclass constructor, so uiGroup is ready before the
        // constructor body builds goldDiamond from it.
        CCGroup uiGroup = this.ccGroups.get("money");

        public MoneyStage(THScene moneyScene) {
            super(moneyScene);
            this.goldDiamond = new GoldDiamond(this.uiGroup.getGroup("goldGroup"), this.uiGroup.getGroup("diamondGroup"));
            // Gold wins when both signals are present and is also the default when neither is.
            if (TH.game.getSignalSet(MoneyScreen.class).contains(Integer.valueOf(MoneyScreen.MONEY_GOLD))) {
                setType(true);
            } else if (TH.game.getSignalSet(MoneyScreen.class).contains(Integer.valueOf(MoneyScreen.MONEY_DIAMOND))) {
                setType(false);
            } else {
                setType(true);
            }
            // Clearing the set stops an old signal from picking the currency the next time the
            // window is built.
            TH.game.getSignalSet(MoneyScreen.class).clear();
        }

        public void setType(boolean isGold) {
            // Pack actors keep their money_gold names in both modes and only their regions change:
            // in diamond mode, money_gold3 shows money_diamond3. The toggle shows the other
            // currency's image.
            this.isGold = isGold;
            ((THImage) this.uiGroup.getActor("money_gold1")).setRegion(TH.atlas.findRegion(new StringBuilder(String.valueOf(isGold ? "money_gold" : "money_diamond")).append(1).toString()));
            ((THImage) this.uiGroup.getActor("money_gold2")).setRegion(TH.atlas.findRegion(new StringBuilder(String.valueOf(isGold ? "money_gold" : "money_diamond")).append(2).toString()));
            ((THImage) this.uiGroup.getActor("money_gold3")).setRegion(TH.atlas.findRegion(new StringBuilder(String.valueOf(isGold ? "money_gold" : "money_diamond")).append(3).toString()));
            ((THImage) this.uiGroup.getActor("money_gold4")).setRegion(TH.atlas.findRegion(new StringBuilder(String.valueOf(isGold ? "money_gold" : "money_diamond")).append(4).toString()));
            ((THImage) this.uiGroup.getActor("money_gold5")).setRegion(TH.atlas.findRegion(new StringBuilder(String.valueOf(isGold ? "money_gold" : "money_diamond")).append(5).toString()));
            ((THImage) this.uiGroup.getActor("money_gold6")).setRegion(TH.atlas.findRegion(new StringBuilder(String.valueOf(isGold ? "money_gold" : "money_diamond")).append(6).toString()));
            ((THImage) this.uiGroup.getActor("money_gold_str")).setRegion(TH.atlas.findRegion(new StringBuilder(String.valueOf(isGold ? "money_gold" : "money_diamond")).append("_str").toString()));
            ((THImage) this.uiGroup.getActor("money_gold")).setRegion(TH.atlas.findRegion(isGold ? "money_diamond" : "money_gold"));
        }

        protected void autoClick(InputEvent event, String actorName, float x, float y) {
            super.autoClick(event, actorName, x, y);
            // The toggle is handled first and returns, because its name has no numeric suffix to
            // parse.
            if (actorName.equals("money_gold")) {
                setType(!this.isGold);
                return;
            }
            // The suffix after money_gold is the pack number; money_gold4 gives 4.
            int id = Integer.parseInt(actorName.substring("money_gold".length()));
            boolean isTest = THGame.isTest;
            if (this.isGold) {
                if (isTest) {
                    TH.pref.get(Setting.class).gold.add(Var.SHOP_GOLD[id - 1]);
                }
                // Gold packs 1 to 6 map to purchase indices 0 to 5.
                TH.helper.purchase(id - 1);
                return;
            }
            if (isTest) {
                TH.pref.get(Setting.class).diamond.add(Var.SHOP_DIAMOND[id - 1]);
            }
            // Diamond packs map to indices 6 to 11: pack 1 gives (1 + 1) + 4 = 6, and pack 6 gives
            // 11.
            TH.helper.purchase((id + 1) + 4);
        }
    }
}
