/*
 * Picks and drives the pet's behaviour state each frame and plays its flash animations. update
 * derives a need-based state from the stored attributes, lets a pending requested state override
 * it when its value is higher, and switches through changeState so the old state exits before the
 * new one enters. setXfl swaps the body animation, syncs its sound and toggles the shared love
 * overlay.
 */
package com.cymelin.game.pet.role.state;

import com.cymelin.game.TH;
import com.cymelin.game.data.Setting;
import com.cymelin.game.data.Var;
import com.cymelin.game.flash.XflActor;
import com.cymelin.game.pet.PetGame;
import com.cymelin.game.pet.data.generated.DataFlash;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.role.Pet;
import com.cymelin.game.pet.role.PetState;
import com.cymelin.game.pet.screen.Main3Screen;
import com.cymelin.game.pet.util.PetPriorityQueue;
import com.cymelin.game.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class StateManager {
    /**
     * Lazily built by getInstance; reset drops it so the next call creates a manager with freshly
     * fetched flashes and attributes.
     */
    private static StateManager instance;
    private XflActor xfl, love;
    private PetState lastState, currentState, requestState;
    private PetPriorityQueue noRequestStateQueue = new PetPriorityQueue();
    private PetAttributes attr;
    /**
     * Flash names that also show and play the love overlay in setXfl; any other flash hides it.
     */
    private List<String> withHeart = new ArrayList<>(Arrays.asList("touch_mouth", "bubble", "click", "sweet", "body_touch2"));
    /**
     * Seconds accumulated in update; once past 2 it is zeroed and the need queue is logged.
     */
    float checkTime = 0;
    public String tail;

    public static void generateNew() {
        instance = new StateManager();
    }

    public static void reset() {
        instance = null;
    }

    public static StateManager getInstance() {
        if (instance == null) {
            generateNew();
        }
        return instance;
    }

    public StateManager() {
        love = TH.xfl.getXfl("love");
        attr = TH.pref.get(PetAttributes.class);
    }

    public XflActor getLove() {
        return love;
    }

    public XflActor getXfl() {
        return xfl;
    }


    public void setXfl(String flash) {
        xfl = TH.xfl.getXfl(flash);
        xfl.play();

        playTogetherSound(flash);

        if (withHeart.contains(flash)) {
            love.setVisible(true);
            love.play();

            // Outside social mode, every set of body_touch2 adds 3 fun.
            if (flash.equals("body_touch2") && !Var.isSocial) {
                TH.pref.get(PetAttributes.class).addFun(3);
            }
        } else {
            love.setVisible(false);
        }

        LogUtils.debug(this, "Set XFL: " + flash);
    }

    /**
     * Scans the flash records for a name match. A missing or hidden pet, or a match with no sound,
     * stops the exclusive sound, while a name with no record leaves audio untouched.
     */
    private void playTogetherSound(String flash) {
        Pet pet = ((PetGame) TH.game).getPet();

        if (pet == null || !pet.isVisible()) {
            TH.sound.stopEXCLUSIVE_SOUND();
            return;
        }

        // Play sound
        for (DataFlash dataFlash : DataFlash.getAll().values()) {
            if (dataFlash.name.equals(flash)) {
                if (dataFlash.sound != null && !dataFlash.sound.equals("")) {
                    TH.sound.playSound(dataFlash.sound);
                } else {
                    TH.sound.stopEXCLUSIVE_SOUND();
                }
                break;
            }
        }
    }

    public PetState getLastState() {
        return lastState;
    }

    /**
     * The queue is cleared and rebuilt from the current attributes on every call, which update
     * makes once per frame.
     */
    public PetState getNoRequestState() {
        if (Var.isSocial)
            return PetState.idle;

        noRequestStateQueue.clear();

        // AFTER YOU CHECK ALL NEED FOR STATE, REMEMBER ADD IDLE TO LAST QUEUE
        if (attr.fun <= 10 && attr.hunger <= 10 && attr.health <= 10 && attr.energy <= 10) {
            if (TH.pref.get(Setting.class).currentScreen.equals(Main3Screen.class.getName())) {
                noRequestStateQueue.add(PetState.shit3);
            } else {
                noRequestStateQueue.add(PetState.cry1);
            }
        }

        if (attr.health < 10) {
            if (TH.pref.get(Setting.class).currentScreen.equals(Main3Screen.class.getName())) {
                noRequestStateQueue.add(PetState.shit3);
            } else {
                noRequestStateQueue.add(PetState.shit1);
            }
        }

        if (attr.sleeping) {
            noRequestStateQueue.add(PetState.sleep1);
        } else if (attr.energy < 10) {
            noRequestStateQueue.add(PetState.tired1);
        }
        if (attr.hunger < 10) {
            noRequestStateQueue.add(PetState.hungry1);
        }

        // Idle is always added, so peek has an entry even when no need applies.
        noRequestStateQueue.add(PetState.idle);
        return noRequestStateQueue.peek();
    }

    public PetState getRequestState() {
        return requestState;
    }

    public PetState getCurrentState() {
        return currentState;
    }

    /**
     * A null argument clears the request; otherwise only a strictly higher value replaces it, so
     * an equal value keeps the earlier one. The request stays set until cleared, so update weighs
     * it every frame.
     */
    public void requestState(PetState petState) {
        if (requestState == null || petState == null) {
            requestState = petState;
        } else if (petState.value > requestState.value) {
            requestState = petState;
        }
    }

    public void update(float delta) {
        PetState state = getNoRequestState();

        checkTime += delta;
        if (checkTime > 2) {
            checkTime = 0;
            LogUtils.debug(this, "noRequestStateQueue:\t" + state.name());
            LogUtils.debug(this, "noRequestStateQueue:\t" + noRequestStateQueue);
        }

        // For example, a request valued above hungry1 wins while hunger is below 10, but an equal
        // value leaves the need state in place.
        if (requestState != null && requestState.value > state.value) {
            state = requestState;
        }

        // Enter and exit run only on an actual switch, while the current state's update runs every
        // frame.
        if (currentState == null || currentState != state) {
            changeState(state);
        }

        currentState.update(delta);
    }

    public void changeState(PetState newState) {
        lastState = currentState;
        currentState = newState;

        if (lastState != null) {
            lastState.exit();
        }

        if (currentState != null) {
            currentState.enter();
        }
    }

    /**
     * Returns false and keeps the running flash until it finishes, whereas hardChangeXfl
     * interrupts it.
     */
    public boolean softChangeXfl(String flash) {
        if (xfl == null || xfl.isXflFinished()) {
            setXfl(flash);
            return true;
        }
        return false;
    }

    public void hardChangeXfl(String flash) {
        setXfl(flash);
    }
}
