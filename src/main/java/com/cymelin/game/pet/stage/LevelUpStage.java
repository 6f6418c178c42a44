/*
 * Level-up popup that picks one of three layout pages by what the new level unlocked, shows that
 * level's gold and diamond reward, and plays looping fireworks. show() adds newly unlocked ids to
 * newUnlocks, calls setPage to choose the page and set the index field, then fills that page's
 * reward labels. Every page's ok button shares one listener, which closes the popup and grants the
 * energy, gold and diamonds. An ad is shown while the popup is open and turned off in hide().
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cymelin.game.TH;
import com.cymelin.game.data.Setting;
import com.cymelin.game.pet.data.PetFlurry;
import com.cymelin.game.pet.data.generated.DataLevel;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.role.PetState;
import com.cymelin.game.pet.role.state.StateManager;
import com.cymelin.game.scene.actor.AnimaActor;
import com.cymelin.game.scene.actor.CCGroup;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.listener.ClickActorListener;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THPopupWindow;
import com.cymelin.game.uitool.cocos2d.CocoStudioUIEditor;
import com.cymelin.game.utils.LogUtils;

import java.util.List;

public class LevelUpStage extends THPopupWindow {
	private static final int FRAME_NUM = 5;
	private static final float PER_FRAME = 0.12f;
	private static final int W = 380, H = 400;
	Group p1, p2, p3;
	/**
	 * Holds p1, p2 and p3 in order, so page number n is pages[n - 1].
	 */
	Group[] pages = new Group[3];
	CCGroup levelUp = CocoStudioUIEditor.parseJsonFile("level_up");
	AnimaActor[] fireworks;
	/**
	 * Page number from 1 to 3 set by setPage; show() reads it to find which page's reward labels
	 * to fill.
	 */
	private int index = 1;

	public LevelUpStage(THScene scene) {
		super(scene);
		// Clicking the mask no longer closes this popup, so the rewards are only granted through
		// an ok button.
		mask.setClickClose(false);
		p1 = levelUp.getGroup("p1");
		p2 = levelUp.getGroup("p2");
		p3 = levelUp.getGroup("p3");
		pages[0] = p1;
		pages[1] = p2;
		pages[2] = p3;

		levelUp.setSize(W, H);
		levelUp.setPosition(50, 250);
		addActor(levelUp);
		// Makes each firework loop: when its animation ends it is hidden, moved, paused, rescaled
		// and played again.
		final AnimaActor.IEnd iEnd = new AnimaActor.IEnd() {

			@Override
			public void end(final AnimaActor animaActor) {
				animaActor.stop();
				animaActor.setVisible(false);
				// The new spot is x 50–430 and y 200–600, the same range show() uses.
				animaActor.setPosition(MathUtils.random(50, 430), MathUtils.random(200, 600));
				// The pause is PER_FRAME × FRAME_NUM = 0.12 × 5 = 0.6 seconds, one animation's
				// length.
				animaActor.addAction(Actions.delay(PER_FRAME * FRAME_NUM, Actions.run(new Runnable() {

					@Override
					public void run() {
						animaActor.setVisible(true);
						animaActor.setScale(MathUtils.random(0.3f, 2f));
						animaActor.play(false);
					}
				})));

			}
		};

		fireworks = new AnimaActor[6];
		for (int i = 0; i < fireworks.length; i++) {
			fireworks[i] = new AnimaActor(PER_FRAME, "", FRAME_NUM);
			fireworks[i].setTouchable(Touchable.disabled);
			addActor(fireworks[i]);
			fireworks[i].setiEnd(iEnd);
		}

		ClickActorListener listener = new ClickActorListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				hide();
				// From level 2 on, the rate popup is opened instead of the upgrade state until the
				// hasRate setting is true.
				if (TH.pref.get(PetAttributes.class).level >= 2 && !TH.pref.get(Setting.class).hasRate)
					gotoStage(RateStage.class);
				else
					StateManager.getInstance().requestState(PetState.upgrade);
				// Energy is refilled and rewardLevel records the level whose reward is being paid
				// now.
				TH.pref.get(PetAttributes.class).energy = 100;
				TH.pref.get(Setting.class).rewardLevel = TH.pref.get(PetAttributes.class).level;

				int level = TH.pref.get(PetAttributes.class).getLevel();
				DataLevel dataLevel = DataLevel.get(level);
				// A level with no table entry falls back to the entry keyed by the table size;
				// with 30 entries that is DataLevel.get(30).
				if (dataLevel == null) {
					dataLevel = DataLevel.get(DataLevel.getAll().size());
				}
				TH.pref.get(Setting.class).gold.add(dataLevel.gold);
				PetFlurry.Receive_Gold("level", dataLevel.gold);
				TH.pref.get(Setting.class).diamond.add(dataLevel.diamond);
				PetFlurry.Receive_jewels("level", dataLevel.diamond);

			}
		};
		p1.findActor("ok").addListener(listener);
		p2.findActor("ok").addListener(listener);
		p3.findActor("ok").addListener(listener);

	}

	@Override
	public void show() {
		super.show();
		TH.helper.showAd(true);
		TH.sound.playSound("success");
		PetFlurry.Level_Up();
		List<Integer> foodList = TH.pref.get(CustomerData.class).getUnlockFoods();
		List<Integer> decorationList = TH.pref.get(CustomerData.class).getUnlockDecorations();

		for (Integer foodId : foodList) {
			TH.pref.get(CustomerData.class).newUnlocks.add(foodId);
		}
		for (Integer decorationId : decorationList) {
			TH.pref.get(CustomerData.class).newUnlocks.add(decorationId);
		}

		// No unlocks shows page 3. Exactly one kind shows page 2, whose image switches between the
		// food and decoration artwork. Both kinds show page 1.
		if (foodList.size() == 0 && decorationList.size() == 0) {
			setPage(3);
		} else if (foodList.size() == 0 || decorationList.size() == 0) {
			setPage(2);
			if (foodList.size() != 0) {
				// 食物解锁
				((THImage) p2.findActor("food_unlocked")).setRegion(TH.atlas.findRegion("food_unlocked"));
			} else {
				// 饰品解锁
				((THImage) p2.findActor("food_unlocked")).setRegion(TH.atlas.findRegion("decoration_unlocked"));
			}
		} else {
			setPage(1);
		}

		// display level-up rewards
		int level = TH.pref.get(PetAttributes.class).getLevel();
		DataLevel dataLevel = DataLevel.get(level);
		LogUtils.debug(this, "level:\t" + level);
		if (dataLevel == null) {
			dataLevel = DataLevel.get(DataLevel.getAll().size());
		}
		((THLabel) pages[index - 1].findActor("addGold")).setText("" + dataLevel.gold);
		((THLabel) pages[index - 1].findActor("addDiamond")).setText("" + dataLevel.diamond);

		// Each of the six fireworks starts at a random spot after a random delay of up to 1
		// second, so they do not burst together.
		for (int i = 0; i < fireworks.length; i++) {
			fireworks[i].setPosition(MathUtils.random(50, 430), MathUtils.random(200, 600));
			final int finalI = i;
			fireworks[i].addAction(Actions.delay(MathUtils.random(1f),
					Actions.run(new Runnable() {

						@Override
						public void run() {
							fireworks[finalI].play(false);
						}
					})));

		}
	}

	@Override
	public void hide() {
		super.hide();
		TH.helper.showAd(false);
	}

	private void setPage(int index) {

		this.index = index;
		p1.setVisible(false);
		p2.setVisible(false);
		p3.setVisible(false);
		if (index == 1) {
			p1.setVisible(true);
		}

		if (index == 2) {
			p2.setVisible(true);
		}
		if (index == 3) {
			p3.setVisible(true);
		}
	}

	@Override
	public boolean keyUp(int keycode) {
		return true;
	}

}
