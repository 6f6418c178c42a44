/*
 * Runs the shower stage: scrubbing the pet with the soap adds bubbles, and once more than
 * NEED_BUBBLE exist the pet is marked clean, rewards are given and the shower group drops into
 * reach. Dragging the shower keeps the rain particles under it, and update() fades bubbles
 * horizontally close to the shower every 0.1 s. Releasing the shower with fewer than 10 bubbles
 * left clears them and lifts the shower away again. The hidden dropping, shown by addShit, pays 50
 * gold when clicked and enables the soap. act() moves the pet from shake2 to shake3 after 1.5 s
 * without touch and applies Var.petLock each frame through lock() or unlock().
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.Setting;
import com.cymelin.game.data.Var;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.data.preference.PetStatistic;
import com.cymelin.game.pet.role.Pet;
import com.cymelin.game.pet.role.PetState;
import com.cymelin.game.pet.role.state.StateManager;
import com.cymelin.game.scene.actor.AnimaActor;
import com.cymelin.game.scene.actor.ParticleActor;
import com.cymelin.game.scene.actor.ScoreBubbleActor;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.listener.MoveXYLimit;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.utils.LogUtils;
import com.cymelin.game.utils.SceneUtil;

/**
 * 3 - shower
 */
@StageAttr(json = {}, click = {})
public class Main3Stage extends MainAbstract {

    // 气泡动态池最大数量
    private static final int MAX_BUBBLE_SIZE = 200;
    // 达到此数量时, 可以洗澡
    private static final int NEED_BUBBLE = 30;
    // 水滴粒子之间的间距
    private static final int RAIN_INTERVAL = 30;
    // Number of rain particle actors; each one sits RAIN_INTERVAL px to the right of the one
    // before it.
    private static final int RAIN_SIZE = 1;

    // True from a shower touchDown until its touchUp; only then does update() fade bubbles.
    private boolean isRaining;

    public Actor soap;
    public Actor shit;

    public Group showerGroup;
    public Group bubbleGroup;
    public Group rainGroup;

    private ParticleEffect rain;

    // Keeps the clean reward and the shower drop in addBubble to one run per wash; touchUp clears
    // it when the shower is lifted.
    private boolean isShowerDrop;

    AnimaActor smoke;

    public Main3Stage(THScene scene) {
        super(scene);

        // 洗澡
        showerGroup = uiGroup.getGroup("shower");
        // The handlers below treat a non-null backType as the shower case, and setReturn is called
        // on this listener only.
        MoveXYLimit listener = new ShowerSoapListener(showerGroup, -150, 150, -120, 10, true);
        // On release the shower springs back vertically over 0.5 s with elastic easing.
        listener.setReturn(MoveXYLimit.BackType.VERTICAL, 0.5f, new Interpolation.ElasticOut(2.0f, 10.0f, 5, 0.5f));
        showerGroup.addListener(listener);
        // showerH keeps the usable height before the group is pushed 400 px up out of view;
        // addBubble later moves it down to showerH and touchUp back up to showerH + 400.
        showerH = showerGroup.getY();
        showerGroup.moveBy(0, 400);

        // Effect shared by every ParticleActor that addRain creates.
        rain = TH.particle.create("rain", TH.atlas.get("scene3"));

        // 洗澡气泡
        elements.addActorAfter(pet, bubbleGroup = new Group());
        elements.addActorAfter(bubbleGroup, rainGroup = new Group());
        // Placing the group at the pet's position lets the pet-local points from touchDragged be
        // used directly as bubble positions.
        bubbleGroup.setPosition(pet.getX(), pet.getY()); // bubble在pet layer
        // rain
        for (int i = 0; i < RAIN_SIZE; i++) {
            // addRain ignores its arguments; touchDown places each rain actor before starting it.
            addRain(0, 0);
        }

        // 大便
        shit = new THImage(TH.atlas.findRegion("pet_shit"));
        shit.setName("shit");
        shit.setVisible(false);
        SceneUtil.setCenterPosition(shit, 90, 170);
        // Added before pet so the dropping draws behind the pet.
        elements.addActorBefore(pet, shit);
        shit.addListener(new ClickListener() {
            // 教程期间是否响应由 Tutorial 切面决定
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                
                // smoke is assigned later in this constructor, but before any click can reach this
                // listener.
                smoke.play(false);
                shit.setVisible(false);

                ScoreBubbleActor.Builder builder = new ScoreBubbleActor.Builder();
                // The popup shows the same 50 gold that is added below.
                uiGroup.addActor(builder.region(TH.atlas.findRegion("shop_gold")).score(50).pos(touch.x, touch.y).fontScale(0.8f).scale(1.5f).build());
                
                TH.pref.get(Setting.class).gold.add(50);

                TH.pref.get(PetStatistic.class).achieveJudge.inceaseInt("shit");

                // 教程step
                if (TH.tutorial.isTutorialStep(TH.tutorial.getId("$SHIT"))) {
                    TH.tutorial.nextStep();
                }

                // 点击过大便后才允许使用肥皂
                hasClickShit = true;
                // unlock() also checks hasClickShit, so the soap stays usable on later frames.
                soap.setTouchable(Touchable.enabled);
            }
        });
        
        // 烟雾动画
        smoke = new AnimaActor(0.12f, "exchange_smoke", 5);
        smoke.setScale(0.8f);
        smoke.setTouchable(Touchable.disabled);
        elements.addActorAfter(shit, smoke);
        SceneUtil.setSameCenter(smoke, shit);
    }

    @Override
    public void setMenuShow(boolean show) {
        super.setMenuShow(show);
        if (showerGroup != null) {
            // While the menu shows, the shower can't be dragged and the bubbles are hidden.
            showerGroup.setTouchable(show ? Touchable.disabled : Touchable.enabled);
        }
        if (bubbleGroup != null) {
            bubbleGroup.setVisible(!show);
        }
    }

    @Override
    protected void setAltId(int id) {
        super.setAltId(id);

        // 泡泡
        if (id / 100 == 110305) {
            bubleType = id % 100;

            loop: 
            for (Actor aa : uiGroup.getGroup("110305").getChildren()) {
                // The first child whose name ends in "_2" becomes the soap; the labelled break
                // stops the search there.
                if (aa.getName().endsWith("_2")) {
                    soap = aa;
                    soap.addListener(new ShowerSoapListener(true));
                    break loop;
                }
            }
        }
    }

    @Override
    protected void update(float delta) {
        super.update(delta);

        // 顯示洗澡動畫
        checkTime += delta;
        // Each pass multiplies a nearby bubble's alpha by 0.8, so an opaque bubble falls below 0.1
        // after 11 passes (0.8^10 ≈ 0.107, 0.8^11 ≈ 0.086), about 1.1 s under the shower.
        if (isRaining && checkTime > 0.1f) {
            checkTime = 0;
            removeBubble(stageX);
        }
    }

    @Override
    public void hide() {
        // touchDown loops this sound; stopping it here ends it even when the stage is left
        // mid-drag.
        TH.sound.getSound("pet_shower").stop();

        super.hide();
    }

    float checkTime;
    float stageX;
    private float showerH;
    // Stays at region 1 until setAltId receives a 110305xx id.
    private int bubleType = 1;
    /**
     * 冒出一个泡泡
     * 
     * @param x
     * @param y
     */
    private void addBubble(float x, float y, int type) {
        // The bubble starts at 0.2–0.3 scale and, after a random delay of up to 0.1 s, grows to
        // 0.8–1.5 over 0.4 s.
        THImage slow = new THImage(TH.atlas.findRegion("soapbubble", type));
        slow.setScale(MathUtils.random(0.2f, 0.3f));
        SceneUtil.setCenterPosition(slow, x, y);

        float randScale = MathUtils.random(0.8f, 1.5f);
        slow.addAction(Actions.delay(MathUtils.random(0.1f), Actions.scaleTo(randScale, randScale, 0.4f)));

        bubbleGroup.addActor(slow);
        
        //--------- 洗澡完畢啦
        if (bubbleGroup.getChildren().size > NEED_BUBBLE && !isShowerDrop) {
            isShowerDrop = true;
            TH.pref.get(CustomerData.class).setDirty(false);
            // 洗澡加耐力点
            if (!Var.isSocial) {
                TH.pref.get(PetAttributes.class).addHealth(30);
            }
            TH.pref.get(PetStatistic.class).achieveJudge.inceaseInt("soap");

            // 教程step
            if (TH.tutorial.isTutorialStep(TH.tutorial.getId("$SOAP"))) {
                TH.tutorial.nextStep();
            }

            // 澡淵下滑
            showerGroup.setTouchable(Touchable.enabled);
            // The shower becomes touchable and bounces down to showerH over 1 s.
            showerGroup.addAction(Actions.moveTo(showerGroup.getX(), showerH, 1, Interpolation.bounceOut));
        }

        // 移除多余气泡
        if (bubbleGroup.getChildren().size > MAX_BUBBLE_SIZE) {
            // Index 0 is the oldest bubble, so the group never keeps more than MAX_BUBBLE_SIZE.
            bubbleGroup.getChildren().removeIndex(0);
        }

        LogUtils.debug(this, "------------- add bubble: " + bubbleGroup.getChildren().size);
    }

    /**
     * X轴附近的泡泡消除
     * 
     * @param x
     */
    private void removeBubble(float x) {
        for (int i = 0; i < bubbleGroup.getChildren().size; i++) {
            Actor bubble = bubbleGroup.getChildren().get(i);
            // Bubble centre x in the coordinates of bubbleGroup's parent, compared against the
            // shower's stage x.
            float bubbleX = bubbleGroup.getX() + bubble.getX() + bubble.getOriginX();
            // Only horizontal distance counts; any bubble within 40 px of x in either direction
            // fades.
            if (Math.abs(bubbleX - x) < 40) {
                Color color = bubble.getColor();
                color.a *= 0.8;
            }
            if (bubble.getColor().a < 0.1) {
                bubble.remove();
            }
        }
    }

    private void addRain(float x, float y) {
        final ParticleActor particleActor = new ParticleActor(rain);
        // The particle is lowered 60 px from its default position.
        particleActor.moveBy(0, -60);
        rainGroup.addActor(particleActor);
    }

    public void addShit() {
        shit.setVisible(true);
        // The tutorial group is shown only while Setting.hasTutorial is false.
        if (!TH.pref.get(Setting.class).hasTutorial) {
            TH.game.tutorialGroup.setVisible(true);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // touchTime is refreshed by every touchDown and touchDragged, so shake3 follows 1500 ms
        // without touch.
        if (StateManager.getInstance().getCurrentState() == PetState.shake2) { // 洗澡
            if (System.currentTimeMillis() - touchTime > 1500) {
                StateManager.getInstance().requestState(PetState.shake3);
            }
        }

        // Runs every frame, so while locked any new bubble is cleared on the next frame.
        if (Var.petLock) {
            lock();
        } else {
            unlock();
        }
    }

    boolean hasClickShit;
    long touchTime = 0;
    public void lock() {
        if (soap != null) {
            soap.setTouchable(Touchable.disabled);
        }
        if (bubbleGroup != null) {
            bubbleGroup.clearChildren();
        }
    }
    public void unlock() {
        // 教程中点击大便前不允许使用肥皂
        if ((hasClickShit || !TH.tutorial.isTutorial()) && soap != null) {
            soap.setTouchable(Touchable.enabled);
        }
    }

    // One listener class serves both the shower (backType set) and the soap (backType null);
    // decorate mode and petLock skip the washing logic in each handler.
    class ShowerSoapListener extends MoveXYLimit {
        
        /**
         * Reset on every press, so the shower health bonus is given at most once per drag.
         */
        boolean hasAddHealth;

        public ShowerSoapListener(Actor self, float deltaX1, float deltaX2, float deltaY1, float deltaY2, boolean isReturn) {
            super(self, deltaX1, deltaX2, deltaY1, deltaY2, isReturn);
        }

        public ShowerSoapListener(boolean isReturn) {
            super(isReturn);
        }

        /**
         * True while the last drag point was inside the pet's soap region; used to reset the pet
         * state once when the drag leaves the region or is released.
         */
        boolean valid;

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            hasAddHealth = false;
            if (Var.petLock) return super.touchDown(event, x, y, pointer, button);
            touchTime = System.currentTimeMillis();
            if (isDecorate) {
                return super.touchDown(event, x, y, pointer, button);
            }
            // Y == SHOWER !!!!!!!!!!!!!
            if (backType != null) {
                Actor thing = event.getTarget();
                // 屏幕坐标系
                Vector2 stagePos = new Vector2();
                // Centre of the touched actor in stage coordinates.
                thing.localToStageCoordinates(stagePos.set(thing.getWidth() / 2, thing.getHeight() / 2));
                for (int i = 0; i < rainGroup.getChildren().size; i++) {
                    ParticleActor particleActor = (ParticleActor) rainGroup.getChildren().get(i);
                    // Rain i sits i * RAIN_INTERVAL px right of the shower centre and 40 px below
                    // it: a centre of (200, 500) puts the first rain at (200, 460).
                    particleActor.setPosition(stagePos.x + (i + 0) * RAIN_INTERVAL, stagePos.y - 40);
                    particleActor.start();
                }
                stageX = stagePos.x;
                isRaining = true;
                TH.sound.getSound("pet_shower").loop();

                StateManager.getInstance().requestState(PetState.shake1);
            }
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            super.touchDragged(event, x, y, pointer);
            if (Var.petLock) return;
            touchTime = System.currentTimeMillis();
            // 装饰模式下不处理洗澡
            if (isDecorate) {
                return;
            }
            // The cast assumes every stage that uses this listener is a MainAbstract.
            MainAbstract stage = (MainAbstract) event.getStage();
            Pet pet = stage.getPet();
            // Pet的局部坐标
            Vector2 pos = new Vector2();
            // 屏幕坐标系
            Vector2 stagePos = new Vector2();
            Actor thing = event.getTarget();
            thing.localToStageCoordinates(stagePos.set(thing.getWidth() / 2, thing.getHeight() / 2));
            pos.set(stagePos);
            // The pet-local point is tested against BODY_SOAP and reused as the bubble position.
            pet.stageToLocalCoordinates(pos);
            
            LogUtils.debug(this, "   " + stagePos.x + " : " + stagePos.y);

            if (backType != null) { // Y == SHOWER 的时候只洗澡
                // step: 洗澡
                if (TH.tutorial.isTutorialStep(TH.tutorial.getId("$SHOWER1"))) {
                    TH.tutorial.nextStep();
                }
                for (int i = 0; i < rainGroup.getChildren().size; i++) {
                    Actor particleActor = rainGroup.getChildren().get(i);
                    particleActor.setPosition(stagePos.x + (i + 0) * RAIN_INTERVAL, stagePos.y - 40);
                }
                stageX = stagePos.x;
                
                // 洗澡加耐力点
                if (!hasAddHealth && bubbleGroup.getChildren().size < 10) {
                    hasAddHealth = true;
                    if (!Var.isSocial) {
                        TH.pref.get(PetAttributes.class).addHealth(30);
                    }
                    TH.pref.get(PetStatistic.class).achieveJudge.inceaseInt("shower");
                }
                return;
            }
            if (Pet.BODY_SOAP.contains(pos)) {
                valid = true;
                // shake1 is requested only outside the shake1–shake3 sequence, so continued
                // scrubbing doesn't restart it.
                if (StateManager.getInstance().getCurrentState() != PetState.shake1 && StateManager.getInstance().getCurrentState() != PetState.shake2
                        && StateManager.getInstance().getCurrentState() != PetState.shake3) {
                    StateManager.getInstance().requestState(PetState.shake1);
                }

                // MathUtils.random(3) returns 0 to 3 inclusive, so about one drag event in four
                // adds a bubble.
                int random = MathUtils.random(3);
                if (random == 0) {
                    addBubble(pos.x, pos.y, bubleType);
                }
            } else if (valid) {
                valid = false;
                StateManager.getInstance().requestState(null);
            }
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            super.touchUp(event, x, y, pointer, button);
            if (Var.petLock) return;
            if (isDecorate) {
                return;
            }

            if (backType != null) { // Y == SHOWER 的时候只洗澡
                // 结束淋雨
                for (Actor actor : rainGroup.getChildren()) {
                    ParticleActor particleActor = (ParticleActor) actor;
                    particleActor.stop();
                }
                isRaining = false;

                // 關閉蓮蓬頭
                if (bubbleGroup.getChildren().size < 10) {
                	isShowerDrop = false;
                    bubbleGroup.clearChildren();
                    showerGroup.setTouchable(Touchable.disabled);
                    // 蓮蓬頭上縮
                    showerGroup.addAction(Actions.delay(0.6f, Actions.moveTo(showerGroup.getX(), showerH + 400, 1, Interpolation.swingIn)));
                }

                TH.sound.getSound("pet_shower").stop();

                // A null request ends the shake animation started in touchDown.
                StateManager.getInstance().requestState(null);
                return;
            }

            if (valid) {
                valid = false;
                StateManager.getInstance().requestState(null);
            }
        }
    }
}
