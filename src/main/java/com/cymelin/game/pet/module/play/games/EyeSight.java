/*
 * Runs a cup-shuffle round: the pet is shown under one cup, the cups drop over it and swap places
 * for a random number of timed steps, and then one click reveals whether the chosen cup hides the
 * pet. init takes the cup count and step duration from gameLevel, rebuilds the cups through the
 * view and starts the timeline. The view schedules each shuffle as a delayed action on gameGroup.
 * The data object keeps the current and previous slot orders that drive each move. The click
 * listener ends the round, scoring and raising the level on a hit or taking a life on a miss, and
 * calls init again while lives remain.
 */
package com.cymelin.game.pet.module.play.games;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.cymelin.game.TH;
import com.cymelin.game.pet.module.play.AbstractGame;
import com.cymelin.game.pet.role.Pet;
import com.cymelin.game.pet.role.PetState;
import com.cymelin.game.pet.role.state.StateManager;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.utils.SceneUtil;

/**
 * 眼力游戏：宠物藏在一个杯子下，杯子打乱后由玩家选出藏有宠物的杯子。
 */
public class EyeSight extends AbstractGame {
    /**
     * Starts at 1 and rises by one on each correct pick; init reads it to choose the cup count and
     * the speed.
     */
    int gameLevel = 1;
    int hatN = 3;
    /**
     * Id of the cup hiding the pet. Cups are created in slot order, so at the start of a round
     * this id is also the slot index from the left.
     */
    int hatId = 0;
    EyeSightData data = new EyeSightData();
    /**
     * Built during field initialization, after hatN is set to 3, so the pet size picked in the
     * view constructor always uses the three-cup value.
     */
    EyeSightView view = new EyeSightView(data, new TouchListener());

    public EyeSight(THScene scene) {
        super(scene);
        view.setPosition(0, 0);
    }

    final void init() {
        // Levels 1–6 use three cups, 7–14 four, and later levels five. Within each band the
        // duration falls linearly toward DUR1: level 1 gives 0.2 + 5 × 0.3 / 6 = 0.45 s, level 6
        // gives 0.2 s, and level 7 restarts at 0.2 + 7 × 0.3 / 14 = 0.35 s.
        if (gameLevel <= 6) {
            hatN = 3;
            view.duration = DUR1 + (COUNT3 - gameLevel) * (DUR2 - DUR1) / COUNT3;
        } else if (gameLevel <= 14) {
            hatN = 4;
            view.duration = DUR1 + ((COUNT3 + COUNT4) - gameLevel) * (DUR2 - DUR1) / (COUNT3 + COUNT4);
        } else {
            hatN = 5;
            // From level 24 on the remainder is zero or negative, so the duration is held at DUR1
            // instead of dropping below it.
            if ((COUNT3 + COUNT4 + COUNT5) - gameLevel > 0) {
                view.duration = DUR1 + ((COUNT3 + COUNT4 + COUNT5) - gameLevel) * (DUR2 - DUR1)
                        / (COUNT3 + COUNT4 + COUNT5);
            } else {
                view.duration = DUR1;
            }
        }
        view.init(hatN);

        // The previous round left the pet hidden, so it is shown again before the cups drop over
        // it.
        view.pet.setVisible(true);
        view.start(MathUtils.random(4, 8));
    }

    @Override
    public void startGame() {
        // init runs only when no game is running, so a repeated start does not restart the round
        // mid-animation.
        if (!isRunning) {
            init();
        }
        super.startGame();
    }

    @Override
    public void checkSuccess() {

    }

    class EyeSightData extends GameData {
        public boolean canTouch;
        public int N;
        public int steps;
        public int M = 3;

        /**
         * Previous slot order. values[slot] is the cup id at that slot, so comparing the two
         * arrays gives each cup's old and new slot.
         */
        public Array<Integer> lastValues = new Array<Integer>();

        public void init(int n) {
            this.N = n;

            values.clear();
            lastValues.clear();
            for (int i = 0; i < n; i++) {
                values.add(i);
                lastValues.add(i);
            }
        }

        public void shuffle() {
            for (int i = 0; i < N; i++) {
                lastValues.set(i, values.get(i));
            }
            values.shuffle();
            // If slot 0 keeps the same cup, it is swapped with a random other slot, so each step
            // changes the layout. N is at least 3, so the range 1..N-1 is never empty.
            if (values.get(0).equals(lastValues.get(0))) {
                values.swap(0, MathUtils.random(1, N - 1));
            }
        }
    }

    class EyeSightView extends GameView {
        public TextureRegion cup = TH.atlas.findRegion("game11");
        public float duration = 0.2f;
        public EyeSightData data;
        public Pet pet;

        public EyeSightView(EyeSightData data, EventListener listener) {
            super(data, listener);
            this.data = data;
            pet = createPet((int) ((hatN == 3 ? 0.90f : hatN == 4 ? 0.75f : 0.60f) * 100));
            SceneUtil.setCenterPosition(pet, 480 / (hatN + 1), 266);
        }

        public void init(int n) {
            data.init(n);

            // Old cups are removed from the stage before the list is cleared; otherwise stale cups
            // would stay drawn.
            for (Actor actor : actors) {
                actor.remove();
            }
            actors.clear();
            for (int i = 0; i < n; i++) {
                createOne(i);
            }
        }

        /**
         * 参数为步数
         */
        public void start(final int n) {
            data.canTouch = false;
            data.steps = n;
            SceneUtil.setSameCenter(pet, actors.get(hatId));
            // Cups are raised 100 above the lower of the first two cups, then fall back over the
            // pet during the second duration. The pet is hidden at 2 × duration, once it is
            // covered.
            float y = Math.min(actors.get(0).getY(), actors.get(1).getY());
            for (int i = 0; i < data.N; i++) {
                actors.get(i).setY(y + 100);
                actors.get(i).addAction(Actions.delay(duration, Actions.moveBy(0, -100, duration)));
            }
            pet.addAction(Actions.delay(duration * 2, Actions.visible(false)));
            // Step k fires at 2 × duration × k. With n = 4 and duration 0.45 the steps fire at
            // 0.9, 1.8, 2.7 and 3.6 s, and touch opens at 4.5 s, after the last move ends.
            for (int i = 0; i < n; i++) {
                shuffle(i + 1);
            }
            gameGroup.addAction(Actions.delay(duration * 2 * (n + 1), Actions.run(new Runnable() {
                @Override
                public void run() {
                    data.canTouch = true;
                    // Moves the hidden pet under the hatId cup at its final slot, so a correct
                    // pick reveals it there.
                    SceneUtil.setSameCenter(pet, actors.get(hatId));
                }
            })));
        }

        public THImage createOne(int n) {
            THImage cup = createImage(this.cup, n);
            // Slots are spaced by the integer 480 / (hatN + 1): 120 for three cups (centers 120,
            // 240, 360), 96 for four and 80 for five.
            SceneUtil.setCenterPosition(cup, 480 / (hatN + 1) * (n + 1), 266);
            cup.setScale(hatN == 3 ? 0.90f : hatN == 4 ? 0.75f : 0.60f);
            return cup;
        }


        private void moveFromTo(int fromIndex, int toIndex) {
            if (fromIndex == toIndex) {
                return;
            }
            float disX = 480 / (hatN + 1);
            // Mode 0 slides straight in one duration. Mode ±1 lifts or dips 100, slides, then
            // returns, taking duration/3 + 4·duration/3 + duration/3 = 2 × duration, exactly the
            // gap between steps.
            int mode = MathUtils.random(-1, 1);
            if (mode == 0) {
                actors.get(data.values.get(toIndex))
                        .addAction(Actions.moveBy((toIndex - fromIndex) * disX, 0, duration));
            } else {
                actors.get(data.values.get(toIndex))
                        .addAction(Actions.sequence(
                                Actions.moveBy(0, mode * 100, duration / 3),
                                Actions.moveBy((toIndex - fromIndex) * disX, 0, duration * 4 / 3),
                                Actions.moveBy(0, -mode * 100, duration / 3)));
            }
        }

        public void shuffle(int n) {
            gameGroup.addAction(Actions.delay(duration * 2 * n, Actions.run(new Runnable() {
                @Override
                public void run() {
                    data.shuffle();
                    for (int i = 0; i < data.N; i++) {
                        // For cup id i, the old slot comes from lastValues and the new slot from
                        // values. moveFromTo moves the cup found at the new slot by the slot
                        // difference.
                        moveFromTo(data.lastValues.indexOf(i, false), data.values.indexOf(i, false));
                    }
                }
            })));
        }
    }

    class TouchListener extends ClickListener {
        // 教程期间的点击限制由 Tutorial 切面织入
        @Override
        public void clicked(final InputEvent event, final float x, final float y) {
            super.clicked(event, x, y);
            if (event.getTarget() instanceof THImage) {
                final THImage hat = (THImage) event.getTarget();
                if (data.canTouch) {
                    // Clearing the flag first allows one pick per round; it stays false until the
                    // next start timeline opens touch again.
                    data.canTouch = false;
                    if (hat.id == hatId) {
                        view.pet.setVisible(true);
                    }
                    // The wave state is requested one duration after any pick, right or wrong.
                    hat.addAction(Actions.delay(view.duration, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            StateManager.getInstance().requestState(PetState.wave);
                        }
                    })));
                    hat.addAction(Actions.sequence(
                            Actions.moveBy(0, 100, view.duration),
                            Actions.delay(view.duration),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    if (hat.id == hatId) {
                                        // Turns the hat's center x into a slot index: center 240
                                        // with three cups gives 240 / 120 − 1 = 1. New cups are
                                        // created in slot order, so the pet starts the next round
                                        // under the cup at that same slot.
                                        hatId = Math.round(
                                                (hat.getX() + hat.getWidth() / 2) / (480 / (hatN + 1)) - 1);
                                        gameLevel++;
                                        addScore((int) property("g_9"));
                                        TH.sound.playSound("eyesight_right");
                                        init();
                                    } else {
                                        // After a miss the pet restarts under the leftmost cup.
                                        hatId = 0;
                                        life--;
                                        TH.sound.playSound("eyesight_wrong");
                                        if (life > 0)
                                            init();
                                    }
                                }
                            })));
                }
            }
        }
    }

    /**
     * Level counts per cup band: 6 levels with three cups, 8 with four, and 10 more over which the
     * five-cup duration falls to DUR1.
     */
    private final static int COUNT3 = 6;
    private final static int COUNT4 = 8;
    private final static int COUNT5 = 10;
    private final static float DUR1 = 0.2f;
    private final static float DUR2 = 0.5f;
    private final static float disY = 100;
}
