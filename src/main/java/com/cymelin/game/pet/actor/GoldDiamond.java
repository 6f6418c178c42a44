/*
 * Shows the stored gold and diamond amounts in two existing groups and animates the labels when
 * the stored values change. The constructor moves both groups into this group at the lower of
 * their positions in the shared parent, and attaches listeners that open the money screen. A run
 * action repeated forever on that parent calls update each time the parent acts. Update compares
 * the preference values with the displayed ones and starts a counting animation; a lock per
 * currency keeps only one animation running for each currency at a time.
 */
package com.cymelin.game.pet.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cymelin.game.TH;
import com.cymelin.game.data.Setting;
import com.cymelin.game.pet.action.ChangeAction;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.utils.LogUtils;

/**
 * 显示金币和钻石，数值变化时以补间动画滚动显示，点击进入充值界面
 */
public class GoldDiamond extends Group {
	private Group goldGroup, diamondGroup;
	// 补间动画时长 = 差值 / FACTOR
	private static final float FACTOR = 180;
	// 当前显示的金币与钻石
	private int gold, diamond;
	/**
	 * Set while a currency's animation is running; cleared by the run action that ends that
	 * animation.
	 */
	private boolean lockGold, lockDiamond;

	/**
	 * Called by ChangeAction with the interpolated value, which is truncated to an int before
	 * being shown in the goldValue label.
	 */
	ChangeAction.IChangeAction goldChange = new ChangeAction.IChangeAction() {
		@Override
		public void setActionValue(float actionValue) {
			((THLabel) goldGroup.findActor("goldValue"))
					.setText((int) actionValue + "");
		}
	};
	ChangeAction.IChangeAction diamondChange = new ChangeAction.IChangeAction() {
		@Override
		public void setActionValue(float actionValue) {
			((THLabel) diamondGroup.findActor("diamondValue"))
					.setText((int) actionValue + "");
		}
	};

	/**
	 * 
	 * 显示金币和钻石
	 * 
	 * @param goldGroup
	 * @param diamondGroup
	 */
	public GoldDiamond(Group goldGroup, Group diamondGroup) {
		if (goldGroup.getParent() != diamondGroup.getParent()) {
			LogUtils.error(this,
					"goldGroup && diamondGroup --- must in the same container.");
		}
		// The z indexes and parent are read before the groups are added below, because adding them
		// to this group changes both.
		int goldIndex = goldGroup.getZIndex();
		int diamondIndex = diamondGroup.getZIndex();
		goldGroup.getParent().addActorAt(Math.min(goldIndex, diamondIndex),
				this);
		// Because the action is on the parent, update runs only while the parent is acting.
		goldGroup.getParent().addAction(Actions.forever(Actions.run(new Runnable() {
			public void run() {
				update();
			}
		})));
		this.addActor(goldGroup);
		this.addActor(diamondGroup);
		this.goldGroup = goldGroup;
		this.diamondGroup = diamondGroup;
		goldGroup.addListener(new GoldClickListener(this, goldGroup));
		diamondGroup.addListener(new DiamondClickListener(this, diamondGroup));
		show();
	}

	/**
	 * 第一次直接显示，以后都通过update拿数据
	 */
	public void show() {
		// Sets the displayed values directly with no animation, so update starts from the current
		// stored amounts.
		gold = TH.pref.get(Setting.class).gold.getInt();
		diamond = TH.pref.get(Setting.class).diamond.getInt();
		((THLabel) goldGroup.findActor("goldValue")).setText(gold + "");
		((THLabel) diamondGroup.findActor("diamondValue")).setText(diamond
				+ "");
	}

	/**
	 * 每帧判断是否发生变化，如果发生变化了，则加入动作
	 */
	private void update() {
		final int current_gold = TH.pref.get(Setting.class).gold.getInt();
		final int current_diamond = TH.pref.get(Setting.class).diamond.getInt();
		// A change that arrives while the lock is held is not lost. The finishing run action sets
		// gold to the value captured here, and the next update sees the new difference and
		// animates from that value.
		if (!lockGold && gold != current_gold) {
			lockGold = true;
			goldGroup.addAction(Actions.sequence(ChangeAction.generate(
					goldChange, gold, current_gold,
					Math.min(Math.abs(current_gold - gold) / FACTOR,
							0.8F)), Actions.run(new Runnable() {
				public void run() {
					lockGold = false;
					gold = current_gold;
				}
			})));
		}
		// Same handling for diamonds as for gold, with its own lock and captured target.
		if (!lockDiamond && diamond != current_diamond) {
			lockDiamond = true;
			goldGroup.addAction(Actions.sequence(ChangeAction.generate(
					diamondChange, diamond, current_diamond,
					Math.min(Math.abs(current_diamond - diamond) / FACTOR,
							0.8F)), Actions.run(new Runnable() {
				public void run() {
					lockDiamond = false;
					diamond = current_diamond;
				}
			})));
		}
	}
}
