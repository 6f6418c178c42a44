/*
 * Shows the results popup after a mini-game: show() counts finishes, places the view, adds 10 fun
 * and calls refreshMenu. refreshMenu takes the game stage's score, doubles it when isDoubleCoin is
 * on, credits that gold, logs analytics, derives a star count from the DataMinigame thresholds,
 * saves a new best score, and animates the gold count, the x2 badge, the medal and a fragment
 * reward. lock is set on show and cleared when the medal sequence ends, or at once when no star is
 * earned. The menu, replay and back actions route through MiniGameScreen and its game stage.
 */
package com.cymelin.game.pet.stage;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.Setting;
import com.cymelin.game.pet.Aspect;
import com.cymelin.game.pet.action.ChangeAction;
import com.cymelin.game.pet.data.PetFlurry;
import com.cymelin.game.pet.data.generated.DataFragment;
import com.cymelin.game.pet.data.generated.DataMinigame;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.data.preference.PetStatistic;
import com.cymelin.game.pet.screen.MiniGameScreen;
import com.cymelin.game.pet.util.PetRandom;
import com.cymelin.game.scene.actor.ParticleActor;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THPopupWindow;
import com.cymelin.game.utils.LogUtils;
import com.cymelin.game.utils.SceneUtil;

@StageAttr(click = { "game_finish.game_menu=auto",
		"game_finish.game_replay=auto", "game_finish.game_share=auto" }, json = "game_finish")
public class MiniGameFinish extends THPopupWindow {
	// Seconds for the gold count-up; SHOW_MEDAL is the scale and fade time for the medal and the
	// x2 badge.
	private static final float SHOW_GOLD = 0.9f;
	private static final float SHOW_MEDAL = 0.3f;
	// The fragment panel starts this far above its layout position and slides down by the same
	// amount.
	static final float delH = 100f;
	Group fragGroup;
	float fragGroupH;
	THLabel gold;
	THImage medal, xtwo;

	ParticleActor tili, star;

	public MiniGameFinish(THScene scene) {
		super(scene);
		mask.setClickClose(false);// 此页面，点击背景是没有反应的
		fragGroup = ccMain.getGroup("frag");
		// Layout Y is saved once, so every show starts the slide from the same base.
		fragGroupH = fragGroup.getY();
		gold = (THLabel) ccMain.getActor("gold");
		this.medal = (THImage) ccMain.getActor("medal");
		xtwo = (THImage) ccMain.getActor("xtwo");
		tili = new ParticleActor(TH.particle.create("tili", TH.atlas.get("ui")));
		star = new ParticleActor(TH.particle.create("star", TH.atlas.get("ui")));
		Actor medal = ccMain.getActor("medal");
		// tili draws behind the medal and star in front of it, both centred on medal00 below.
		medal.getParent().addActorBefore(medal, tili);
		medal.getParent().addActorAfter(medal, star);

		SceneUtil.setSameCenter(tili, ccMain.getActor("medal00"));
		SceneUtil.setSameCenter(star, ccMain.getActor("medal00"));
	}

	@Override
	public MiniGameScreen getScreen() {
		return (MiniGameScreen) super.getScreen();
	}

	@Override
	protected void autoClick(InputEvent event, String name, float x, float y) {
		super.autoClick(event, name, x, y);
		if (name.equals("game_share")) {

		} else if (name.equals("game_menu")) {
			getScreen().gotoChoose();
		} else if (name.equals("game_replay")) {
			if (TH.pref.get(PetAttributes.class).energy < 10) {
				gotoStage(LackEnergyStage.class);
			} else {
				getScreen().getGameStage().replayGame();
			}
		}
	}

	boolean lock;

	@Override
	public void show() {
		super.show();
		lock = true;
		// Stopped so the star particles start only from the medal animation.
		star.stop();

		TH.helper.showAd(true);
		// The counter is static, so the full-screen ad shows on every third finish across windows:
		// 3, 6, 9.
		MiniGameScreen.gameFinishCount++;
		if (MiniGameScreen.gameFinishCount % 3 == 0) {
			TH.helper.showFullScreenSmallAds(true, false);
		}
		LogUtils.debug(this, "--- touch landscape: " + getScreen().isLandscape);
		getScreen().setSuitableViewPort(this);
		// Centres the finish group at x 360 (720 / 2), y 470.
		getScreen().setSuitableCenter(ccGroups.get("game_finish"), (int) (720 / 2), 470);
		TH.sound.playSound("success");
		TH.pref.get(PetAttributes.class).addFun(10);
		refreshMenu();
	}

	@Override
	public void hide() {
		super.hide();
		TH.helper.showAd(false);
	}

	private void refreshMenu() {

		int score = 0;
		int starNum = 0;
		score = getScreen().getGameStage().score;
		boolean isTwo = TH.pref.get(Setting.class).isDoubleCoin;
		// Doubling happens before crediting and before the star checks, so a raw 600 becomes 1200
		// for both.
		if (isTwo) {
			score *= 2;
		}
		TH.pref.get(Setting.class).gold.add(score);
		PetFlurry.Receive_Gold("minigame", score);
		PetFlurry.Minigame_Gold(getScreen().gameId, score);
		DataMinigame dataMinigame = DataMinigame.get(getScreen().gameId);

		// Each threshold is checked on its own; with thresholds 500, 1000, 2000 a score of 1200
		// gives 2 stars.
		if (score >= dataMinigame.score1) {
			starNum += 1;
		}
		if (score >= dataMinigame.score2) {
			starNum += 1;
		}
		if (score >= dataMinigame.score3) {
			starNum += 1;
		}

		LogUtils.debug(this, "score:\t" + score);
		LogUtils.debug(this, "starNum:\t" + starNum);
		int best_score = TH.pref.get(CustomerData.class).gameScore.get(
				getScreen().gameId);
		// Stored only when strictly greater; the finally block runs the Aspect hook even if the
		// put throws.
		if (score > best_score) {
			best_score = score;
			try {
				TH.pref.get(CustomerData.class).gameScore.put(
						getScreen().gameId, score);// high score
			} finally {
				Aspect.aspectOf()
						.ajc$after$com_cymelin_game_pet_Aspect$1$a9f7d3e3();
			}
		}
		((THLabel) ccGroups.get("game_finish").getActor("best_gold"))
				.setText(best_score + "");

		// Counts from 0 to the undoubled score over SHOW_GOLD; with doubling, e.g. 1200, it
		// reaches 600 and the x2 run below sets 1200 after 1 + 0.3 + 0.2 seconds.
		gold.addAction(sequence(ChangeAction.generate(
				new ChangeAction.IChangeAction() {

					@Override
					public void setActionValue(float actionValue) {
						gold.setText(((int) actionValue) + "");
					}
				}, 0f, (int) (isTwo ? score / 2 : score), SHOW_GOLD)));
		xtwo.setVisible(false);
		if (isTwo) {
			xtwo.setVisible(true);
			// Starts invisible at five times size so it shrinks and fades in together.
			xtwo.getColor().a = 0;
			xtwo.setScale(5);
			final int finalScore = score;
			xtwo.addAction(sequence(
					delay(1f),
					parallel(scaleTo(1f, 1f, SHOW_MEDAL), fadeIn(SHOW_MEDAL)),
					delay(0.2f),
					run(new Runnable() {
						@Override
						public void run() {
							gold.setText(finalScore + "");
						}
					})));
		}
		// star
		fragGroup.setVisible(false);
		medal.setVisible(false);
		if (starNum > 0) {
			medal.setVisible(true);
			// The region name follows the star count, e.g. "medal2" for two stars.
			medal.setRegion(TH.atlas.findRegion("medal" + starNum));

			medal.getColor().a = 0;
			medal.setScale(5);
			final int finalStarNum = starNum;
			// After 1.3 s the medal scales and fades in while tili and the medal sound start; then
			// star starts, and after another 0.4 s the fragment reward is given and lock is
			// cleared.
			medal.addAction(sequence(delay(1.3f),
					parallel(
					scaleTo(1f, 1f, SHOW_MEDAL),
							fadeIn(SHOW_MEDAL),
							run(new Runnable() {
								@Override
								public void run() {
									tili.start();
									TH.sound.playSound("medal");
								}
							})),
					run(new Runnable() {
						@Override
						public void run() {
							star.start();
						}
					}),
					delay(0.4f),
					run(new Runnable() {
						@Override
						public void run() {
							if (finalStarNum >= 1 && finalStarNum <= 3) {
								// 一个碎片就够了
								int randId = PetRandom.random(finalStarNum);
								TH.pref.get(CustomerData.class).ownThings.add(
										randId, 1);
								DataFragment dataFragment = DataFragment
										.get(randId);
								((THImage) fragGroup.findActor("exchange_20000001"))
										.setRegion(TH.atlas.findRegion(
												"exchange", randId));
								((THLabel) fragGroup.findActor("fragName"))
										.setText(dataFragment.name);
								((THLabel) fragGroup.findActor("fragDesp"))
										.setText((finalStarNum == 1 ? "Brozen"
												: (finalStarNum == 2 ? "Silver"
														: "Golden"))
												+ " Reward");
								fragGroup.setVisible(true);
								// Placed delH above its base and moved down by delH with swingOut,
								// ending at fragGroupH.
								fragGroup.setY(fragGroupH + delH);
								TH.sound.playSound("get_item");
								fragGroup.addAction(moveBy(0, -delH, 0.5f,
										Interpolation.swingOut));
							}
							lock = false;
						}
					})));
		} else {
			// Without a star there is no animation to wait for, so lock clears at once.
			lock = false;
		}
		// game_num grows on every finish; the tier sets are cumulative, so 3 stars adds the game
		// to game_3rd, game_2nd and game_1st, while missionJudge only gets the two higher tiers.
		TH.pref.get(PetStatistic.class).achieveJudge.inceaseInt("game_num");
		if (starNum >= 1) {
			TH.pref.get(PetStatistic.class).achieveJudge.insertSet("game_3rd",
					getScreen().gameId);
		}
		if (starNum >= 2) {
			TH.pref.get(PetStatistic.class).achieveJudge.insertSet("game_2nd",
					getScreen().gameId);
			TH.pref.get(PetStatistic.class).missionJudge.insertSet("game_2nd",
					getScreen().gameId);
		}
		if (starNum >= 3) {
			TH.pref.get(PetStatistic.class).achieveJudge.insertSet("game_1st",
					getScreen().gameId);
			TH.pref.get(PetStatistic.class).missionJudge.insertSet("game_1st",
					getScreen().gameId);
		}
	}

	// About back
	@Override
	protected void onBack() {
		// Back returns to the choose screen, the same as the menu button.
		super.onBack();
		getScreen().gotoChoose();
	}
}
