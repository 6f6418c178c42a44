/*
 * Displays the pet as a group scaled from a fixed base width W. The two size-based constructors
 * request an initial wave state from the singleton StateManager, depending on the current screen;
 * the three-argument form instead plays two XflActor animations of its own. draw rebuilds the
 * children on every frame from the current animation, applies the pet colour, and turns touch off
 * while an animation in unInterrupt is showing. As the main pet it gets listeners that turn
 * touching, dragging and tapping into PetState requests. These listeners share the touchTime
 * timestamp with touchPet and act. The static setPetShape swaps textures in TH.xfl.modifyManager
 * and rescales the pet of whichever main screen is current.
 */
package com.cymelin.game.pet.role;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.cymelin.game.TH;
import com.cymelin.game.data.Var;
import com.cymelin.game.flash.XflActor;
import com.cymelin.game.pet.Aspect;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.role.state.StateManager;
import com.cymelin.game.pet.screen.Main1Screen;
import com.cymelin.game.pet.screen.Main2Screen;
import com.cymelin.game.pet.screen.Main3Screen;
import com.cymelin.game.pet.screen.Main4Screen;
import com.cymelin.game.pet.stage.Main1Stage;
import com.cymelin.game.pet.stage.Main2Stage;
import com.cymelin.game.pet.stage.Main3Stage;
import com.cymelin.game.pet.stage.Main4Stage;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Pet extends Group {
	// 所有路线都将pet的宽度设置成206
	// 实际的
	private final static float W = 206.0f;
	private final static float H = 211.20001f;
	// 抚摸
	public static final Rectangle TREE = new Rectangle(68.666664f, 158.40001f, 68.666664f, 52.800003f);
	public static final Rectangle EYE = new Rectangle(51.5f, 132.0f, 103.0f, 26.400002f);
	public static final Rectangle MOUTH = new Rectangle(68.666664f, 79.200005f, 103.0f, 52.800003f);
	public static final Rectangle MOUTH_EAT_UP = new Rectangle(51.5f, 264.0f, 103.0f, 52.800003f);
	public static final Rectangle MOUTH_EAT_DOWN = new Rectangle(34.333332f, 105.600006f, 137.33333f, 70.4f);
    public static final Rectangle HAND = new Rectangle(0.0f, 0.0f, 206.0f, 52.800003f);
	/**
	 * BODY reaches beyond the W by H box on every side.
	 */
	public static final Rectangle BODY = new Rectangle(-25.75f, -26.400002f, 257.5f, 264.0f);
	public static final Rectangle BODY_SOAP = new Rectangle(25.75f, 26.400002f, 154.5f, 158.40001f);
	/**
	 * Caches the value last passed to setScale(float), and is what getScale and getSize return.
	 */
	private float scale;
	public int id;
	private boolean isMainPet;

    XflActor testXfl;

	public Pet(float size) {
		// The scale maps the requested size onto W: a size of 103 gives 103 / 206 = 0.5.
		this.setScale(size / W);
		this.setSize(W, H);
		setOrigin(W / 2f, H / 2f);

        // On Main4Screen, wave is requested only while the pet is not sleeping; on Main1 to Main3
        // the sleeping flag is cleared first.
        if(TH.game.currentScreen instanceof Main4Screen) {
            if(!TH.pref.get(PetAttributes.class).sleeping){
                StateManager.getInstance().requestState(PetState.wave);
            }
        }else if(TH.game.currentScreen instanceof Main1Screen
                ||TH.game.currentScreen instanceof Main2Screen
                ||TH.game.currentScreen instanceof Main3Screen) {
            PetAttributes attributes = TH.pref.get(PetAttributes.class);
            try {
                attributes.sleeping = false;
            } finally {
                // Runs the Aspect hook after the sleeping field is written, in a finally block so
                // it runs either way.
                Aspect.aspectOf().ajc$after$com_cymelin_game_pet_Aspect$1$a9f7d3e3();
            }

            int rand = MathUtils.random(3);
            if(Var.isSocial && (rand == 0)
                    && TH.game.currentScreen instanceof Main1Screen) {
                StateManager.getInstance().requestState(PetState.wave);
            }else{
                StateManager.getInstance().requestState(PetState.wave);
            }
        }
	}

	public Pet() {
		// A size of W gives a scale of 1.
		this(W);
	}

    boolean selfXfls;
    public Pet(float size, String xfl1, String xfl2) {
        this.setScale(size / W);
        this.setSize(W, H);
        this.setOrigin(W / 2f, H / 2f);
        // This form only displays its own animations, so it takes no touch input and requests no
        // states.
        this.setTouchable(Touchable.disabled);
        selfXfls = true;
        this.xfl1 = new XflActor("xfl/" + xfl1 + ".dat",
                TH.atlas.get("flash"), 255.3f, 497.6f, 2);
        this.xfl2 = new XflActor("xfl/" + xfl2 + ".dat",
                TH.atlas.get("flash"), 255.3f, 497.6f, 2);
        this.xfl1.anim.setModifyManager(TH.xfl.modifyManager);
        this.xfl2.anim.setModifyManager(TH.xfl.modifyManager);
        this.xfl1.play();
        this.xfl2.play();
        // One of the two animations is picked at random to show first; draw switches between them
        // each time one finishes.
        currentXfl = MathUtils.randomBoolean() ? this.xfl1 : this.xfl2;
    }

	public void setMainPet(boolean isMainPet) {
		// Passing false does nothing; it does not undo an earlier call with true.
		if (isMainPet) {
			this.setName("pet");
            this.isMainPet = isMainPet;
            setTouchable(Touchable.enabled);
			// In social mode the main pet is still named "pet" and touchable, but gets no touch or
			// gesture listeners.
			if(!Var.isSocial){
				this.addListener(new TouchListener());
				this.addListener(new GuestureListener());
			}
		}
	}

	@Override
	public void setScale(float scale) {
		this.scale = scale;
		super.setScale(scale);

	}

	public float getScale() {
		return this.scale;
	}

	/**
	 * The on-screen width: at scale 0.5 this is 206 * 0.5 = 103.
	 */
	public float getSize(){
		return W*scale;
	}


	private Array<THImage> attaches = new Array<THImage>();

	public void addAttachActor(THImage actor) {
		attaches.add(actor);
	}

	@Override
	public void setColor(Color color) {
		super.setColor(color);
        // The colour goes into the shared TH.xfl.modifyManager under the "boday" and "leg" keys.
        // draw calls this on every frame.
        TH.xfl.modifyManager.changeColor.put("boday", color);
        TH.xfl.modifyManager.changeColor.put("leg", color);
	}

    private boolean hasSelfColor;
    private Color selfColor;
    /**
     * Once set, draw uses this colour instead of the colour stored in CustomerData.
     */
    public void setSelfColor(Color color) {
        hasSelfColor = true;
        selfColor = color;
    }

    public Color getSelfColor() {
        return selfColor;
    }

    public static void setPetShape(int shape) {
        // Shape 0 restores the default mao textures at scale 1, shapes 1 and 2 swap them and
        // multiply the screen's scale by 1.1 or 1.2, and any other value changes no textures and
        // applies scale 1.
        float scale = 1f;
        switch (shape) {
            case 0:
                TH.xfl.modifyManager.replacePicture("mao_1", "mao_1");
                TH.xfl.modifyManager.replacePicture("mao_2", "mao_2");
                TH.xfl.modifyManager.replacePicture("mao_3", "mao_3");
                TH.xfl.modifyManager.replacePicture("mao_4", "mao_4");
                break;
            case 1:
                scale = 1.1f;
                TH.xfl.modifyManager.replacePicture("mao_1", "huabao1");
                TH.xfl.modifyManager.replacePicture("mao_2", "huabao2");
                TH.xfl.modifyManager.replacePicture("mao_3", "huabao3");
                TH.xfl.modifyManager.replacePicture("mao_4", "huabao4");
                break;
            case 2:
                scale = 1.2f;
                TH.xfl.modifyManager.replacePicture("mao_1", "hua_1");
                TH.xfl.modifyManager.replacePicture("mao_2", "hua_2");
                TH.xfl.modifyManager.replacePicture("mao_3", "hua_3");
                TH.xfl.modifyManager.replacePicture("mao_4", "hua_4");
                break;
            default:
                break;
        }
        // Each main screen has its own base scale in Var.PET_SCALE. Any failure in fetching the
        // stage or the pet is swallowed, leaving the pet's scale unchanged.
        try {
            if(TH.game.currentScreen instanceof Main1Screen) {
                Pet pet = TH.game.currentScreen.getStage(Main1Stage.class).getPet();
                pet.setScale(Var.PET_SCALE[0]*scale);
            }else if(TH.game.currentScreen instanceof Main2Screen) {
                Pet pet = TH.game.currentScreen.getStage(Main2Stage.class).getPet();
                pet.setScale(Var.PET_SCALE[1]*scale);
            }else if(TH.game.currentScreen instanceof Main3Screen) {
                Pet pet = TH.game.currentScreen.getStage(Main3Stage.class).getPet();
                pet.setScale(Var.PET_SCALE[2]*scale);
            }else if(TH.game.currentScreen instanceof Main4Screen) {
                Pet pet = TH.game.currentScreen.getStage(Main4Stage.class).getPet();
                pet.setScale(Var.PET_SCALE[3]*scale);
            }
        } catch (Exception e) {
        }
    }

	/**
	 * 在执行某些动作的过程中，让宠物是不可以被点击的
	 */
    private List<String> unInterrupt = new ArrayList<String>(Arrays.asList(
            "upgrade", "touch_mouth", "touch_hands", "touch_tree",
            "touch_eyes", "click", "cheer"));
	/**
	 * Touch is disabled while an animation whose name is in unInterrupt is showing, and enabled
	 * again for any other animation.
	 */
	private void validPetTouchable(XflActor xflActor) {
        if (unInterrupt.contains(xflActor.getName())) {
			this.setTouchable(Touchable.disabled);
		} else {
			this.setTouchable(Touchable.enabled);
		}
	}

	XflActor xfl1;
    XflActor xfl2;
    XflActor currentXfl;

	@Override
	public void draw(Batch batch, float parentAlpha) {
        // 设定自身颜色
        if (hasSelfColor) {
            this.setColor(selfColor);
        } else {
            this.setColor(TH.pref.get(CustomerData.class).getColor());
        }

        // 因为某些界面的宠物是特殊的动画
        if (selfXfls) {
            // Children are cleared and the current animation is added again on every frame; when
            // it finishes, one of the two is picked at random and played.
            this.clearChildren();
            XflActor child = currentXfl;
			addActor(child);
			child.setSize(W,H);

			if(currentXfl.isXflFinished()){
                currentXfl = MathUtils.randomBoolean() ? xfl1 : xfl2;
                currentXfl.play();
			}
        }
		// 将生物的状态显示出来
		else if (StateManager.getInstance().getXfl() != null) {
			// Children are rebuilt each frame from the state's animation; the love actor is added
			// first, so it is drawn beneath the pet.
			this.clearChildren();
			XflActor child = StateManager.getInstance().getXfl();
			// 有些需要屏蔽的,将响应事件屏蔽
			validPetTouchable(child);
			this.addActor(StateManager.getInstance().getLove());
			this.addActor(child);
			child.setSize(W,H);
		}

		// super中会自动画孩子
		super.draw(batch, parentAlpha);

	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (StateManager.getInstance().getCurrentState() == PetState.body_touch2) {
			// A body_touch2 state with no touch activity for more than 1500 ms becomes
			// body_touch3; drags keep touchTime fresh while they continue.
			if ((System.currentTimeMillis() - touchTime) > 1500) {
				StateManager.getInstance().requestState(PetState.body_touch3);
			}
		}
	}
    long touchTime = 0L;
	public void touchPet() {
		if( ! Var.petLock){
            LogUtils.debug(this, "-------------- touchPet");
			// Throttled to 50 ms: with drag events 16 ms apart, only about every fourth one
			// passes, at roughly 64 ms. body_touch1 is requested only if no body_touch state is
			// active.
			if((System.currentTimeMillis() - touchTime)>50){
				touchTime = System.currentTimeMillis();
				if(    StateManager.getInstance().getCurrentState()!=PetState.body_touch1
					&& StateManager.getInstance().getCurrentState()!=PetState.body_touch2
					&& StateManager.getInstance().getCurrentState()!=PetState.body_touch3
                ) {
					StateManager.getInstance().requestState(PetState.body_touch1);
				}
			}
		}
	}

	/**
	 * 按下摸身体
	 */
	class TouchListener extends ClickListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
            LogUtils.debug(this, x + ":" + "-----------" + y);
            if( ! Var.petLock){
				// Pressing resets the timer used by act and touchPet.
				touchTime = System.currentTimeMillis();
			}
			return super.touchDown(event, x, y, pointer, button);
		}

        @Override
        public void touchDragged(InputEvent event, float x, float y,
                int pointer) {
			if( ! Var.petLock){
                Pet.this.touchPet();
            }
			super.touchDragged(event, x, y, pointer);
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			if( ! Var.petLock){
				// Releasing requests a null state.
				StateManager.getInstance().requestState(null);
			}
			super.touchUp(event, x, y, pointer, button);
		}

	}

	/**
	 * 点击不同显示不同的特效动画
	 */
	class GuestureListener extends ActorGestureListener {
		@Override
		public void tap(InputEvent event, float x, float y, int count, int button) {
			if( ! Var.petLock){
				super.tap(event, x, y, count, button);
				LogUtils.debug(this, "tap count:" + "\t" + count);
				touchTime = System.currentTimeMillis();

				// 获取点击坐标
				LogUtils.debug(this, x + ":" + y);

				// The first rectangle that contains the tap decides the state; a tap outside all
				// four requests click.
				if (HAND.contains(x, y)){
					StateManager.getInstance().requestState(PetState.touch_hands);
                }
                else if (MOUTH.contains(x, y)){
					StateManager.getInstance().requestState(PetState.touch_mouth);
                }
                else if (TREE.contains(x, y)){
					StateManager.getInstance().requestState(PetState.touch_tree);
                }
                else if (EYE.contains(x, y)){
					StateManager.getInstance().requestState(PetState.touch_eyes);
                }
				else{
					StateManager.getInstance().requestState(PetState.click);
                }
				// 点击4次升级
				if (count >= 4){
					StateManager.getInstance().requestState(PetState.upgrade);
                }

			}
		}
    }
}
