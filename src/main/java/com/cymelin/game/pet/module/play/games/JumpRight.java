/*
 * Runs an endless stair-jumping game: each tap on one of two step buttons makes the pet hop one or
 * two stairs to the right, and landing on a gap drops it and sets it back one stair.
 * OperateListener moves the logical position at once through JumpRightView.jump, which advances
 * JumpRightData and builds an image for each stair value it appended, then animates the pet and
 * settles the outcome when the hop ends. The shared canJump flag blocks new taps from the start of
 * a hop until a solid landing or the end of the fall-and-respawn sequence. Each frame, running
 * shifts the game group so the pet stays at its starting screen x.
 */
package com.cymelin.game.pet.module.play.games;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pool;
import com.cymelin.game.TH;
import com.cymelin.game.flash.XflActor;
import com.cymelin.game.pet.module.play.AbstractGame;
import com.cymelin.game.pet.role.Pet;
import com.cymelin.game.pet.role.PetState;
import com.cymelin.game.pet.role.state.StateManager;
import com.cymelin.game.scene.action.OnceAction;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.listener.ClickActorListener;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.utils.LogUtils;
import com.cymelin.game.utils.SceneUtil;

public class JumpRight extends AbstractGame {
	JumpRightData data;
	JumpRightView view;
	/**
	 * Cleared by the first action of each hop and set again on landing; clicks are ignored while
	 * it is false.
	 */
	boolean canJump = true;
	/**
	 * Pools the flag-setting actions so each hop doesn't allocate a new one.
	 */
	Pool<JumpAction> jumpPool = new Pool<JumpAction>() {
		@Override
		protected JumpAction newObject() {
			return new JumpAction();
		}
	};

	public JumpRight(THScene scene) {
		super(scene);
		// Four stair slots across 800 px and one stair type; the background group's y cancels the
		// game group's y so the backdrop sits at the view's origin.
		view = new JumpRightView(data = new JumpRightData(4, 1),
				TH.atlas.findRegion("game16"));
		view.setPosition(0, lineY);
		view.jumpBgGroup.setY(-view.gameGroup.getY());
	}

	@Override
	public void checkSuccess() {

	}

	/**
	 * Hands out a pooled action that writes the given value into canJump when it runs; setting the
	 * pool lets scene2d return it to jumpPool once it is removed from its actor.
	 */
	final JumpAction jumpAction(final boolean canJump) {
		JumpAction action = jumpPool.obtain();
		action.setPool(jumpPool);
		action.setCanJump(canJump);
		return action;

	}

	// Tutorial gating around clicked() is woven in by the Tutorial aspect
	class OperateListener extends ClickActorListener {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			if (event.getPointer() == 0) {
				// step1 is the one-stair button; the other listened actor, step2, means two
				// stairs.
				final boolean one = event.getListenerActor() == view.step1;
				if (canJump) {
					// Advances data.pos immediately, so pallet below is the stair being jumped to,
					// not the one under the pet.
					view.jump(one);
					StateManager.getInstance().requestState(PetState.right_jump);
					final Actor pallet = view.actors.get(data.pos);
					// The flag is cleared in the first step, then the pet arcs up 50 px over one
					// or two stair widths in 0.1 s and drops 50 px in 0.05 s, ending back at stair
					// height.
					view.pet.addAction(Actions.sequence(
							jumpAction(false),
							Actions.moveBy((one ? 1 : 2) * view.distance, 50,
									0.1f),
							Actions.moveBy(0, -50, 0.05f), Actions.run(new Runnable() {
								@Override
								public void run() {
									StateManager.getInstance().requestState(PetState.right_wait);
									// A -1 value is a gap; its stair image exists but is hidden,
									// so its centre still marks where the splash plays.
									if (data.values.get(data.pos) == -1) {
										// fail
										float dur = 0.8f;
										SceneUtil.setSameCenter(view.lang1, pallet);
										view.lang1.play();
										SceneUtil.setSameCenter(view.lang2, pallet);
										view.lang2.play();
										view.pet.setVisible(false);
										TH.sound.playSound("game_cut");
										// The pet plunges 1000 px while fading, waits 0.8 s, then
										// resetPos moves it back one stair width while it rises
										// 1000 px and reappears; canJump is restored 0.1 s later,
										// once the rise has finished.
										view.pet.addAction(Actions.sequence(
												Actions.parallel(Actions.moveBy(0, -1000, 0.1f, Interpolation.pow2In),
														Actions.fadeOut(0.1f)), Actions.delay(dur), Actions.run(new Runnable() {

														@Override
														public void run() {
															view.resetPos();
															view.pet.addAction(Actions.moveBy(0, 1000, 0.1f));
															view.pet.addAction(Actions.sequence(Actions.fadeIn(0.1f, Interpolation.pow4In), Actions.visible(true)));
															view.pet.addAction(Actions.delay(0.1f, jumpAction(true)));
														}

													})));

									} else {
										// Landing on a solid stair re-enables taps and dips that
										// stair 10 px and back as feedback.
										canJump = true;
										pallet.addAction(Actions.sequence(Actions
												.moveBy(0, -10, 0.05f), Actions
												.moveBy(0, 10, 0.05f)));
										SceneUtil.setSameCenter(view.lang2,
												pallet);
										view.lang2.play();
									}
								}
							})));
				}
			}
		}

	}

	class JumpRightData extends GameData {
		/**
		 * Marks a gap in values; createNew never generates two gaps in a row.
		 */
		private static final int NONE = -1;
		/**
		 * Count of entries appended to values by init and createNew; JumpRightView reads it as the
		 * index of the next stair to build.
		 */
		private int levelSize;
		private int N;
		private int types;
		/**
		 * Index of the stair the pet stands on or is heading to.
		 */
		int pos;

		public JumpRightData(final int N, int types) {
			super();
			this.N = N;
			this.types = types;
			pos = 0;
		}

		/**
		 * Three solid stairs first, so both stairs reachable from pos 0 are safe, then 10
		 * generated ones, giving 13.
		 */
		public void init() {

			for (int i = 0; i < 3; i++) {
				values.add(MathUtils.random(types - 1));
				levelSize++;
			}
			createNew(10);
		}

		/**
		 * After a gap the next entry is always solid; otherwise solid and gap have even odds. With
		 * types = 1 every solid entry is 0.
		 */
		public void createNew(int n) {
			for (int i = 0; i < n; i++) {
				if (values.peek() == NONE) {
					values.add(MathUtils.random(types - 1));
				} else {
					if (MathUtils.randomBoolean()) {
						values.add(MathUtils.random(types - 1));
					} else {
						values.add(NONE);
					}
				}
				levelSize++;
			}
		}

		/**
		 * Scores one point per stair advanced when landing on a solid stair, and adds as many new
		 * stairs, so the stairs ahead of pos stay constant between failures.
		 */
		public void jump(boolean one) {
			pos = (one ? 1 : 2) + pos;
			if (values.get(pos) != NONE) {
				addScore(one ? 1 : 2);
			}
			createNew(one ? 1 : 2);
		}

		/**
		 * Steps back one stair after a fall; since a gap is always preceded by a solid stair, pos
		 * - 1 is solid.
		 */
		public void resetPos() {
			pos--;
		}
	}

	class JumpRightView extends GameView {
		private final float len;
		private final float initY = 80;
		private TextureRegion[] stairRegions;
		private final float initX;
		private final float distance;
		private JumpRightData data;
		public Pet pet;
		public Group jumpBgGroup = new Group();

		public JumpRightView(JumpRightData data, TextureRegion... stairRegions) {
			super(data, null);
			JumpRight.this.comGroup.addActor(step1);
			JumpRight.this.comGroup.addActor(step2);
			OperateListener operateListener = new OperateListener();
			step1.addListener(operateListener);
			step2.addListener(operateListener);
			SceneUtil.setCenterPosition(step1, 82, 70);
			SceneUtil.setCenterPosition(step2, 705, 70);
			this.data = data;
			pet = createPet(100);
			StateManager.getInstance().setXfl("right_wait");
			StateManager.getInstance().tail = null;
			StateManager.getInstance().requestState(PetState.right_wait);
			this.stairRegions = stairRegions;
			// With N = 4, stairs are 200 px apart and 160 px wide, leaving 40 px between
			// neighbours.
			distance = 800f / data.N;
			len = distance - 40;
			JumpRight.this.addActor(jumpBgGroup);
			gameGroup.addActor(jumpBgGroup);
			jumpBgGroup.toBack();
			THImage bg = new THImage(TH.atlas.createPatch("game_jump_bg"));
			// Unbounded width so the nine-patch backdrop covers however far the group scrolls.
			bg.setWidth(Float.MAX_VALUE);
			jumpBgGroup.addActor(bg);
			jumpBgGroup.addActor(lang1);
			jumpBgGroup.addActor(lang2);
			init();
			SceneUtil.setCenterPosition(pet, 400, 140);
			// Remembered so act can keep the pet at this screen x while it moves right.
			initX = pet.getX();
			pet.toFront();
		}

		/**
		 * Stair id is placed at x = 400 + distance * id, e.g. id 3 at 1000 with N = 4, so stair 0
		 * lines up with the pet's start at x 400.
		 */
		public THImage createOne(int id) {
			int value = data.values.get(id);
			final float initX = 400;
			THImage stair = createImage(stairRegions[value == -1 ? 0 : value],
					id);
			stair.setSize(len, 50);
			stair.setOrigin(len / 2, 10);
			SceneUtil.setOriginPosition(stair, initX + distance * id, initY);
			if (value == -1) {
				stair.setVisible(false);
			}
			// Every third stair adds one backdrop block, a cloud and two water strips at i * 500,
			// so scenery is laid out as the stairs are built.
			if (id % 3 == 0) {
				int i = id / 3;
				THImage bg1 = new THImage(TH.atlas.findRegion("game_jump_bg1"));
				bg1.setPosition(i * 500 - 50, 240);
				jumpBgGroup.addActor(bg1);

				THImage cloud = new THImage(TH.atlas.findRegion("game13"));
				cloud.setPosition(i * 500 + MathUtils.random(-100, 100),
						MathUtils.random(360, 400));
				jumpBgGroup.addActor(cloud);

				THImage water1 = new THImage(
						TH.atlas.findRegion("game_jump_water1"));
				water1.setPosition(
						i * 500 + MathUtils.random(-100, 100), 180);
				jumpBgGroup.addActor(water1);
				THImage water2 = new THImage(
						TH.atlas.findRegion("game_jump_water2"));
				water2.setPosition(i * 500 + MathUtils.random(-100, 100), 40);
				jumpBgGroup.addActor(water2);
			}
			return stair;

		}

		public void init() {
			data.init();
			for (int i = 0; i < data.levelSize; i++) {
				createOne(i);
			}
		}

		public void jump(boolean one) {
			// Read before data.jump so it is the index of the first value createNew appends; one
			// image is built per appended stair.
			int level = data.levelSize;
			data.jump(one);
			createOne(level);
			if (!one)
				createOne(level + 1);
		}

		public void resetPos() {
			data.resetPos();
			pet.addAction(Actions.moveBy(-distance, 0, 0.1f));
		}

		/**
		 * Scrolls the world left by how far the pet has moved right, e.g. the pet at initX + 400
		 * puts gameGroup at -400.
		 */
		public void act() {
			gameGroup.setX(-(pet.getX() - initX));
			pet.toFront();
		}

		public XflActor lang1 = TH.xfl.getXfl("lang1");
		public XflActor lang2 = TH.xfl.getXfl("lang2");
		public THImage step1 = new THImage(
				TH.atlas.findRegion("game_jump1step"));
		public THImage step2 = new THImage(
				TH.atlas.findRegion("game_jump2step"));
	}

	@Override
	protected void running(float delta) {
		super.running(delta);
		view.act();
	}

	@Override
	public void hide() {
		// Resets the shared StateManager, which the view set up for the right_* jump animations.
		StateManager.getInstance().requestState(null);
		LogUtils.debug(this,"--- hide ---");
		super.hide();
	}

	/**
	 * Runs once to copy its own flag into the game's canJump, so the flag change can be timed
	 * inside an action sequence.
	 */
	class JumpAction extends OnceAction {
		private boolean canJump;

		public boolean isCanJump() {
			return canJump;
		}

		public void setCanJump(boolean canJump) {
			this.canJump = canJump;
		}

		@Override
		public void run() {
			JumpRight.this.canJump = canJump;
		}

	}
}
