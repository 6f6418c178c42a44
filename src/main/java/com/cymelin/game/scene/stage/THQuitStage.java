/*
 * Shows a quit-confirmation popup built from the "quit" layout, with four groups sharing one click
 * listener that exits the app, hides the popup or opens more games, depending on the clicked
 * actor's name. While a tutorial is running, that listener only acts on clicks the tutorial
 * allows. show() chooses between the top/bottom pair and the top1/bottom1 pair, based on whether a
 * full-screen small ad is ready. act() then polls every 0.3 seconds, and once that ad is no longer
 * showing it slides top and bottom onto the positions of top1 and bottom1, once per show.
 */
package com.cymelin.game.scene.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cymelin.game.TH;
import com.cymelin.game.Tutorial;
import com.cymelin.game.scene.listener.ClickActorListener;
import com.cymelin.game.scene.screen.THScene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class THQuitStage extends THPopupWindow {

    // Static join point describing the listener's clicked method, used for the tutorial location log
    private static final JoinPoint.StaticPart CLICKED_PART = makeClickedPart();

    /**
     * Accumulates frame time between ad-visibility polls in act().
     */
    private float checkTime;

    /**
     * Set once the slide animation has been queued, so a show queues it only once.
     */
    private boolean hasClose;

    /**
     * Length in seconds of the bounce slide; subclasses may change it before act() runs.
     */
    protected float duration = 0.6f;

    private String json;

    private String yes;

    private String no;

    private String more;

    private Group top;
    private Group top1;

    private Group bottom;
    private Group bottom1;

    protected THQuitStage(THScene scene, String json, String yes, String no, String more) {
        super(scene);

        this.json = json;
        this.yes = yes;
        this.no = no;
        this.more = more;

        ccMain = addCCGroups("quit");

        top = ccMain.getGroup("top");
        top1 = ccMain.getGroup("top1");
        bottom = ccMain.getGroup("bottom");
        bottom1 = ccMain.getGroup("bottom1");

        ClickActorListener listener = new ClickActorListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                Tutorial.ajc$inlineAccessMethod$com_cymelin_game_Tutorial$com_cymelin_game_Tutorial$println("location: " + CLICKED_PART.getSourceLocation());
                // The tutorial gate applies only when the tutorial has both begun and is active;
                // otherwise every click is handled directly.
                if(TH.tutorial.isTutorialBegin() && TH.tutorial.isTutorial()) {
                    if (TH.tutorial.isEnable(event, x, y)) {
                        Tutorial.ajc$inlineAccessMethod$com_cymelin_game_Tutorial$com_cymelin_game_Tutorial$println("c enabled");
                        handleClick(event, x, y);
                        // The tutorial is advanced only after the click has been handled.
                        TH.tutorial.tutorialDo(event, x, y);
                    } else {
                        Tutorial.ajc$inlineAccessMethod$com_cymelin_game_Tutorial$com_cymelin_game_Tutorial$println("t disabled");
                    }
                }else{
                    handleClick(event, x, y);
                }
            }

            private void handleClick(InputEvent event, float x, float y)
            {
                // Refers to ClickActorListener.clicked, not the anonymous override, so the
                // tutorial gate does not run again.
                super.clicked(event, x, y);

                String name = event.getTarget().getName();
                // Names that match none of the three configured actors fall through after the base
                // click handling.
                if (name.equals(THQuitStage.this.yes)) {
                    Gdx.app.exit();
                } else if (name.equals(THQuitStage.this.no)) {
                    THQuitStage.this.hide();
                } else if (name.equals(THQuitStage.this.more)) {
                    TH.helper.moreGames();
                }
            }

        };

        top.addListener(listener);
        top1.addListener(listener);
        bottom.addListener(listener);
        bottom1.addListener(listener);
    }

    /**
     * Describes the listener's clicked method as a method-execution join point, so
     * getSourceLocation can report where it lives.
     */
    private static JoinPoint.StaticPart makeClickedPart() {
        Factory factory = new Factory("THQuitStage.java", THQuitStage.class);
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "clicked", "com.cymelin.game.scene.stage.THQuitStage$1",
                        "com.badlogic.gdx.scenes.scene2d.InputEvent:float:float", "event:x:y", "", "void"), 39);
    }

    /**
     * The two pairs are mutually exclusive: true shows top/bottom and hides top1/bottom1, false
     * does the reverse.
     */
    protected void showPage(boolean hasAd) {
        top.setVisible(hasAd);
        top1.setVisible(!hasAd);
        bottom.setVisible(hasAd);
        bottom1.setVisible(!hasAd);
    }

    public void show() {
        TH.helper.showAd(false);
        TH.helper.showFullScreenSmallAds(true, true);

        // Resetting these lets the slide run again on each new show.
        checkTime = 0;
        hasClose = false;

        // A previous show may have left top and bottom moved or mid-animation, so they are stopped
        // and put back at y 0.
        top.clearActions();
        top.setY(0);
        bottom.clearActions();
        bottom.setY(0);

        if (TH.helper.isFullScreenSmallIsReady()) {
            showPage(true);
        } else {
            showPage(false);
        }

        super.show();
        mask.colorMask(0, 0, 0, 0.93f);
    }

    public void hide() {
        TH.helper.showFullScreenSmallAds(false, true);

        super.hide();
    }

    public void act(float delta) {
        super.act(delta);

        checkTime += delta;

        // With 60 fps frames of about 0.0167 s, the check runs about every 19 frames.
        if (checkTime > 0.3f) {
            checkTime = 0;
            // Any exception from the ad query is swallowed, and polling retries at the next
            // interval.
            try {
                if (!TH.helper.isFullScreenSmallShowing()) {
                    if (!hasClose) {
                        hasClose = true;

                        // The targets are read from top1 and bottom1 when the actions are queued,
                        // and Interpolation.bounceOut makes the move end with a bounce.
                        top.addAction(Actions.moveTo(top1.getX(), top1.getY(), duration, Interpolation.bounceOut));
                        bottom.addAction(Actions.moveTo(bottom1.getX(), bottom1.getY(), duration, Interpolation.bounceOut));
                    }
                }
            } catch (Exception e) {

            }
        }
    }
}
