/*
 * Lets the player unlock a pet colour, either by trading three kinds of collected materials or by
 * paying diamonds. The stage builds one row per exchange entry inside a scroll menu. Each row's
 * two buttons store the chosen entry id and whether it is a diamond purchase, then open a single
 * shared confirmation dialog. Confirming deducts the cost, stores the colour, refreshes every row,
 * plays a smoke animation and then swaps the dialog over to the greeting pet. Showing the screen
 * turns the ad on and hiding it turns the ad off.
 */
package com.cymelin.game.pet.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.ScreenAttr;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.Setting;
import com.cymelin.game.pet.actor.ScrollMenu;
import com.cymelin.game.pet.data.PetFlurry;
import com.cymelin.game.pet.data.generated.DataExchange;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.PetStatistic;
import com.cymelin.game.pet.role.Pet;
import com.cymelin.game.pet.role.PetState;
import com.cymelin.game.pet.role.state.StateManager;
import com.cymelin.game.scene.actor.AnimaActor;
import com.cymelin.game.scene.actor.CCGroup;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.listener.ClickActorListener;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THNormalWindow;
import com.cymelin.game.uitool.cocos2d.CocoStudioUIEditor;
import com.cymelin.game.utils.LogUtils;
import com.cymelin.game.utils.SceneUtil;

import java.util.HashMap;
import java.util.Map;

@ScreenAttr(atlas = { "ui_com", "exchange" }, show = ExchangeScreen.ExchangeStage.class, stage = ExchangeScreen.ExchangeStage.class)
public class ExchangeScreen extends THScene {
    @Override
    public void show()
    {
        // The ad is switched on after the base class has shown the scene.
        super.show();
        TH.helper.showAd(true);
    }

    @Override
    public void hide()
    {
        // Mirrors show(): the ad is switched off whenever the screen is hidden.
        super.hide();
        TH.helper.showAd(false);
    }

    @StageAttr(click = { "exchange.back=auto", "exchange.close=screen://back", "exchange.wheel_spin=auto",
            "exchange.wheel_more=auto" }, json = "exchange")
    public static class ExchangeStage extends THNormalWindow {
        // currentId and isBuying carry the pending choice from a row click to the confirm click.
        // Opening the dialog from another row overwrites them.
        int currentId;
        boolean isBuying;
        // Parsed once and shared by every row, so only one confirmation can be pending at a time.
        CCGroup dialog = CocoStudioUIEditor.parseJsonFile("exchange_dialog");

        // Keyed by exchange id so ConfirmListener can refresh every row after a colour or material
        // change.
        Map<Integer, ExchangeItem> items = new HashMap<Integer, ExchangeStage.ExchangeItem>();
        // A single instance serves the three material icons of every row.
        FragmentThingListener fragmentThingListener = new FragmentThingListener();

        // The pet and the smoke both live in dialog group g2, which stays hidden until a confirm
        // reveals it.
        Pet pet;
        AnimaActor smoke;

        public ExchangeStage(THScene parent) {
            super(parent);
            ScrollMenu scrollPane = new ScrollMenu();
            Actor tmp = ccGroups.get("exchange").getGroup("scroll");
            // The scroll menu takes its position from the "scroll" placeholder, but its size is
            // fixed at 424 by 580.
            scrollPane.setBounds(tmp.getX(), tmp.getY(), 424, 580);
            ccGroups.get("exchange").getGroup("page1").addActor(scrollPane);
            ccGroups.get("exchange").getActor("facebook3").toFront();
            // Each entry gets its own table row, so the items stack vertically in the order that
            // getAll() iterates.
            for (DataExchange dataExchange : DataExchange.getAll().values()) {
                ExchangeItem exchangeItem = new ExchangeItem(dataExchange.id);
                scrollPane.getTable().add(exchangeItem);
                scrollPane.getTable().row();
                items.put(dataExchange.id, exchangeItem);
            }
            // The dialog is added after the page content, so it draws above it.
            addActor(dialog);
            // Rotating 10 degrees every 0.1 s spins the light at 100 degrees per second for as
            // long as the stage lives.
            dialog.getActor("light").addAction(Actions.forever(Actions.rotateBy(10, 0.1f)));
            dialog.getActor("yes").addListener(new ConfirmListener());
            dialog.getActor("no").addListener(new CancelListener());
            dialog.getActor("ok").addListener(new OkListener());
            // The dialog starts hidden and the main layout starts touchable.
            setDialog(false);
            pet = new Pet(120);

            // The pet is centred at (240, 500), and the smoke is placed at that same point inside
            // g2.
            SceneUtil.setCenterPosition(pet, 240, 500);
            dialog.getGroup("g2").addActor(pet);
            smoke = new AnimaActor(0.12f, "exchange_smoke", 5);
            smoke.setScale(1.6f);
            smoke.setPosition(240, 500);
            dialog.getGroup("g2").addActor(smoke);
        }

        @Override
        public void hide()
        {
            // Clears the pet state that ConfirmListener requested, in case the screen is left
            // without pressing OK.
            StateManager.getInstance().requestState(null);
            super.hide();
        };

        // While the dialog is visible, touches on the main layout are disabled. The dialog is
        // always reset to g1 (the question) showing and g2 hidden, so reopening it after a reveal
        // starts again at the question.
        final void setDialog(boolean visible)
        {
            ccGroups.get("exchange").setTouchable(visible ? Touchable.disabled : Touchable.enabled);
            dialog.setVisible(visible);
            dialog.getGroup("g1").setVisible(true);
            dialog.getGroup("g2").setVisible(false);
        }

        // One scroll row, showing an exchange entry's icon, its three material icons with needed
        // and owned counts, and its exchange and diamond buttons.
        class ExchangeItem extends Group {
            CCGroup item = CocoStudioUIEditor.parseJsonFile("exchange_item");
            DataExchange dataExchange;

            ExchangeItem(int id) {
                dataExchange = DataExchange.get(id);
                addActor(item);
                // The row's size is set explicitly so the scroll table can lay it out.
                setSize(370, 220);
                item.getActor("thing1").addListener(fragmentThingListener);
                item.getActor("thing2").addListener(fragmentThingListener);
                item.getActor("thing3").addListener(fragmentThingListener);
                // Each image is replaced only when the atlas has the region, so missing art falls
                // back to the layout's default image.
                if (TH.atlas.findRegion(dataExchange.icon) != null) {
                    ((THImage) item.getActor("exchange_green")).setRegion(TH.atlas.findRegion(dataExchange.icon));
                }
                // Material regions are looked up by the name "exchange" together with the material
                // id as the index.
                if (TH.atlas.findRegion("exchange", dataExchange.id1) != null) {
                    ((THImage) item.getActor("thing1")).setRegion(TH.atlas.findRegion("exchange", dataExchange.id1));
                }
                if (TH.atlas.findRegion("exchange", dataExchange.id2) != null) {
                    ((THImage) item.getActor("thing2")).setRegion(TH.atlas.findRegion("exchange", dataExchange.id2));
                }
                if (TH.atlas.findRegion("exchange", dataExchange.id3) != null) {
                    ((THImage) item.getActor("thing3")).setRegion(TH.atlas.findRegion("exchange", dataExchange.id3));
                }
                ((THLabel) item.getActor("desp")).setText(dataExchange.desp);
                ((THLabel) item.getActor("need1")).setText(dataExchange.need1 + "");
                ((THLabel) item.getActor("need2")).setText(dataExchange.need2 + "");
                ((THLabel) item.getActor("need3")).setText(dataExchange.need3 + "");
                ((THLabel) item.getActor("diamond")).setText(dataExchange.diamond + "");
                // Runs before the button listeners are attached, so counts and button state are
                // correct from the first frame.
                update();
                item.getActor("exchange_exchange1").addListener(new ExchangeClickListener(id));
                item.getActor("exchange_diamond").addListener(new BuyClickListener(id));
            }

            /**
             * True only when all three owned counts reach their needs. For example, need1 = 5 with
             * 4 owned gives false, even if the other two materials are plentiful.
             */
            boolean canExchange()
            {
                return (TH.pref.get(CustomerData.class).ownThings.get(dataExchange.id1)) >= dataExchange.need1
                        && (TH.pref.get(CustomerData.class).ownThings.get(dataExchange.id2)) >= dataExchange.need2
                        && (TH.pref.get(CustomerData.class).ownThings.get(dataExchange.id3)) >= dataExchange.need3;
            }

            /**
             * Re-reads the owned counts from CustomerData and recomputes the button state. Called
             * at construction and after every confirm.
             */
            void update()
            {
                ((THLabel) item.getActor("have1")).setText(""
                        + TH.pref.get(CustomerData.class).ownThings.get(dataExchange.id1));
                ((THLabel) item.getActor("have2")).setText(""
                        + TH.pref.get(CustomerData.class).ownThings.get(dataExchange.id2));
                ((THLabel) item.getActor("have3")).setText(""
                        + TH.pref.get(CustomerData.class).ownThings.get(dataExchange.id3));
                // The exchange button uses image 1 when affordable and image 2 otherwise. Its
                // touchability does not depend on this, so the click listener checks again.
                boolean canTouch = canExchange();
                LogUtils.debug(this, "id:\t" + dataExchange.id);
                LogUtils.debug(this, "item:\t" + (item.getActor("exchange_exchange1") != null));
                LogUtils.debug(this, "region:\t" + (TH.atlas.findRegion("exchange_exchange1") != null));
                LogUtils.debug(this, "region:\t" + (TH.atlas.findRegion("exchange_exchange2") != null));
                ((THImage) item.getActor("exchange_exchange1")).setRegion(TH.atlas.findRegion("exchange_exchange"
                        + (canTouch ? 1 : 2)));
                // The row for the colour the customer already has gets both buttons greyed and
                // untouchable. Every other row is reset to white and enabled, so switching colour
                // re-enables the previously owned one.
                if (dataExchange.color.equals(TH.pref.get(CustomerData.class).getColorStr())) {
                    item.getActor("exchange_exchange1").setColor(Color.GRAY);
                    item.getActor("exchange_diamond").setColor(Color.GRAY);
                    item.getActor("exchange_exchange1").setTouchable(Touchable.disabled);
                    item.getActor("exchange_diamond").setTouchable(Touchable.disabled);
                }
                else {
                    item.getActor("exchange_exchange1").setColor(Color.WHITE);
                    item.getActor("exchange_diamond").setColor(Color.WHITE);
                    item.getActor("exchange_exchange1").setTouchable(Touchable.enabled);
                    item.getActor("exchange_diamond").setTouchable(Touchable.enabled);
                }
            }

            class ExchangeClickListener extends ClickActorListener {
                private final int id;

                ExchangeClickListener(int id) {
                    this.id = id;
                }

                @Override
                public void clicked(InputEvent event, float x, float y)
                {
                    super.clicked(event, x, y);
                    // Checked again at click time, because an unaffordable button is still
                    // touchable.
                    boolean canTouch = canExchange();
                    if (canTouch) {
                        currentId = id;
                        isBuying = false;
                        setDialog(true);
                        ((THImage) dialog.getActor("exchange_green")).setRegion(TH.atlas.findRegion(dataExchange.icon));
                    }
                    else {
                        TH.helper.alert("Not enough materials");
                    }
                }
            }

            /**
             * No diamond balance check is made here. The cost is only tested when spendDiamond
             * runs in ConfirmListener.
             */
            class BuyClickListener extends ClickActorListener {
                private final int id;

                BuyClickListener(int id) {
                    this.id = id;
                }

                @Override
                public void clicked(InputEvent event, float x, float y)
                {
                    super.clicked(event, x, y);
                    currentId = id;
                    isBuying = true;
                    setDialog(true);
                    ((THImage) dialog.getActor("exchange_green")).setRegion(TH.atlas.findRegion(dataExchange.icon));
                }
            }
        }

        class ConfirmListener extends ClickActorListener {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                // The entry is resolved from the id stored by the last row click.
                DataExchange dataExchange = DataExchange.get(currentId);
                if (isBuying) {
                    // If spending fails, the method returns with the dialog still open and no
                    // colour, statistic or row changed.
                    if (!TH.pref.get(Setting.class).spendDiamond(dataExchange.diamond)) {
                        return;
                    }
                    TH.pref.get(CustomerData.class).setColor(dataExchange.color);
                    TH.pref.get(PetStatistic.class).missionJudge.inceaseInt("exchange");

                    PetFlurry.Color_Buy(currentId);
                    PetFlurry.First_Diamond_Use("exchange", dataExchange.diamond);
                }
                else {
                    // Materials are subtracted without checking the counts again. This relies on
                    // the canExchange check made when the dialog was opened.
                    TH.pref.get(CustomerData.class).ownThings.sub(dataExchange.id1, dataExchange.need1);
                    TH.pref.get(CustomerData.class).ownThings.sub(dataExchange.id2, dataExchange.need2);
                    TH.pref.get(CustomerData.class).ownThings.sub(dataExchange.id3, dataExchange.need3);
                    TH.pref.get(CustomerData.class).setColor(dataExchange.color);
                    TH.pref.get(PetStatistic.class).missionJudge.inceaseInt("exchange");
                    PetFlurry.Color_Exchange(currentId);
                }
                // Every row is refreshed, not just the chosen one, because the new colour changes
                // which row is greyed out.
                for (ExchangeItem item : items.values()) {
                    item.update();
                }
                // The pet-reveal swap is queued 0.2 s after the smoke starts, only once the
                // colour has actually been bought or exchanged.
                smoke.play(false);
                // The delay is attached to the smoke actor, so the swap from question to pet runs
                // 0.2 s after the smoke starts.
                smoke.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
                    public void run()
                    {
                        dialog.getGroup("g1").setVisible(false);
                        dialog.getGroup("g2").setVisible(true);
                    }
                })));
                // The greeting state stays active until OK or hide() requests the null state.
                StateManager.getInstance().requestState(PetState.sayHello);
            }
        }

        class CancelListener extends ClickActorListener {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                // Only hides the dialog. currentId and isBuying remain set, but the next row click
                // overwrites them.
                setDialog(false);
            }
        }

        class OkListener extends ClickActorListener {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                setDialog(false);
                // Closes the reveal and returns the pet to no requested state.
                StateManager.getInstance().requestState(null);
            }
        }

        class FragmentThingListener extends ClickActorListener {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                // Tapping any material icon only shows a hint about where materials are collected.
                TH.helper.alert("Collect in minigames");
            }
        }
    }
}
