/*
 * Pause popup over a running mini-game: show() sizes and centres it, turns the ad on and fills in
 * the current score and the stored best score for the screen's gameId. The buttons resume the game
 * stage, return to the choose screen, or replay when energy is at least 10 and open
 * LackEnergyStage otherwise. The back key resumes the game like continue.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.screen.MiniGameScreen;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THPopupWindow;

@StageAttr(click = { "game_pause.game_continue=auto",
		"game_pause.game_menu=auto", "game_pause.game_replay=auto" }, json = "game_pause")
public class MiniGamePause extends THPopupWindow {

	public MiniGamePause(THScene scene) {
		super(scene);
		mask.setClickClose(false);// 此页面，点击背景是没有反应的
	}

	@Override
	public MiniGameScreen getScreen() {
		return (MiniGameScreen) super.getScreen();
	}

	@Override
	protected void autoClick(InputEvent event, String name, float x, float y) {
		super.autoClick(event, name, x, y);
		if (name.equals("game_continue")) {
			getScreen().getGameStage().resumeGame();
		} else if (name.equals("game_menu")) {
			getScreen().gotoChoose();
		} else if (name.equals("game_replay")) {
			// Same energy threshold of 10 as the finish and choose windows.
			if (TH.pref.get(PetAttributes.class).energy < 10) {
				gotoStage(LackEnergyStage.class);
			} else {
				getScreen().getGameStage().replayGame();
			}
		}
	}

	@Override
	public void show() {
		super.show();
		TH.helper.showAd(true);
		getScreen().setSuitableViewPort(this);

		getScreen().setSuitableCenter(ccGroups.get("game_pause"));
		refreshMenu();
	}

	@Override
	public void hide() {
		super.hide();
		TH.helper.showAd(false);
	}

	private void refreshMenu() {
		// The best score comes from CustomerData.gameScore, which MiniGameFinish updates, so the
		// current run does not count until the game finishes.
		int best_score = TH.pref.get(CustomerData.class).gameScore
				.get(getScreen().gameId);
		int score = getScreen().getGameStage().score;

		((THLabel) ccGroups.get("game_pause").getActor("gold"))
				.setText(score + "");
		((THLabel) ccGroups.get("game_pause").getActor("best_gold"))
				.setText(best_score + "");

	}

	// About back
	@Override
	protected void onBack() {
		// Back resumes the game instead of leaving it.
		super.onBack();
		getScreen().getGameStage().resumeGame();
	}
}
