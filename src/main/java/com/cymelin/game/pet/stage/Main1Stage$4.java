package com.cymelin.game.pet.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.game.TH;
import com.cymelin.game.data.Var;
import com.cymelin.game.pet.Tutorial;
import com.cymelin.game.pet.screen.MiniGameScreen;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener on group 110103. It opens the mini game outside social mode.
 */
class Main1Stage$4 extends ClickListener {
    final Main1Stage stage;

    Main1Stage$4(Main1Stage stage1) {
        super();
        this.stage = stage1;
    }

    private static void ajc$preClinit()
    {
        Factory factory = new Factory("Main1Stage.java", Main1Stage$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clicked", "com.cymelin.game.pet.stage.Main1Stage$4", "com.badlogic.gdx.scenes.scene2d.InputEvent:float:float", "event:x:y", "", "void"), 156);

    }
    private void clicked_aroundBody0(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // Var.isSocial is read at click time, so the group stays clickable in social mode but does
        // nothing.
        if (!Var.isSocial) {
            TH.game.gotoScreen(MiniGameScreen.class);
        }

    }
    // While a tutorial runs, only clicks the tutorial allows get through
    private static final void clicked_aroundBody1$advice(Main1Stage$4 thiz, InputEvent ignoredEvent, float ignoredX, float ignoredY, Tutorial ajc$aspectInstance, InputEvent event, float x, float y, AroundClosure arc, JoinPoint.StaticPart ajc$tjp_0)
    {
        Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println(new StringBuilder("location: ").append(ajc$tjp_0.getSourceLocation()).toString());
        // Both tutorial flags must hold for gating. Otherwise the click body always runs.
        if(TH.tutorial.isTutorialBegin() && TH.tutorial.isTutorial())
        {
            if(TH.tutorial.isEnable(event, x, y))
            {
                Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c enabled");
                thiz.clicked_aroundBody0(event, x, y);
                // The tutorial advances only after the click body ran.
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
        // arc is null; the advice never reads it.
        clicked_aroundBody1$advice(this, event, x, y, Tutorial.aspectOf(), event, x, y, null, ajc$tjp_0);
    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Sets ajc$tjp_0 once, before any click logs its location.
     */
    static 
    {
        ajc$preClinit();
    }
}
