package com.cymelin.game.utils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.game.TH;
import com.cymelin.game.Tutorial;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Only the Actor constructor of MaskUtil adds this listener. Each click goes through the Tutorial
 * advice before the plain ClickListener handling runs.
 */
class MaskUtil$1 extends ClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final MaskUtil this$0;

    MaskUtil$1(MaskUtil maskUtil) {
        this.this$0 = maskUtil;
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MaskUtil.java", MaskUtil$1.class);
        // The signature recorded here is used only for the source location that gets printed.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clicked", "com.cymelin.game.utils.MaskUtil$1", "com.badlogic.gdx.scenes.scene2d.InputEvent:float:float", "event:x:y", "", "void"), 46);
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        clicked_aroundBody1$advice(this, event, x, y, Tutorial.aspectOf(), event, x, y, null, ajc$tjp_0);
    }

    // Tutorial advice: while a tutorial runs, only clicks it enables are passed on
    private static final void clicked_aroundBody1$advice(MaskUtil$1 ajc$this, InputEvent event, float x, float y, Tutorial tutorial, InputEvent event2, float clickX, float clickY, AroundClosure aroundClosure, JoinPoint.StaticPart ajc$tjp) {
        InputEvent inputEvent = event2;
        JoinPoint.StaticPart thisJoinPointStaticPart = ajc$tjp;
        Tutorial.ajc$inlineAccessMethod$com_cymelin_game_Tutorial$com_cymelin_game_Tutorial$println(new StringBuilder("location: ").append(thisJoinPointStaticPart.getSourceLocation()).toString());
        // When no tutorial is running, every click passes through unchanged.
        if (!TH.tutorial.isTutorialBegin() || !TH.tutorial.isTutorial()) {
            ajc$this.clicked_aroundBody0(inputEvent, clickX, clickY);
        } else if (TH.tutorial.isEnable(inputEvent, clickX, clickY)) {
            Tutorial.ajc$inlineAccessMethod$com_cymelin_game_Tutorial$com_cymelin_game_Tutorial$println("c enabled");
            ajc$this.clicked_aroundBody0(inputEvent, clickX, clickY);
            TH.tutorial.tutorialDo(inputEvent, clickX, clickY);
        } else {
            Tutorial.ajc$inlineAccessMethod$com_cymelin_game_Tutorial$com_cymelin_game_Tutorial$println("t disabled");
        }
    }

    private void clicked_aroundBody0(InputEvent event, float x, float y) {
        System.out.println("-------------- +++++++");
        super.clicked(event, x, y);
    }
}
