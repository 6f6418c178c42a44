/*
 * Shows the current tutorial step on screen. Each frame, act reads the step from TH.tutorial. The
 * first time a step with data appears, act shows or hides the dialog from the step's describe and
 * dialog fields, and builds an action sequence that moves the hand along the points in the step's
 * hand field. Handled steps are kept in hasGoSteps, so that setup runs once per step and not on
 * every frame. When the tutorial has not begun, or the step has no DataTutorial entry, the whole
 * group is hidden. Every InputProcessor method here returns false, so as a processor it never
 * consumes input.
 */
package com.cymelin.game.pet.module.tutorial;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.cymelin.game.TH;
import com.cymelin.game.pet.data.generated.DataTutorial;
import com.cymelin.game.scene.action.THAction;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.actor.ui.THLabel;

import java.util.HashSet;
import java.util.Set;

public class TutorialGroup extends Group implements InputProcessor {

    /**
     * Step ids whose setup has already run. Entries are only ever added, so a step that comes
     * round again is not set up a second time.
     */
    private Set<Integer> hasGoSteps = new HashSet<Integer>();

    public TutorialHand hand;
    public TutorialDialog tutorialDialog;

    public TutorialGroup() {
        // The dialog is added before the hand, so the hand is drawn on top of it.
        tutorialDialog = new TutorialDialog(TH.atlas.findRegion("tutorial2"), TH.font.getStyle("default"));
        this.addActor(tutorialDialog);
        hand = new TutorialHand(TH.atlas.findRegion("tutorial1"));
        this.addActor(hand);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        int step = TH.tutorial.getCurrentStep();
        if (TH.tutorial.isTutorialBegin()
                && DataTutorial.get(step) != null) {
            // This return keeps the hand animation that is already running; without it, the
            // clearActions call below would restart the animation on every frame.
            if (hasGoSteps.contains(step)) {
                return;
            }

            hasGoSteps.add(step);

            DataTutorial dataTutorial = DataTutorial.get(step);
            // 对话框
            if (dataTutorial.describe.equals("")) {
                tutorialDialog.setVisible(false);
            } else {
                tutorialDialog.setVisible(true);
                tutorialDialog.setText(dataTutorial.describe);
                // The dialog field is "x,y", so "100,200" places the dialog at (100, 200);
                // parseInt throws if either part is not an integer.
                String[] sstrs = dataTutorial.dialog.split(",");
                tutorialDialog.setPosition(Integer.parseInt(sstrs[0]),
                        Integer.parseInt(sstrs[1]));
            }

            // 手的轨迹
            String[] strs = dataTutorial.hand.split(";");
            final Vector2[] vertexes = new Vector2[strs.length];
            for (int i = 0; i < strs.length; i++) {
                // Only the first comma is used to split each point into its x and y.
                int pos = strs[i].indexOf(",");
                vertexes[i] = new Vector2(Integer.parseInt(strs[i].substring(0,
                        pos)), Integer.parseInt(strs[i].substring(pos + 1)));
            }

            this.setVisible(true);
            hand.clearActions();
            // Alpha starts at 0 so the hand stays invisible during the delay and then fades in
            // over 0.5 s.
            hand.getColor().a = 0f;
            final SequenceAction sequence = Actions.sequence();
            hand.addAction(sequence);
            // The delay is stored in milliseconds, so a delay of 1500 waits 1.5 s.
            sequence.addAction(Actions.delay(dataTutorial.delay / 1000f));
            sequence.addAction(Actions.fadeIn(0.5f));
            float Factor;

            // Seconds of movement per unit of path length: a segment 200 units long takes 200 *
            // 0.005 = 1 s.
            Factor = 0.005f;

            // A flip value of -1 mirrors the hand on that axis by giving it a negative scale.
            hand.setScale(dataTutorial.flipX, dataTutorial.flipY);
            // The hand's bottom is placed one hand-height below the first point; each mirrored
            // axis then shifts it by its width or height.
            hand.setPosition(vertexes[0].x, (vertexes[0].y - hand.getHeight()));
            if (dataTutorial.flipX == -1) {
                hand.moveBy(-hand.getWidth(), 0);
            }
            if (dataTutorial.flipY == -1) {
                hand.moveBy(0, hand.getHeight());
            }
            // The gap between the actor's position and the first point is reused for every later
            // point, so the hand keeps the same alignment along the whole path.
            final float offX = hand.getX() - vertexes[0].x;
            final float offY = hand.getY() - vertexes[0].y;

            if (vertexes.length == 1) {// 单点时闪烁
                // The blink amounts take the sign of the flip, so a mirrored hand is given signed
                // values that match its mirrored scale.
                sequence.addAction(THAction.blinkSize(0.2f * dataTutorial.flipX,
                        0.2f * dataTutorial.flipY, 0.2f));
            } else {// 多个点时沿轨迹移动
                // lens[i] is the length of the segment from point i to point i+1, and it sets that
                // move's duration.
                float[] lens = new float[vertexes.length - 1];
                for (int i = 0; i < vertexes.length - 1; i++) {
                    lens[i] = vertexes[i].dst(vertexes[i + 1]);
                }

                SequenceAction subSequence = Actions.sequence();

                // If the path ends where it starts, the moves simply loop. Otherwise, after the
                // last move the hand fades out, jumps back to the first point (plus the offset)
                // and fades in again before the next loop.
                if (vertexes[0].dst(vertexes[vertexes.length - 1]) == 0) {
                    for (int i = 0; i < vertexes.length - 1; i++) {
                        subSequence.addAction(Actions.moveTo(vertexes[i + 1].x + offX,
                                vertexes[i + 1].y + offY, lens[i]
                                        * Factor));
                    }
                } else {
                    for (int i = 0; i < vertexes.length - 1; i++) {
                        subSequence.addAction(Actions.moveTo(vertexes[i + 1].x + offX,
                                vertexes[i + 1].y + offY, lens[i]
                                        * Factor));
                    }
                    subSequence.addAction(Actions.fadeOut(0.3f));
                    subSequence.addAction(Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            hand.setPosition(vertexes[0].x + offX, vertexes[0].y + offY);
                        }
                    }));
                    subSequence.addAction(Actions.fadeIn(0.1f));
                }
                // Only subSequence repeats; the initial delay and fade-in sit before it in the
                // outer sequence, so they run once per step.
                sequence.addAction(Actions.forever(subSequence));
            }

        } else {// 隐藏不用的元素
            this.setVisible(false);
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * 手的图片
     */
    public class TutorialHand extends THImage {

        TutorialHand(TextureRegion region) {
            super(region);
        }

        @Override
        public void setVisible(boolean visible) {
            super.setVisible(visible);
        }

        @Override
        public float getY() {
            return super.getY();
        }
    }

    /**
     * The dialog is a board image with a label laid over it.
     */
    public class TutorialDialog extends Group {
        public THImage board;
        public THLabel content;

        TutorialDialog(TextureRegion region, Label.LabelStyle labelStyle) {
            // Touch is disabled, so the dialog never takes touch events itself.
            this.setTouchable(Touchable.disabled);
            board = new THImage(region);
            addActor(board);

            content = new THLabel("", labelStyle);
            // The label reaches 30 units past each side of the board and fills its top 40 units:
            // on a board 200 wide, the label is 260 wide and starts at x = -30.
            float leftw = 30;
            float hh = 40;
            content.setBounds(-leftw, board.getHeight() - hh,
                    board.getWidth() + leftw * 2, hh);
            content.setColor(Color.BLACK);
            content.setFontScale(0.7f);
            // 1 = 居中
            content.setAlignment(1);
            // Wrapping breaks long step text across lines within the label's width.
            content.setWrap(true);
            content.invalidate();

            addActor(content);
        }

        public void setText(String str) {
            content.setText(str);
        }
    }

}
