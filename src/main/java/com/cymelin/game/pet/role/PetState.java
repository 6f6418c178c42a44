/*
 * Defines the pet's animation states. On each update, every constant asks StateManager to show the
 * animation it wants: softChangeXfl for a normal request, hardChangeXfl for an immediate switch.
 * Plain constants keep requesting the animation named after themselves. Interrupt constants
 * hard-switch to their own animation and then request their next state. Piece constants, whose
 * names end in a digit, play numbered pieces of one animation in turn. StateManager's tail field
 * is shared by all states: exit may set it, and the base update and randomUpdate play it first
 * until it becomes current.
 */
package com.cymelin.game.pet.role;

import com.badlogic.gdx.math.MathUtils;
import com.cymelin.game.TH;
import com.cymelin.game.data.Var;
import com.cymelin.game.flash.XflActor;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.role.state.StateManager;
import com.cymelin.game.pet.screen.Main3Screen;
import com.cymelin.game.pet.stage.Main3Stage;
import com.cymelin.game.utils.LogUtils;
import com.cymelin.game.utils.MathUtil;

public enum PetState implements State {
	/**
	 * Each update makes a weighted random pick: breath 90% of the time, sweet and bubble 5% each;
	 * body_touch3 has weight 0, so it is never chosen.
	 */
	idle(100) {
		String[] randomList = {"breath", "sweet", "bubble", "body_touch3"};
		float[] randomWeight = {0.9f, 0.05f, 0.05f, 0};

		@Override
		public void update(float delta) {
			randomUpdate(randomList, randomWeight, delta);
		}
	},
	sayHello(10000) {
		String startXfl = "sweet";
		String loopXfl = "breath";

		@Override
		public void enter() {
			// The hard change makes "sweet" show at once, and clearing tail stops an animation
			// queued by the previous state from replacing it.
			super.enter();
			StateManager.getInstance().hardChangeXfl(this.startXfl);
			StateManager.getInstance().tail = null;
		}

		@Override
		public void update(float delta) {
			// MathUtils.random(3) returns 0 to 3 inclusive, so "sweet" is requested with a 1 in 4
			// chance and "breath" otherwise.
			StateManager.getInstance().softChangeXfl(MathUtils.random(3) == 0 ? startXfl : loopXfl);
		}
	},
	right_jump(10001, null),
	right_wait(10000),

	upgrade(1000, null),
	cheer(999, null),
	wave(998, null),
	gift(997, null),
	nohunger(996, null),
	shake3(962, null),
	shake2(961),
	/**
	 * An interrupt state: it shows shake1 and then requests shake2, which as a plain state keeps
	 * requesting its own animation.
	 */
	shake1(960, shake2),
	eat4(958, null),
	eat3(957, null),
	eat2(956),
	eat1(955, eat2),
	body_touch3(952, null),
	body_touch2(951),
	body_touch1(950, body_touch2),
	touch_hands(945, null),
	touch_mouth(946, null),
	touch_tree(947, null),
	touch_eyes(948, null),
	click(949, null),
	/**
	 * A piece state with no interval: it plays "cry1", then keeps looping "cry2".
	 */
	cry1(940, true),
	shit3(932) {
		@Override
		public void enter() {
			super.enter();
			LogUtils.debug(this, name() + "\tenter ------------");
			StateManager.getInstance().hardChangeXfl(name());
			// Var.petLock stays set until the animation finishes or the state exits, and both of
			// those paths clear it.
			Var.petLock = true;
		}

		@Override
		public void update(float delta) {
			XflActor xflActor = StateManager.getInstance().getXfl();
			if (xflActor == TH.xfl.getXfl(name())) {
				if (xflActor.isXflFinished()) {
					TH.pref.get(PetAttributes.class).addHealth(50);
					Var.petLock = false;
				} else {
					// At key frame 105 of its own animation, this state adds a mess to the stage;
					// the stage is assumed to be a Main3Stage.
					if (xflActor.getKeyFrameIndex() == 105) {
						Main3Stage main3Stage = (Main3Stage) xflActor.getStage();
						main3Stage.addShit();
					}
					super.update(delta);
				}
			} else {
				super.update(delta);
			}
		}

		@Override
		public void exit() {
			super.exit();
			LogUtils.debug(this, name() + "\texit ------------");
			Var.petLock = false;
		}
	},
	shit1(930, true),
	/**
	 * After 5 counted plays of "hungry2", it plays "hungry3", then one of breath or wave at
	 * random, and then starts again from "hungry1".
	 */
	hungry1(920, true, new String[]{"breath","wave"}, 5),
	sleep1(1100,true),
	tired1(900, true, new String[]{"touch_hands"}, 5),
	tired_over(890),;

	public int value;
	/**
	 * Which numbered piece is playing, from 1 to 3; it is public and lives as long as the enum
	 * constant, so enter resets it.
	 */
	public int pieceIndex;
	private boolean piece;
	/**
	 * Counts the softChangeXfl calls that returned true during the loop and interval phase.
	 */
	private int count;
	private boolean isPlayInterval;
	private String[] intervalXflNames;
	private int intervalNum;
	private boolean interrupt;
	private PetState nextState;

	PetState(int value) {
		this.value = value;
		interrupt = false;
	}

	PetState(int value, boolean piece) {
		this.value = value;
		this.piece = piece;
	}

	PetState(int value, boolean piece, String[] intervalXflNames, int intervalNum) {
		this.value = value;
		this.piece = piece;
		this.intervalXflNames = intervalXflNames;
		this.intervalNum = intervalNum;
	}

	PetState(int value, PetState nextState) {
		this.value = value;
		this.interrupt = true;
		this.nextState = nextState;
	}

	@Deprecated
	private int index() {
		String name = name();
		return Integer.parseInt(String.valueOf(name.charAt(name.length() - 1)));
	}

	/**
	 * Drops the last character of the name, so "tired1" becomes "tired"; piece numbers are
	 * appended to this base.
	 */
	private String xflName() {
		String name = name();
		return name.substring(0, name.length() - 1);
	}

	/**
	 * Advances pieceIndex and builds that piece's name, so from piece 2 of "cry1" it returns
	 * "cry3".
	 */
	private String nextPiece() {
		pieceIndex++;
		String name = name();
		String xflName = name.substring(0, name.length() - 1);
		return xflName + pieceIndex;
	}

	@Override
	public void enter() {
		if (piece) {
			pieceIndex = 1;
			count = 0;
			isPlayInterval = false;
		}
	}

	@Override
	public void exit() {
		// Leaving a piece state during its looping piece queues the closing piece as tail, so the
		// next state plays it first; shit1 is excluded from this.
		if (piece && pieceIndex == 2 && !name().equals("shit1")) {
			StateManager.getInstance().tail = nextPiece();
		}
	}

	@Override
	public void update(float delta) {
		// The hard change and the next-state request run on every update until StateManager
		// switches away, and tail is cleared so no queued piece overrides the jump.
		if (interrupt) {
			StateManager.getInstance().hardChangeXfl(name());
			LogUtils.debug(this, "playing------------------- " + name());
			StateManager.getInstance().requestState(nextState);
			StateManager.getInstance().tail = null;
		} else if (StateManager.getInstance().tail != null) {
			StateManager.getInstance().softChangeXfl(StateManager.getInstance().tail);
			// Tail stays set, and keeps being requested, until the manager's current animation is
			// the tail animation itself.
			if (StateManager.getInstance().getXfl() == TH.xfl.getXfl(StateManager.getInstance().tail)) {
				StateManager.getInstance().tail = null;
			}
		} else {
			if (piece) {
				if (pieceIndex == 2) {
					if (intervalNum != 0) {
						// Trace with intervalNum 5: each true softChangeXfl on piece 2 adds 1; at
						// count 5, piece 3 is selected, and the next true call raises count to 6;
						// then one interval animation raises it to 7, and the else branch resets
						// to piece 1.
						if (count == intervalNum) {
							pieceIndex = 3;
						} else {
							count += StateManager.getInstance().softChangeXfl(xflName() + pieceIndex) ? 1 : 0;
						}
					} else {
						StateManager.getInstance().softChangeXfl(xflName() + pieceIndex);
					}
				} else if (pieceIndex == 3) {
					if (count == intervalNum) {
						count += StateManager.getInstance().softChangeXfl(xflName() + pieceIndex) ? 1 : 0;
					} else if (count == intervalNum + 1) {
						count += StateManager.getInstance().softChangeXfl(intervalXflNames[MathUtils.random(intervalXflNames.length - 1)]) ? 1 : 0;
					} else {
						count = 0;
						pieceIndex = 1;
					}
				} else {
					StateManager.getInstance().softChangeXfl(xflName() + pieceIndex);
				}


				// Once piece 1 has become the current animation, the next update requests piece 2,
				// so piece 1 plays only once for each cycle.
				if (StateManager.getInstance().getXfl() == TH.xfl.getXfl(name()) && pieceIndex == 1) {
					pieceIndex = 2;
				}
			} else {
				StateManager.getInstance().softChangeXfl(name());
			}
		}
	}

	public void randomUpdate(String[] randomList, float[] randomWeight, float delta) {
		if (StateManager.getInstance().tail != null) {
			StateManager.getInstance().softChangeXfl(StateManager.getInstance().tail);
			if (StateManager.getInstance().getXfl() == TH.xfl.getXfl(StateManager.getInstance().tail)) {
				StateManager.getInstance().tail = null;
			}
		} else {
			String randXfl = MathUtil.random(randomList, randomWeight);
			// Wherever this list-based picker runs on Main3Screen, a "smell" pick is replaced by
			// "breath".
			if (TH.game.currentScreen instanceof Main3Screen && randXfl.equals("smell")) {
				randXfl = "breath";
			}
			StateManager.getInstance().softChangeXfl(randXfl);
		}
	}
}
