/*
 * Drives a level dial inside a scene2d group: a sector fill and a rotating pointer show progress
 * through the current level, and a label shows the level number. A forever action polls the pet
 * attributes each frame while the group is on a stage and visible. In static mode a change is
 * drawn at once. In dynamic mode it is animated through ChangeAction, which calls back into
 * setActionValue. A level change also records the level for achievements and missions and calls
 * levelUp, which advances the pet's shape at level thresholds and may open LevelUpStage.
 */
package com.cymelin.game.pet.actor.mainui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.cymelin.game.TH;
import com.cymelin.game.data.Setting;
import com.cymelin.game.pet.action.ChangeAction;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.data.preference.PetStatistic;
import com.cymelin.game.pet.stage.LevelUpStage;
import com.cymelin.game.scene.actor.SectorActor;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.stage.THStage;
import com.cymelin.game.utils.LogUtils;
import com.cymelin.game.utils.SceneUtil;

public class LevelActor implements ChangeAction.IChangeAction {

	private final Group group;
	private SectorActor sectorActor;
	/**
	 * Starts at the field default of 0, matching setValue(0) in the constructor, so the first poll
	 * animates the dial up from empty.
	 */
	private float lastValue;
	private int lastLevel;
	private THImage level1;
	private THImage pointer;
	private THLabel levelValue;

	private boolean dynamic;
	/**
	 * True while an animation sequence runs. Polls that see a change meanwhile are skipped. After
	 * unlocking, the next poll compares against the stored last values, so changes made during the
	 * animation are merged into one new animation.
	 */
	private boolean lock;

	public LevelActor(final Group group, boolean showAction) {
		this.dynamic = showAction;
		this.group = group;
		level1 = (THImage) group.findActor("level1");
		pointer = (THImage) group.findActor("level2");
		levelValue = (THLabel) group.findActor("levelValue");

		// The sector actor takes the level1 image's region and its place in the group, so the fill
		// can be cut to a percentage.
		sectorActor = new SectorActor(level1.getRegion());
		sectorActor.setPercent(0.7f);
		SceneUtil.replace(sectorActor, level1);

		lastLevel = TH.pref.get(PetAttributes.class).level;
		levelValue.setText(lastLevel + "");

		setValue(0);

		group.addAction(Actions.forever((Actions.run(new Runnable() {
			public void run() {
				if (group.getStage() != null && group.isVisible())
					update();
			}
		}))));
		int level = TH.pref.get(PetAttributes.class).level;

		// On construction above level 1, outside the tutorial, and when rewardLevel differs from
		// the current level, levelUp runs after a one-second delay.
		if (level > 1 && !TH.tutorial.isTutorial()
				&& TH.pref.get(Setting.class).rewardLevel != level) {
			group.addAction(Actions.delay(1, Actions.run(new Runnable() {
				@Override
				public void run() {
					levelUp(TH.pref.get(PetAttributes.class).level);
				}
			})));
		}
	}

	private void update() {
		float thisValue = TH.pref.get(PetAttributes.class).getCurLvPercent();
		int thisLevel = TH.pref.get(PetAttributes.class).level;

		if (!lock && (lastValue != thisValue || lastLevel != thisLevel)) {
			if (dynamic) {
				lock = true;
				LogUtils.debug(this, "last: " + lastLevel + "---" + lastValue);
				LogUtils.debug(this, "this: " + thisLevel + "---" + thisValue);
				// Number of levels gained since the last poll. For example, level 3 at 0.4 rising
				// to level 5 at 0.2 gives n = 2. The loop then animates 0.4→1, resets and shows 4,
				// animates 0→1, resets and shows 5, then animates 0→0.2 before unlocking.
				int n = thisLevel - lastLevel;
				if (n != 0) {
					TH.pref.get(PetStatistic.class).achieveJudge.setInt(
							"num_level", thisLevel);
					TH.pref.get(PetStatistic.class).missionJudge.setInt(
							"level", thisLevel);
					levelUp(thisLevel);
					SequenceAction seqence = new SequenceAction();
					LogUtils.debug(this, "++++++++++++++ n = \t" + n);
					for (int i = 0; i <= n; i++) {
						if (i == 0)
							seqence.addAction(createChangeAction(lastValue, 1));
						else if (i == n)
							seqence.addAction(createChangeAction(0, thisValue));
						else
							seqence.addAction(createChangeAction(0, 1));
						// 添加返回0的中间变化过程
						if (!(i == n))
							seqence.addAction(Actions.run(new Runnable() {
								public void run() {
									setValue(0);
									// The label steps up from its own displayed text rather than
									// jumping to thisLevel, so it shows each intermediate level in
									// time with the dial; the text must parse as an integer.
									levelValue.setText(""
											+ (Integer.parseInt(levelValue
													.getText().toString()) + 1));
								}
							}));
					}
					LogUtils.debug(this, "++++++++++++++ size = \t"
							+ seqence.getActions().size);
					seqence.addAction(Actions.run(new Runnable() {
						public void run() {
							lock = false;
						}
					}));
					addAction(seqence);
				} else
					addAction(Actions.sequence(
							createChangeAction(lastValue, thisValue),
							Actions.run(new Runnable() {
								public void run() {
									lock = false;
								}
							})));

			} else {
				setValue(thisValue);
				levelValue.setText(thisLevel + "");
			}
			lastLevel = thisLevel;
			lastValue = thisValue;
		}
	}

	private void levelUp(int thisLevel) {
		int shape = TH.pref.get(PetAttributes.class).shape;
		// The shape is read once before both checks. A jump from level 10 to 30 with shape 0
		// therefore only reaches shape 1 in this call.
		if (thisLevel >= 15 && shape == 0) {
			TH.pref.get(PetAttributes.class).setShape(1);
		}
		if (thisLevel >= 30 && shape == 1) {
			TH.pref.get(PetAttributes.class).setShape(2);
		}

		// Casts the group's stage to THStage, so the group must be on a THStage when this runs.
		if (TH.pref.get(Setting.class).hasTutorial)
			((THStage) group.getStage()).gotoStage(LevelUpStage.class);
	}

	private Action createChangeAction(float last, float currentValue) {
		// Duration is 1.5 seconds for a full turn of the dial, scaled by distance: 0.4→1 takes 0.9
		// s.
		return ChangeAction.generate(this, last, currentValue, 1.5f
				* Math.abs(currentValue - last));
	}

	private void setValue(float value) {
		sectorActor.setPercent(value);
		// A negative angle turns the pointer clockwise: a full level of 1.0 gives -360 degrees.
		pointer.setRotation(-value * 360);
	}

	@Override
	public void setActionValue(float value) {
		setValue(value);
	}

	public void setVisible(boolean visible) {
		group.setVisible(visible);
	}

	public Color getColor() {
		return group.getColor();
	}

	public void addAction(Action a) {
		group.addAction(a);
	}
}
