/*
 * Prize wheel. spin pays with a free spin or diamonds, draws a weighted prize from DataWheel and
 * grants it at once; WheelStage then turns the reel to that prize over 3 seconds and only
 * afterwards shows the reward and the new spin count. Clicks while the reel moves are ignored, so
 * no second payment can start mid-turn.
 */
package com.cymelin.game.pet.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.ScreenAttr;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.Setting;
import com.cymelin.game.data.Var;
import com.cymelin.game.pet.actor.GoldDiamond;
import com.cymelin.game.pet.actor.RewardFragment;
import com.cymelin.game.pet.data.PetFlurry;
import com.cymelin.game.pet.data.generated.DataWheel;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.scene.actor.Lottery;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THNormalWindow;
import com.cymelin.game.utils.SceneUtil;

@ScreenAttr(atlas = {"ui_com", "food", "exchange", "wheel"}, show = WheelScreen.WheelStage.class, stage = WheelScreen.WheelStage.class)
public class WheelScreen extends THScene {
	static final int STAR_DIAMOND = 10;

	// "10020008.0" names region and food 10020008
	static String picture(DataWheel d) {
		return d.picture.replace(".0", "");
	}

	// A type 1 prize weighs addWeight more after time spins of a day until one is won (jackpot counts them).
	static DataWheel draw(Setting s) {
		int r = 0;
		for (DataWheel d : DataWheel.getAll().values())
			r += weight(d, s);
		// MathUtils.random is inclusive, so r falls in 0..total-1, and the total must be positive;
		// with weights 5, 3, 2 and r 6, subtracting 5 leaves 1, subtracting 3 goes negative, so
		// the second prize wins.
		r = MathUtils.random(r - 1);
		for (DataWheel d : DataWheel.getAll().values())
			if ((r -= weight(d, s)) < 0)
				return d;
		return null;
	}

	static int weight(DataWheel d, Setting s) {
		// With weight 10, addWeight 40 and time 20, the prize weighs 50 from the twentieth spin
		// while no jackpot has been won.
		return d.weight + (d.type == 1 && s.jackpot == 0 && s.spinCount >= d.time ? d.addWeight : 0);
	}

	// Pays a free spin, else Var.WHEEL_SPIN diamonds, and grants the drawn prize; null when refused.
	static DataWheel spin() {
		Setting s = TH.pref.get(Setting.class);
		// Free spins are used before diamonds.
		boolean free = s.spin > 0;
		if (free)
			s.spin--;
		else if (s.spendDiamond(Var.WHEEL_SPIN))
			PetFlurry.First_Diamond_Use("wheel", Var.WHEEL_SPIN);
		else
			return null;
		DataWheel d = draw(s);
		// Counts every paid spin; weight compares it with each prize's time.
		s.spinCount++;
		if (d.type == 1)
			s.jackpot++;
		String pic = picture(d);
		if (pic.equals("wheel_again")) {
			// The again prize refunds a free spin.
			s.spin++;
		} else if (pic.equals("game_star")) {
			s.diamond.add(STAR_DIAMOND);
			PetFlurry.Receive_jewels("wheel", STAR_DIAMOND);
		} else {
			// Any other picture must parse as a food id.
			TH.pref.get(CustomerData.class).ownThings.add(Integer.parseInt(pic), 1);
		}
		PetFlurry.Wheel_use(free ? "free" : "diamond", d.id);
		return d;
	}

	@StageAttr(json = "wheel", click = {"wheel.close=screen://back", "wheel.wheel_spin=auto"})
	public static class WheelStage extends THNormalWindow {
		// index of the prize in the reel's centre row: the third row of a 300 high reel of 100 high rows
		int pos = 2;
		Lottery lottery;
		RewardFragment reward = new RewardFragment();

		public WheelStage(THScene scene) {
			super(scene);
			new GoldDiamond(ccMain.getGroup("goldGroup"), ccMain.getGroup("diamondGroup"));
			// Regions are indexed by id - 1, so ids must run from 1 to the table size with no
			// gaps.
			TextureRegion[] regions = new TextureRegion[DataWheel.getAll().size()];
			for (DataWheel d : DataWheel.getAll().values())
				regions[d.id - 1] = TH.atlas.findRegion(picture(d));
			lottery = new Lottery(120, 300, 100, regions);
			SceneUtil.setCenterPosition(lottery, 240, 480);
			addActor(lottery);
			SceneUtil.setCenterPosition(reward, 240, 480);
			addActor(reward);
		}

		void setSpinNum() {
			((THLabel) ccMain.getActor("num")).setText(TH.pref.get(Setting.class).spin + "");
		}

		@Override
		public void show() {
			super.show();
			setSpinNum();
		}

		@Override
		protected void autoClick(InputEvent event, String name, float x, float y) {
			// hasActions is true while the reel turns, so clicks then neither pay nor spin.
			final DataWheel d = lottery.hasActions() ? null : spin();
			if (d == null)
				return;
			// Two full turns of 24 rows plus the forward distance from the shown prize; from pos 2
			// to id 1, (0 - 2 + 12) % 12 is 10, so 34 rows over 3 seconds.
			lottery.run(24 + (d.id - 1 - pos + 12) % 12, 3, Interpolation.pow2Out);
			// Updated at once so the next turn measures from this prize.
			pos = d.id - 1;
			// The 3 second delay matches the turn, so the reward appears after the reel stops.
			lottery.addAction(Actions.delay(3, Actions.run(new Runnable() {
				public void run() {
					reward.show(picture(d));
					setSpinNum();
				}
			})));
		}
	}
}
