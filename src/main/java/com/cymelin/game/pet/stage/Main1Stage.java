/*
 * Sets up the first main pet stage. While Setting.hasGo4Scenes is false, the pet is hidden behind
 * a wobbling egg whose texture is chosen from the customer's color, and clicking the egg hatches
 * the pet under a smoke animation. The stage also adds a debug tap gesture on "could", a pulsing
 * play button that opens MiniGameScreen, and, through setAltId, spinning parts or a TV group for
 * certain alternate ids. Each click listener sends its click through a tutorial gate first, which
 * lets the click through when no tutorial is running or when the tutorial accepts it. The play
 * button's visibility is set by both show and setMenuShow.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.Setting;
import com.cymelin.game.data.Var;
import com.cymelin.game.pet.Tutorial;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.role.PetState;
import com.cymelin.game.pet.role.state.StateManager;
import com.cymelin.game.pet.screen.MiniGameScreen;
import com.cymelin.game.scene.actor.AnimaActor;
import com.cymelin.game.scene.actor.ui.THButton;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.listener.ClickActorListener;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.utils.LogUtils;
import com.cymelin.game.utils.SceneUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

@StageAttr(click = {}, json = {})
public class Main1Stage extends MainAbstract {
    THImage hand;
    // Created only when the egg is shown; HatchListener plays it and removes it 0.5 s after the
    // click.
    AnimaActor smoke;
    THButton playBtn;

    public Main1Stage(THScene scene) {
        super(scene);

        Setting setting = TH.pref.get(Setting.class);
        // The pet stays hidden from here until the hatch click makes it visible again.
        if (!setting.hasGo4Scenes) {
            pet.setVisible(false);

            String[] colors = new String[]{"f7ea68", "79e2b1", "5ac5ff"};
            String[] eggTexture = new String[]{"start_yellow", "start_green", "start_blue"};
            String color = TH.pref.get(CustomerData.class).getColorStr();
            int c = 0;
            // Linear search for the stored color; the index it stops at picks the texture at the
            // same position, e.g. a match on the second entry gives start_green.
            while (c < colors.length && !color.equals(colors[c])) {
                c++;
            }
            THImage egg = new THImage(TH.atlas.findRegion(eggTexture[c]));
            egg.setName("egg");
            egg.setScale(1.5f);
            float tt = 0.03f;
            // Wobble loop: wait 0.5 s, then six shakes of +5, -10, +5 degrees lasting
            // 0.03+0.06+0.03 = 0.12 s each, so the egg ends level after 0.72 s and the whole cycle
            // repeats every 1.22 s.
            egg.addAction(Actions.forever(Actions.delay(0.5f, Actions.repeat(6, Actions.sequence(Actions.rotateBy(5, tt), Actions.rotateBy(-10, tt * 2), Actions.rotateBy(5, tt))))));
            // Placed right after the pet and centred on it, so it covers the pet's spot; the smoke
            // goes after the egg so it draws over it.
            elements.addActorAfter(pet, egg);
            SceneUtil.setSameCenter(egg, pet);
            egg.addListener(new HatchListener(this, egg));
            smoke = new AnimaActor(0.12f, "exchange_smoke", 5);
            smoke.setScale(1.6f);
            elements.addActorAfter(egg, smoke);
            SceneUtil.setSameCenter(smoke, egg);
        }

        // A single tap logs the uuid and the pet's dirty data; a tap counted as the second toggles
        // Var.galgo and the on-screen log; any other count only reaches super.tap.
        class CouldListener extends ActorGestureListener {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                switch (count) {
                    case 1:
                        LogUtils.debug(this, "uuid:\t " + TH.helper.uuid());
                        LogUtils.debug(this, "----------- pet:\t" + TH.pref.get(CustomerData.class).getDirty());
                        break;
                    case 2:
                        Var.galgo = !Var.galgo;
                        LogUtils.debug(this, "Log Show: " + Var.galgo);
                        TH.helper.screenLog(Var.galgo);
                        break;
                }
                super.tap(event, x, y, count, button);
            }
        }
        uiGroup.getActor("could").addListener(new CouldListener());

        playBtn = (THButton) uiGroup.getActor("play");
        // Grows by 0.1 of scale over 0.5 s and shrinks back over 0.5 s, a 1 s loop with no net
        // drift.
        playBtn.addAction(Actions.forever(Actions.sequence(
                Actions.scaleBy(0.1f, 0.1f, 0.5f),
                Actions.scaleBy(-0.1f, -0.1f, 0.5f)
        )));
        playBtn.addListener(new PlayListener(this));
    }

    @Override
    public void act() {
        super.act();
    }

    @Override
    public void show() {
        super.show();
        // Applied on every show and hides the button in social mode, whatever the menu state.
        playBtn.setVisible(!Var.isSocial);
    }

    @Override
    protected void setAltId(int id) {
        super.setAltId(id);
        // For this alt id the four actors 11010201_2 to 11010201_5 spin at -60 degrees per second,
        // one full turn every 6 s.
        if (id == 11010201) {
            for (int i = 2; i < 6; i++) {
                uiGroup.findActor(11010201 + "_" + i).addAction(Actions.forever(Actions.rotateBy(-60, 1)));
            }
        } else if (id / 100 == 110103) {
            uiGroup.getGroup("110103").addListener(new TvListener(this));
        }
    }

    @Override
    public void setMenuShow(boolean show) {
        super.setMenuShow(show);
        // The null check covers any call made before the constructor assigns playBtn, such as one
        // from inside super(scene).
        if (playBtn != null)
            playBtn.setVisible(!show);
    }

    // Handles the egg click; keeps the stage to reach its pet and smoke.
    static class HatchListener extends ClickListener {
        private final THImage egg;
        final Main1Stage stage;

        HatchListener(Main1Stage stage1, THImage image) {
            super();
            this.stage = stage1;
            this.egg = image;
        }

        private static void ajc$preClinit()
        {
            // Builds the join point description for clicked once per class load; the advice prints
            // its source location on each click.
            Factory factory = new Factory("Main1Stage.java", HatchListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clicked", "com.cymelin.game.pet.stage.Main1Stage$HatchListener", "com.badlogic.gdx.scenes.scene2d.InputEvent:float:float", "event:x:y", "", "void"), 66);

        }
        private void clicked_aroundBody0(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            // Removing the egg first means it cannot take a second click.
            egg.remove();
            stage.smoke.play(false);
            // Sequence timing: at 0.3 s the pet appears and is asked to wave, then 0.2 s later,
            // 0.5 s after the click, the smoke is removed.
            stage.addAction(Actions.sequence(Actions.delay(0.3f, Actions.run(new Runnable() {
                public void run() {
                    stage.pet.setVisible(true);
                    StateManager.getInstance().requestState(PetState.wave);
                }
            })), Actions.delay(0.2f, Actions.run(new Runnable() {
                public void run() {
                    stage.smoke.remove();
                }
            }))));
        }
        // While a tutorial runs, only clicks the tutorial allows get through
        private static final void clicked_aroundBody1$advice(HatchListener thiz, InputEvent ignoredEvent, float ignoredX, float ignoredY, Tutorial ajc$aspectInstance, InputEvent event, float x, float y, AroundClosure arc, JoinPoint.StaticPart ajc$tjp_0)
        {
            // Prints the source location on every click, whether or not a tutorial is running.
            Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println(new StringBuilder("location: ").append(ajc$tjp_0.getSourceLocation()).toString());
            // The gate applies only when the tutorial has begun and is active; otherwise the click
            // body runs directly.
            if(TH.tutorial.isTutorialBegin() && TH.tutorial.isTutorial())
            {
                // isEnable decides from the event and touch position whether the tutorial accepts
                // this click; refused clicks are logged and dropped.
                if(TH.tutorial.isEnable(event, x, y))
                {
                    Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c enabled");
                    thiz.clicked_aroundBody0(event, x, y);
                    // tutorialDo runs after the click body, so the tutorial sees the state the
                    // click has already changed.
                    TH.tutorial.tutorialDo(event, x, y);
                } else
                {
                    Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c disabled");
                }
            } else
            {
                thiz.clicked_aroundBody0(event, x, y);
            }
        }

        @Override
        public void clicked(InputEvent event, float x, float y)
        {
            // Every click goes through the tutorial gate; the advice never reads the ignored
            // parameters or the null closure.
            clicked_aroundBody1$advice(this, event, x, y, Tutorial.aspectOf(), event, x, y, null, ajc$tjp_0);
        }

        /**
         * Set by the static initializer below, so it is ready before any clicked call.
         */
        private static JoinPoint.StaticPart ajc$tjp_0;

        static 
        {
            ajc$preClinit();
        }
    }

    // Opens MiniGameScreen from the play button once the tutorial gate lets the click through.
    static class PlayListener extends ClickActorListener {
        final Main1Stage stage;

        PlayListener(Main1Stage stage1) {
            super();
            this.stage = stage1;
        }

        private static void ajc$preClinit()
        {
            Factory factory = new Factory("Main1Stage.java", PlayListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clicked", "com.cymelin.game.pet.stage.Main1Stage$PlayListener", "com.badlogic.gdx.scenes.scene2d.InputEvent:float:float", "event:x:y", "", "void"), 119);

        }
        private void clicked_aroundBody0(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            // Runs after the base ClickListener handling.
            TH.game.gotoScreen(MiniGameScreen.class);
        }
        // While a tutorial runs, only clicks the tutorial allows get through
        private static final void clicked_aroundBody1$advice(PlayListener thiz, InputEvent ignoredEvent, float ignoredX, float ignoredY, Tutorial ajc$aspectInstance, InputEvent event, float x, float y, AroundClosure arc, JoinPoint.StaticPart ajc$tjp_0)
        {
            Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println(new StringBuilder("location: ").append(ajc$tjp_0.getSourceLocation()).toString());
            // Same gate as the egg: clicks pass freely unless a tutorial has begun and is active.
            if(TH.tutorial.isTutorialBegin() && TH.tutorial.isTutorial())
            {
                if(TH.tutorial.isEnable(event, x, y))
                {
                    Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c enabled");
                    thiz.clicked_aroundBody0(event, x, y);
                    // The tutorial advances only after the screen change has been requested.
                    TH.tutorial.tutorialDo(event, x, y);
                } else
                {
                    Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c disabled");
                }
            } else
            {
                thiz.clicked_aroundBody0(event, x, y);
            }
        }

        @Override
        public void clicked(InputEvent event, float x, float y)
        {
            clicked_aroundBody1$advice(this, event, x, y, Tutorial.aspectOf(), event, x, y, null, ajc$tjp_0);
        }

        private static JoinPoint.StaticPart ajc$tjp_0;

        static 
        {
            ajc$preClinit();
        }
    }

    // Listener for the TV group added by setAltId for the 110103xx ids.
    static class TvListener extends ClickListener {
        final Main1Stage stage;

        TvListener(Main1Stage stage1) {
            super();
            this.stage = stage1;
        }

        private static void ajc$preClinit()
        {
            Factory factory = new Factory("Main1Stage.java", TvListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clicked", "com.cymelin.game.pet.stage.Main1Stage$TvListener", "com.badlogic.gdx.scenes.scene2d.InputEvent:float:float", "event:x:y", "", "void"), 156);

        }
        private void clicked_aroundBody0(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            // Even when the tutorial lets the click through, social mode keeps the player on this
            // stage.
            if (!Var.isSocial) {
                TH.game.gotoScreen(MiniGameScreen.class);
            }

        }
        // While a tutorial runs, only clicks the tutorial allows get through
        private static final void clicked_aroundBody1$advice(TvListener thiz, InputEvent ignoredEvent, float ignoredX, float ignoredY, Tutorial ajc$aspectInstance, InputEvent event, float x, float y, AroundClosure arc, JoinPoint.StaticPart ajc$tjp_0)
        {
            Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println(new StringBuilder("location: ").append(ajc$tjp_0.getSourceLocation()).toString());
            if(TH.tutorial.isTutorialBegin() && TH.tutorial.isTutorial())
            {
                if(TH.tutorial.isEnable(event, x, y))
                {
                    Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c enabled");
                    thiz.clicked_aroundBody0(event, x, y);
                    TH.tutorial.tutorialDo(event, x, y);
                } else
                {
                    Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c disabled");
                }
            } else
            {
                thiz.clicked_aroundBody0(event, x, y);
            }
        }

        @Override
        public void clicked(InputEvent event, float x, float y)
        {
            clicked_aroundBody1$advice(this, event, x, y, Tutorial.aspectOf(), event, x, y, null, ajc$tjp_0);
        }

        private static JoinPoint.StaticPart ajc$tjp_0;

        static 
        {
            ajc$preClinit();
        }
    }
}
