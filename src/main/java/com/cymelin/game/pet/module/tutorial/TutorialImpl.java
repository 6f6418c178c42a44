/*
 * Implements ITutorial on top of the Setting record in TH.pref. The current step, the begun flag
 * and the completed flag hasTutorial all live there, and each query reads them afresh. isEnable
 * decides which named actors may react during the current step. tutorialDo moves to the next step
 * when the step's trigger actor is hit, and hides TH.game.tutorialGroup once the step tagged
 * "$SHIT" is reached. nextStep increments the stored step and then runs the Aspect hook.
 */
package com.cymelin.game.pet.module.tutorial;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.ITutorial;
import com.cymelin.game.TH;
import com.cymelin.game.data.Setting;
import com.cymelin.game.pet.Aspect;
import com.cymelin.game.pet.data.PetFlurry;
import com.cymelin.game.pet.data.generated.DataTutorial;
import com.cymelin.game.utils.LogUtils;

public class TutorialImpl implements ITutorial {

    public TutorialImpl() {
        // While hasTutorial is false, every construction calls resetAll on the preferences.
        if (!TH.pref.get(Setting.class).hasTutorial) {
            TH.pref.resetAll();
        }
    }

    @Override
    public boolean isTutorialBegin() {
        return TH.pref.get(Setting.class).isTutorialBegin;
    }

    @Override
    public boolean isTutorial() {
        return !TH.pref.get(Setting.class).hasTutorial;
    }

    @Override
    public boolean isEnable(InputEvent event, float x, float y) {

        String name = event.getListenerActor().getName();
        // An actor with no name, or an empty name, is never enabled during the tutorial.
        if (name == null || name.equals("")) {
            return false;
        }

        try {
            LogUtils.debug(this, "Current Step: " + getCurrentStep());
            // 主界面的pet总是生效的
            if (name.equals("pet")) {
                return true;
            }

            // The enable field lists actor names separated by commas; "a,b" enables exactly the
            // actors named a and b.
            String[] enableActors = DataTutorial.get(getCurrentStep()).enable
                    .split(",");
            for (String enableActor : enableActors) {
                if (name.equals(enableActor)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void tutorialDo(InputEvent event, float x, float y) {
        LogUtils.debug(this, "------- do ------");
        String name = event.getListenerActor().getName();
        // 就结束了
        if (name == null || name.equals("")) {
            return;
        }

        int step = getCurrentStep();
        DataTutorial dataTutorial = DataTutorial.get(step);
        try {
            // Only the step's trigger actor moves the tutorial on; hitting any other enabled actor
            // does nothing here.
            if (name.equals(dataTutorial.trigger)) {
                PetFlurry.Tutorial(getCurrentStep());
                // 下一步
                nextStep();

                // 结束了
                if (getCurrentStep() == getId("$SHIT")) {
                    // Posted so the group is hidden on the application thread at a later point,
                    // not in the middle of input handling.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            TH.game.tutorialGroup.setVisible(false);
                        }
                    });

                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isTutorialStep(int n) {
        // True only while the tutorial is unfinished and the stored step equals n.
        return !TH.pref.get(Setting.class).hasTutorial
                && TH.pref.get(Setting.class).tutorialStep == n;
    }

    @Override
    public int getCurrentStep() {
        return TH.pref.get(Setting.class).tutorialStep;
    }

    @Override
    public int getId(String tag) {
        // Returns the id of the first entry whose tag matches, in the map's iteration order. 0
        // means no match, which callers cannot tell apart from a real id of 0.
        for (DataTutorial data : DataTutorial.getAll().values()) {
            if (data.tag.equals(tag)) {
                return data.id;
            }
        }
        return 0;
    }

    @Override
    public void nextStep() {
        Setting setting = TH.pref.get(Setting.class);
        int next = setting.tutorialStep + 1;
        // The finally block makes the Aspect hook run after the step is written, even if that
        // write were to throw.
        try {
            setting.tutorialStep = next;
        } finally {
            Aspect.aspectOf().ajc$after$com_cymelin_game_pet_Aspect$1$a9f7d3e3();
        }
    }

}
