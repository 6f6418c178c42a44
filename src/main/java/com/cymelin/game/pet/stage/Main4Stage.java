/*
 * Runs the bedroom stage: a full-screen night mask follows the saved sleeping flag, and the light
 * found in setAltId toggles that flag and fades the mask. act() pulses the light while energy is
 * below 50 and the pet is awake, then restores the light's saved scale once energy recovers.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.listener.ClickActorListener;
import com.cymelin.game.scene.screen.THScene;

/**
 * 4 - bedroom
 */
@StageAttr(json = {}, click = {})
public class Main4Stage extends MainAbstract {

    /* 4-房间 */
    THImage night;
    THImage light;

    public Main4Stage(THScene scene) {
        super(scene);

        // The bear is shown only when CustomerData.hasBear is set.
        uiGroup.getActor("scene_bear").setVisible(TH.pref.get(CustomerData.class).hasBear);

        night = new THImage(TH.atlas.findRegion("mask1"));
        night.setPosition(-100, -100);
        // The 1000×1000 mask at (-100, -100) covers the scene and is not touchable, so clicks pass
        // through it.
        night.setSize(1000, 1000);
        // WHITE shows the mask fully and CLEAR hides it, so a saved sleeping state reopens dark.
        night.setColor(TH.pref.get(PetAttributes.class).sleeping ? Color.WHITE : Color.CLEAR);
        night.setTouchable(Touchable.disabled);
        elements.addActor(night);
    }

    @Override
    protected void setAltId(int id) {
        super.setAltId(id);

        // 臥室電燈
        if (id / 100 == 110403) {
            loop: 
            for (Actor aa : uiGroup.getGroup("110403").getChildren()) {
                if (aa.getName().endsWith("_2")) {
                    light = ((THImage) aa);
                    light.setName("light");
                    // The original scale is saved so the pulse can be undone exactly.
                    lightScaleX = light.getScaleX();
                    lightScaleY = light.getScaleY();
                    light.addListener(new ClickActorListener() {
                        // 教程期间是否响应由 Tutorial 切面决定
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            super.clicked(event, x, y);
                            if (isDecorate) {
                                return;
                            }
                            TH.sound.playSound("button_onoff");

                            boolean sleep = TH.pref.get(PetAttributes.class).sleeping;
                            // A sleeping pet is woken by fading the mask out; otherwise the mask
                            // fades in and any pulse is stopped at the saved scale.
                            if (sleep) { // 开灯
                                night.clearActions();
                                night.addAction(Actions.fadeOut(0.3f));
                            } else { // 关灯
                                night.clearActions();
                                night.addAction(Actions.fadeIn(0.3f));
                                if (light != null) {
                                    light.clearActions();
                                    light.setScale(lightScaleX, lightScaleY);
                                }
                            }
                            // Keeps the mask above actors added to elements after it.
                            night.toFront();
                            // Flipped after the fade is chosen; act() reads the new value on the
                            // next frame.
                            TH.pref.get(PetAttributes.class).sleeping = !sleep;

                            // step: 显示细菌并淡入
                            if (TH.tutorial.isTutorial()) {
                                // The poison group is made visible at alpha 0 and then faded in
                                // over 0.4 s.
                                scene.getStage(UiMain.class).ccMain.getGroup("poison").setVisible(true);
                                scene.getStage(UiMain.class).ccMain.getGroup("poison").getColor().a = 0;
                                scene.getStage(UiMain.class).ccMain.getGroup("poison").addAction(Actions.fadeIn(0.4f));
                            }
                        }
                    });
                    break loop;
                }
            }
        }
    }

    @Override
    public void act() {
        super.act();
        // 精力不足时电灯闪烁提示

        if (light != null) {
            // For example, energy 49 pulses the light and 50 does not.
            isWantSleep = TH.pref.get(PetAttributes.class).energy < 50;
            // An empty action list means the endless pulse is added only once, and not while
            // sleeping.
            if (isWantSleep && light.getActions().size == 0) {
                if (!TH.pref.get(PetAttributes.class).sleeping) {
                    // Each cycle grows by 0.1 and shrinks back over 0.6 s.
                    light.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(0.1f, 0.1f, 0.3f), Actions.scaleBy(-0.1f, -0.1f, 0.3f))));
                }
            } else if (!isWantSleep && light.getActions().size > 0) {
                light.clearActions();
                light.setScale(lightScaleX, lightScaleY);
            }
        }
    }

    boolean isWantSleep;

    private float lightScaleX, lightScaleY;

}
