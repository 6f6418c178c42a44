/*
 * Runs a fruit-slicing mini game on the scene2d actor tree: the constructor builds a
 * FruitNinjaData holding the spawn interval and combo count, then a FruitNinjaView given four
 * fruit pattern regions, and starts it. Each frame running forwards delta to the view, which
 * launches waves of fruits and bombs along arcs and, through CutListener callbacks into beCutted,
 * spawns juice splashes or explosions. Cuts less than 200 ms apart count as one combo. Once that
 * gap passes, act turns the combo into points via addScore, which also shows a score bubble at the
 * touch position.
 */
package com.cymelin.game.pet.module.play.games;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.cymelin.game.TH;
import com.cymelin.game.pet.module.play.AbstractGame;
import com.cymelin.game.scene.action.THAction;
import com.cymelin.game.scene.actor.AnimaActor;
import com.cymelin.game.scene.actor.ScoreBubbleActor;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.listener.CutListener;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.utils.LogUtils;
import com.cymelin.game.utils.SceneUtil;

/**
 * 水果忍者
 *
 */
public class FruitNinja extends AbstractGame {

    FruitNinjaData data;
    FruitNinjaView view;

    public FruitNinja(THScene parent) {
        super(parent);
        // Frequency 1.6 gives a base spawn interval of 1 / 1.6 = 0.625 seconds.
        data = new FruitNinjaData(1.6f);
        // The order of these regions sets each fruit's id, which also picks its cut halves and
        // juice color, so this list must not hold more entries than the four those arrays have.
        Array<TextureAtlas.AtlasRegion> lst = new Array<TextureAtlas.AtlasRegion>();
        lst.add(TH.atlas.findRegion("10010001"));
        lst.add(TH.atlas.findRegion("10010002"));
        lst.add(TH.atlas.findRegion("10010004"));
        lst.add(TH.atlas.findRegion("10010008"));
        view = new FruitNinjaView(data, new TouchListener(), TH.atlas.findRegion("game18"),
                lst);
        view.start();
    }

    @Override
    protected void running(float delta) {
        super.running(delta);
        // The view's spawn and combo timers advance only when this running step is called.
        view.act(delta);
    }

    @Override
    public void checkSuccess() {

    }

    @Override
    public void addScore(int score) {
        super.addScore(score);
        ScoreBubbleActor.Builder builder = new ScoreBubbleActor.Builder();
        // The bubble is placed at the inherited touch point and added to the view's game group, so
        // it shares that group's coordinate space.
        view.gameGroup.addActor(builder.region(TH.atlas.findRegion("shop_gold")).score(score)
                .pos(touch.x, touch.y).fontScale(0.8f).scale(1.5f).build());
    }

    class FruitNinjaData extends GameData {
        private int combo;//连击数

        /**
         * Base seconds between spawn waves; act adds a random 0.5 to 1.5 s on top after each wave.
         */
        private float delta;

        public FruitNinjaData(float freq) {
            super();
            this.delta = 1f / freq;
        }

    }

    /**
     * 炸弹
     */
    class Bomb extends Group {
        int id;
        THImage body;
        THImage head;

        Bomb() {
            body = new THImage(TH.atlas.findRegion("game_fruit_bomb1"));
            head = new THImage(TH.atlas.findRegion("game_fruit_bomb2"));
            addActor(body);
            addActor(head);

            // The group takes the body's size and origin, so centering helpers treat the bomb like
            // its body.
            setSize(body.getWidth(), body.getHeight());
            setOrigin(body.getOriginX(), body.getOriginY());
            head.setPosition(29, body.getHeight() - 14);
            // The head blinks on a 0.14 s loop: 0.06 s fade out, 0.02 s pause, 0.06 s fade in,
            // repeated forever.
            head.addAction(Actions.forever(Actions
                    .sequence(Actions.fadeOut(0.06f), Actions.delay(0.02f), Actions.fadeIn(0.06f))));

        }

    }

    /**
     * 果汁
     */
    class Juice extends Group {
        THImage body;
        THImage head;

        Juice() {
            body = new THImage(TH.atlas.findRegion("game_fruit_juice1"));
            head = new THImage(TH.atlas.findRegion("game_fruit_juice2"));
            addActor(body);
            addActor(head);

            setSize(body.getWidth(), body.getHeight());
            setOrigin(body.getOriginX(), body.getOriginY());
            SceneUtil.setSameCenter(head, body);
            setScale(0.4f);
            // The splash grows from scale 0.4 to 1.2 in 0.15 s, fades over 1.2 s and then removes
            // itself, so no caller has to clean it up.
            addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.15f), Actions.fadeOut(1.2f),
                    Actions.removeActor()));
        }

        @Override
        public void setColor(Color color) {
            // Only the body takes the fruit color; the head keeps its own color.
            super.setColor(color);
            body.setColor(color);
        }
    }

    class FruitNinjaView extends GameView implements CutListener.CuttedListener {

        private Actor cuttedActor;

        private static final int startX = 50;
        private static final int endX = 430;
        /**
         * Spawn line below the visible area; fruits rise from this y and fall back to it.
         */
        private static final int Y = -200;
        private static final int H = 500;
        /**
         * Explosion actors are borrowed here in beCutted and returned one second after playing.
         */
        private AnimaPool bombPool = new AnimaPool(0.083333336f, "boom", 12);
        private FruitNinjaData data;
        private Group juiceGroup = new Group();
        private TextureRegion[] part1s = new TextureRegion[4];
        private TextureRegion[] part2s = new TextureRegion[4];
        private Array<TextureAtlas.AtlasRegion> patterns;//配置的图案
        private TextureRegionDrawable back;
        private boolean isRun;

        Color[] fruitColors = new Color[]{Color.valueOf("f44525"), Color.valueOf("e8a80b"),
                Color.valueOf("f8e729"), Color.valueOf("7dc216")};

        public FruitNinjaView(FruitNinjaData data, EventListener listener, TextureRegion back,
                Array<TextureAtlas.AtlasRegion> patterns) {
            super(data, listener);
            this.data = data;
            this.back = new TextureRegionDrawable(back);
            this.patterns = patterns;
            for (int i = 0; i < part1s.length; i++) {
                part1s[i] = TH.atlas.findRegion("game_fruit" + (i + 1) + "1");
                part2s[i] = TH.atlas.findRegion("game_fruit" + (i + 1) + "2");
            }
            gameGroup.addActor(juiceGroup);
        }

        protected Group createBomb() {
            Bomb bomb = new Bomb();
            gameGroup.addActor(bomb);
            if (listener != null) {
                bomb.addListener(listener);
            }

            return bomb;
        }

        /**
         * 创建节点（水果或炸弹）
         */
        public Actor createOne() {
            Actor fruit = null;
            // With no patterns nothing is created and null is returned.
            if (patterns.size != 0) {
                LogUtils.error(FruitNinja.class, "--------");
                int type = MathUtils.random(patterns.size - 1);
                // random(10) is inclusive and has eleven outcomes, so a bomb appears about 1 time
                // in 11 and its id becomes -1.
                if (MathUtils.random(10) == 0) {//约1/11的几率生成炸弹
                    type = -1;
                }
                if (type != -1) {
                    fruit = createImage(patterns.get(type), 0);
                    ((THImage) fruit).id = type;
                } else {
                    fruit = createBomb();
                    ((Bomb) fruit).id = type;
                }
                float x = MathUtils.random(startX, endX);
                fruit.setOrigin(fruit.getWidth() / 2, fruit.getHeight() / 2);
                SceneUtil.setOriginPosition(fruit, x, Y);
                // Horizontal drift always points toward x = 240: for x = 100 delX falls in 0..140,
                // for x = 400 in -160..0.
                float delX = MathUtils.random(0f, 240f - x);
                float delY = MathUtils.random(700 - 50, 700 + 50);

                if (type != -1) {
                    // Fruits get a cut listener with their two halves, chosen by id; bombs get one
                    // without halves.
                    fruit.addListener(new CutListener(this, part1s[((THImage) fruit).id],
                            part2s[((THImage) fruit).id]));
                } else {
                    fruit.addListener(new CutListener(this));
                }
                int clockwise = -1;
                if (MathUtils.randomBoolean()) {
                    clockwise = 1;
                }
                // Spins 20 to 60 degrees every 0.1 s, that is 200 to 600 degrees per second, in a
                // random direction.
                fruit.addAction(Actions.forever(
                        Actions.rotateBy(MathUtils.random(20, 60) * clockwise, 0.1f)));
                // Rises delY over 1 s with ease-out while drifting up to delX/2, then falls the
                // same delY over 2 s with ease-in while drifting another delX/2, ending back at Y
                // and removing itself.
                fruit.addAction(Actions.sequence(Actions.parallel(
                        Actions.moveBy(MathUtils.random(delX / 2f), 0f, 1), Actions.moveBy(0, delY,
                                1, Interpolation.pow3Out)),
                        Actions.parallel(Actions.moveBy(delX / 2f, 0f, 2), Actions
                                .moveBy(0, -delY, 2, Interpolation.pow3In)), Actions.removeActor()));

            }

            return fruit;

        }

        public void start() {
            isRun = true;
            time = 0;
        }

        public void stop() {
            isRun = false;
        }

        float time = 0f;
        float randTime = 0;
        int randNum = 1;
        /**
         * Wall-clock milliseconds time the gaps between cuts, independent of the frame delta.
         */
        long lastTime, currentTime;

        public void act(float delta) {
            if (isRun) {
                time += delta;
            }


            // With randTime starting at 0, the first wave comes after 0.625 s; later waves wait
            // 1.125 to 2.125 s. While stopped, time is frozen, so no waves spawn.
            if (time > data.delta + randTime) {
                time = 0f;
                randTime = MathUtils.random(0.5f, 1.5f);
                // Each wave launches 1 to 4 objects, both bounds inclusive.
                randNum = MathUtils.random(1, 4);
                for (int i = 0; i < randNum; i++) {
                    createOne();
                }
            }

            currentTime = System.currentTimeMillis();
            // A combo closes once 200 ms pass with no new fruit cut.
            if (data.combo != 0 && currentTime - lastTime > 200) {//超过200毫秒即为连击结束
                // Scores 2 per cut minus 1: a combo of 1 gives 1 point, 3 gives 5, 5 gives 9.
                FruitNinja.this.addScore((data.combo - 1) * 2 + 1);
                // A bomb cut clears cuttedActor, so a pending combo still scores but shows no
                // banner.
                if (null != cuttedActor) {
                    if (data.combo >= 3) {//连击数达到3才会有提示
                        THImage fruit_score = new THImage(TH.atlas
                                .findRegion(data.combo == 3 ? "game_fruit_score3" :
                                        (data.combo == 4 ? "game_fruit_score4" : "game_fruit_score5")));
                        SceneUtil.setSameCenter(fruit_score, cuttedActor);
                        fruit_score.setScale(0f);
                        LogUtils.debug(this, "----------- combo:\t" + data.combo);
                        fruit_score.addAction(Actions.sequence(
                                Actions.scaleTo(1f, 1f, 0.3f, Interpolation.swingOut),
                                THAction.blinkColor(fruit_score.getColor(), 0.2f, 4), Actions.delay(0.4f),
                                Actions.fadeOut(0.3f), Actions.removeActor()));
                        juiceGroup.addActor(fruit_score);
                    }
                }
                // Resetting here makes the next cut start a new combo, and stops this block from
                // running again until then.
                data.combo = 0;
            }
        }

        /**
         * Fires an exit event and then an enter event at the given stage point on the same actor,
         * reusing one pooled event that is freed afterwards; nothing is fired when over is null.
         */
        private void generateEnterEvent(Actor over, float x, float y) {
            InputEvent event = Pools.obtain(InputEvent.class);
            event.setStage(gameGroup.getStage());
            event.setStageX(x);
            event.setStageY(y);
            if (over != null) {
                event.setType(InputEvent.Type.exit);
                event.setRelatedActor(over);
                over.fire(event);
            }
            if (over != null) {
                event.setType(InputEvent.Type.enter);
                event.setRelatedActor(over);
                over.fire(event);
            }
            Pools.free(event);

        }

        @Override
        public void beCutted(Actor actor) {
            if (!(actor instanceof THImage)) {//切中的是炸弹
                cuttedActor = null;
                TH.sound.playSound("game_bomb2");
                // Time penalty: subtracts the t_5 property from the game's additionTime.
                FruitNinja.this.additionTime -= FruitNinja.this.property("t_5");
                final AnimaActor boom = bombPool.obtain();
                // The explosion joins the bomb's parent and is centered on it, plays once, and
                // after 1 s is removed and returned to the pool.
                actor.getParent().addActor(boom);
                SceneUtil.setSameCenter(boom, actor);
                boom.play(false);
                boom.addAction(Actions.delay(1, Actions.run(new Runnable() {
                    public void run() {
                        boom.remove();
                        bombPool.free(boom);
                    }

                })));
            } else {
                final THImage image = (THImage) actor;
                // Only images whose id is not -1 count as cut fruit.
                if(image.id!=-1){//判断是否水果

                    TH.sound.playSound("game_cut");
                    cuttedActor = actor;
                    Juice juice = new Juice();
                    SceneUtil.setSameCenter(juice, actor);//切的位置一样

                    juice.setColor(fruitColors[image.id]);
                    juiceGroup.addActor(juice);
                    data.combo++;
                    // This timestamp keeps the combo open for another 200 ms.
                    lastTime = System.currentTimeMillis();
                }

            }

        }

    }

    /**
     * An empty subclass passed to the view as its listener; createBomb attaches it to each bomb.
     */
    class TouchListener extends ClickListener {

    }
}
