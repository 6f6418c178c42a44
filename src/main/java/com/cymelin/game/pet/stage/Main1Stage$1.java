package com.cymelin.game.pet.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.game.TH;
import com.cymelin.game.pet.Tutorial;
import com.cymelin.game.pet.role.PetState;
import com.cymelin.game.pet.role.state.StateManager;
import com.cymelin.game.scene.actor.ui.THImage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Hatches the egg and hands control to the pet's wave state.
 */
class Main1Stage$1 extends ClickListener {
    private final THImage egg;
    final Main1Stage stage;

    Main1Stage$1(Main1Stage stage1, THImage image) {
        super();
        this.stage = stage1;
        this.egg = image;
    }

    private static void ajc$preClinit()
    {
        Factory factory = new Factory("Main1Stage.java", Main1Stage$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clicked", "com.cymelin.game.pet.stage.Main1Stage$1", "com.badlogic.gdx.scenes.scene2d.InputEvent:float:float", "event:x:y", "", "void"), 66);

    }
    /**
     * Actions in a sequence run one after another: the pet appears 0.3 s after the click and the
     * smoke is removed 0.5 s after it.
     */
    private void clicked_aroundBody0(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // The egg is gone at once, so it cannot be clicked a second time.
        egg.remove();
        stage.smoke.play(false);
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
    private static final void clicked_aroundBody1$advice(Main1Stage$1 thiz, InputEvent ignoredEvent, float ignoredX, float ignoredY, Tutorial ajc$aspectInstance, InputEvent event, float x, float y, AroundClosure arc, JoinPoint.StaticPart ajc$tjp_0)
    {
        Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println(new StringBuilder("location: ").append(ajc$tjp_0.getSourceLocation()).toString());
        // Both tutorial flags must be true for gating. Otherwise the click runs with no tutorial
        // check.
        if(TH.tutorial.isTutorialBegin() && TH.tutorial.isTutorial())
        {
            if(TH.tutorial.isEnable(event, x, y))
            {
                Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c enabled");
                thiz.clicked_aroundBody0(event, x, y);
                // The tutorial advances only after the hatch steps have been queued.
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
        // No closure is passed; the advice calls the click body directly and never reads arc.
        clicked_aroundBody1$advice(this, event, x, y, Tutorial.aspectOf(), event, x, y, null, ajc$tjp_0);
    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Sets ajc$tjp_0 once per class, before any click needs it for the location log.
     */
    static 
    {
        ajc$preClinit();
    }
}
