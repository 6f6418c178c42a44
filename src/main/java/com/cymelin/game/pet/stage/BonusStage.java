/*
 * Shows a seven-day login reward pop-up. Each day is a BonusItem whose state, 0 locked, 1
 * claimable or 2 claimed, is loaded from Setting.bonusState after BonusLogic.check on every show
 * and written back whenever it changes. Claiming a day adds its COIN amount to gold; the seventh
 * day also gives the bear the first time, then a random item from day7Rewards. When nothing is
 * left to claim, or when the window is closed, it may open DoubleCoinStage, and hiding refreshes
 * the badge on StartMainStage.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.Setting;
import com.cymelin.game.data.Var;
import com.cymelin.game.pet.actor.RewardFragment;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.screen.StartScreen;
import com.cymelin.game.scene.action.THAction;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.listener.ClickActorListener;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THPopupWindow;
import com.cymelin.game.utils.BonusLogic;
import com.cymelin.game.utils.LogUtils;
import com.cymelin.game.utils.SceneUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@StageAttr(click = "bonus.close=auto", json = "bonus")
public class BonusStage extends THPopupWindow {

	/**
	 * Coins per day, indexed by item id 0 to 6; index 6, the seventh day, pays 0 coins since its
	 * reward is the bear or an item.
	 */
	static final int COIN[] = new int[] { 50, 100, 200, 500, 800, 999, 0 };

	private ArrayList<BonusItem> bonusItems = new ArrayList<BonusItem>();

	public BonusStage(THScene scene) {
		super(scene);
		// Seven items, matching COIN and the day actors; ids run from 0 to 6.
		for (int i = 0; i < 7; i++)
			bonusItems.add(new BonusItem(i));

		// The items' listeners read rewardFragment only when clicked, after construction, so it
		// can be created after them.
		rewardFragment = new RewardFragment();
		SceneUtil.setCenterPosition(rewardFragment, 240, 500);
		addActor(rewardFragment);
	}

	class BonusItem {
		private static final int DAY7 = 6;
		int id;
		int state;
		THImage right;
		THImage lock;
		Actor icon;

		@SuppressWarnings("serial")
		BonusItem(final int id) {
			this.id = id;

			if (id != DAY7) {
				icon = ccGroups.get("bonus").getActor("start_day" + (id + 1));
			} else {
				// Day seven is a whole group; its origin is moved to the centre of its start_day7
				// image so the blink scales around that image.
				icon = ccMain.getGroup("day7");
				Actor i = ((Group) icon).findActor("start_day7");
				icon.setOrigin(i.getX() + i.getWidth() / 2,
						i.getY() + i.getHeight() / 2);
			}
			// Actor names are 1-based, so id 0 uses right1 and lock1.
			right = (THImage) ccGroups.get("bonus").getActor("right" + (id + 1));
			lock = (THImage) ccGroups.get("bonus").getActor("lock" + (id + 1));

			icon.addListener(new ClickActorListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);

					// Only a claimable item pays; setState(2) runs first, storing the item as
					// claimed and disabling its touch.
					if (state == 1) {
						setState(2);
						
						TH.pref.get(Setting.class).gold.add(COIN[id]);
						if (id == DAY7) {
							// 7日拿礼物
							if (TH.pref.get(CustomerData.class).hasBear) {
								// random(length - 1) is inclusive, so any of the six entries can
								// be chosen.
								int itemId = day7Rewards[MathUtils
										.random(day7Rewards.length - 1)];
								rewardFragment.showThing(itemId).setScale(1);
							} else {
								
								// The first claim of day seven gives the bear and records it, so
								// later claims give items.
								TH.pref.get(CustomerData.class).hasBear = true;
								rewardFragment.show("scene_bear").setScale(0.5f);
							}
						} else {
							// 检查全部领取完毕
							// 如果有可双倍领取的弹出双倍
							if (BonusLogic.unObtained() <= 0) {
								// When BonusLogic reports nothing unclaimed after days one to six,
								// the window closes and the double-coin offer may follow; claiming
								// day seven does not close it.
								hide();
								gotoDoubleCoin();
							}
						}
					}
				}
			});

		}

		void setState(int s) {
			// Clears the claimable blink first, so locked or claimed items stop pulsing.
			icon.clearActions();
			if (s == 0) {
				lock.setVisible(true);
				right.setVisible(false);
				SceneUtil.groupSetColorExcludeLabel(icon, Color.LIGHT_GRAY);

			} else if (s == 1) {
				lock.setVisible(false);
				right.setVisible(false);
				SceneUtil.groupSetColorExcludeLabel(icon, Color.WHITE);
				icon.addAction(Actions.forever(THAction.blinkSize(0.05f, 0.2f)));
			} else if (s == 2) {
				lock.setVisible(false);
				right.setVisible(true);
				SceneUtil.groupSetColorExcludeLabel(icon, Color.GRAY);
			}
			// Day seven shows gift1 once the bear is owned and scene_bear before, and swaps
			// gift1's picture to gift2 once claimed.
			if (id == DAY7) {
				((Group) icon).findActor("gift1").setVisible(
						TH.pref.get(CustomerData.class).hasBear);
				((Group) icon)
						.findActor("scene_bear")
						.setVisible(
								!TH.pref.get(CustomerData.class).hasBear);
				((THImage) ((Group) icon).findActor("gift1")).setRegion(TH.atlas
						.findRegion(s == 2 ? "gift2" : "gift1"));
			}
			icon.setTouchable(s == 1 ? Touchable.enabled : Touchable.disabled);
			// Only real changes are written to bonusState, so loading a stored state in show()
			// does not rewrite it.
			if (s != state) {
				state = s;
				TH.pref.get(Setting.class).bonusState.set(id, s);
			}
		}
	}

	@Override
	protected void autoClick(InputEvent event, String name, float x, float y) {
		super.autoClick(event, name, x, y);
		// Closing also offers double coins, the same as claiming the last day.
		if (name.equals("close")) {
			hide();
			gotoDoubleCoin();
		}
	}

	static final int day7Rewards[] = new int[] { 20000002,20000003,20000004,20000005,20000006,20000007};

	RewardFragment rewardFragment;

	@Override
	public void show() {
		super.show();
		
		// States are recomputed from Var.serverTime before being loaded from bonusState.
		BonusLogic.check(Var.serverTime);
		for (int i = 0; i < bonusItems.size(); i++) {
			bonusItems.get(i).setState(TH.pref.get(Setting.class).bonusState.get(i));
			LogUtils.debug(this, "bonus" + i + ": " + TH.pref.get(Setting.class).bonusState.get(i));
		}

		// Until the bear is owned, the description uses the start_day_desp1 picture.
		if (!TH.pref.get(CustomerData.class).hasBear)
			((THImage) ccMain.getActor("start_day_desp"))
					.setRegion(TH.atlas.findRegion("start_day_desp1"));

	}

	@Override
	public void hide() {
		super.hide();
		// The badge is refreshed only if this scene has a StartMainStage.
		StartScreen.StartMainStage stage = scene.getStage(StartScreen.StartMainStage.class);
		if (stage != null)
			stage.setBonusNum();
	}

	@SuppressWarnings("unchecked")
	final void gotoDoubleCoin() {
		// Opens the offer only if this scene has a DoubleCoinStage, and either its deadline was
		// never set or it is unbought and still in the future.
		if (scene.getStage(DoubleCoinStage.class) != null
				&& (TH.pref.get(Setting.class).machine_time == 0 || (TH.pref
						.get(Setting.class).isDoubleCoin == false && TH.pref
						.get(Setting.class).machine_time > System
						.currentTimeMillis())))
			gotoStage(DoubleCoinStage.class);

	}

	private static final Map<Integer, Float> foodProps = new HashMap<Integer, Float>();
	static {
		foodProps.put(1, 0.7f);
		foodProps.put(2, 0.15f);
		foodProps.put(3, 0.1f);
		foodProps.put(5, 0.05f);
	}

}
