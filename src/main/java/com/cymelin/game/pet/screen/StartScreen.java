/*
 * Builds the title screen: it remembers the screen the player came from, shows the ad banner only
 * while it is visible, and hosts the main menu window and its pop-up stages. The nested main stage
 * picks one of three presentation variants at random and logs which one a first-time player saw
 * and pressed. It refreshes the unclaimed-bonus badge when a server time event arrives, and hides
 * the double-coin offer once it is bought or its deadline has passed. Pressing play either starts
 * the tutorial flow or reopens the saved screen, falling back to Main1Screen.
 */
package com.cymelin.game.pet.screen;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.ScreenAttr;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.Setting;
import com.cymelin.game.data.Var;
import com.cymelin.game.pet.event.DoubleCoinEvent;
import com.cymelin.game.pet.event.ServerTimeEvent;
import com.cymelin.game.pet.stage.BonusStage;
import com.cymelin.game.pet.stage.DoubleCoinStage;
import com.cymelin.game.pet.stage.QuitStage;
import com.cymelin.game.pet.stage.SettingStage;
import com.cymelin.game.pet.stage.StartChooseStage;
import com.cymelin.game.scene.action.THAction;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THNormalWindow;
import com.cymelin.game.utils.BonusLogic;
import com.cymelin.game.utils.TimeUtil;
import com.squareup.otto.Subscribe;

@ScreenAttr(stage = { StartScreen.StartMainStage.class, StartChooseStage.class,
		BonusStage.class, SettingStage.class, DoubleCoinStage.class, QuitStage.class }, show = StartScreen.StartMainStage.class, atlas = {
		"ui", "ui_com", "start", "food" })
public class StartScreen extends THScene {

	@Override
	public void show() {
		super.show();
		// The previous screen's class name is stored as quitScreen so the play button can reopen
		// it later through Class.forName; when there is no previous screen, the stored value is
		// left as it was.
		if (TH.game.lastScreen != null) {
			Setting s = TH.pref.get(Setting.class);
			String className = TH.game.lastScreen.getClass().getName();
			s.quitScreen = className;
		}
		
		// hide() turns the ad off again, so it stays visible only while this screen is shown.
		TH.helper.showAd(true);
	}

	@Override
	public void hide() {
		super.hide();
		TH.helper.showAd(false);
	}

	@StageAttr(click = { "start_main.start_play=auto",
			"start_main.start_more=auto",
			"start_main.start_setting=stage://SettingStage",
			"start_main.double=stage://DoubleCoinStage",
			"start_main.start_rate=auto", "start_main.start_fb=auto",
			"start_main.start_bonus=auto", "start_main.shop=auto" }, json = "start_main")
	public static class StartMainStage extends THNormalWindow {

		// MathUtils.random(2) is inclusive, giving 0, 1 or 2; the value is drawn once per stage
		// instance and decides whether play blinks and whether the hand appears, and it is
		// reported in the first-display and first-play events.
		private int randType = MathUtils.random(2);// 0 静态 1 动态 2 手指
		private THImage hand;

		public StartMainStage(THScene scene) {
			super(scene);
			// Play blinks unless the static variant 0 was drawn and the tutorial has not begun.
			if(TH.tutorial.isTutorialBegin()||randType!=0)ccMain.getActor("start_play").addAction(THAction.blinkSize(0.1f, 0.5f));
			hand = (THImage) ccMain.getActor("hand");
			// The hand is only a hint, so it must not take touches meant for the play button.
			hand.setTouchable(Touchable.disabled);
			ccMain.getActor("start_fb").setVisible(false);
			
			// Only the finger variant, before the tutorial has begun, shows the pulsing hand.
			if(!TH.tutorial.isTutorialBegin()&& randType ==2 ){
				hand.setVisible(true);
				hand.addAction(THAction.blinkSize(0.2f, 0.2f));
			}else{
				hand.setVisible(false);
			}

		}

		// Shows the badge only when the unclaimed count is non-zero, writes the count into it and
		// returns it; BonusStage.hide() also calls this so the badge matches after claims.
		public int setBonusNum() {
			int unObtained = BonusLogic.unObtained();
			ccMain.getGroup("bonus").setVisible(unObtained != 0);
			((THLabel) ccMain.getActor("num")).setText(unObtained + "");
			return unObtained;
		}

		@Override
		public void show() {
			super.show();
			// serverTimeEvent below handles the ServerTimeEvent, rechecking bonuses and the badge.
			TH.helper.getServertime();
			int unObtained = setBonusNum();
			TH.sound.playMusic("m_start");

			// 广告过期了？
			if (TH.pref.get(Setting.class).isDoubleCoin
					|| (TH.pref.get(Setting.class).machine_time != 0 && TH.pref
							.get(Setting.class).machine_time
							- System.currentTimeMillis() <= 0)) {
				// The entry is hidden once the offer is bought, or once machine_time is set and
				// not in the future; machine_time 0 means the offer's countdown has not started.
				ccMain.getGroup("double").setVisible(false);
			}

			// 如果第二次进入，并且有奖励的话，进入bonus窗口
			if ((!TH.pref.get(Setting.class).seconder)
					&& TH.pref.get(Setting.class).hasTutorial) {
				// seconder is set on the first show after the tutorial is done, so the bonus
				// window opens by itself at most once, and only if something is unclaimed.
				TH.pref.get(Setting.class).seconder = true;
				if (unObtained > 0) {
					gotoStage(BonusStage.class);
				}
			}

			if (TH.pref.get(Setting.class).hasMoreGame) {
				// The red point hint is gone for good once More Games has been opened.
				ccMain.getActor("red_point").setVisible(false);
			}

			if (!TH.pref.get(Setting.class).hasTutorial) {

				// Before the tutorial is finished the badge, shop, bonus and offer entries are
				// hidden and the displayed variant is logged; this runs after the checks above so
				// it overrides them.
				ccMain.getActor("red_point").setVisible(false);
				ccMain.getActor("shop").setVisible(false);
				ccMain.getGroup("bonus").setVisible(false);
				ccMain.getGroup("double").setVisible(false);

				if (randType == 0) {
					TH.helper.logEvent("MainFirstDisplayStatic");
				} else if (randType == 1) {
					TH.helper.logEvent("MainFirstDisplayDynamic");
				} else if (randType == 2) {
					TH.helper.logEvent("MainFirstDisplayFinger");
				}
			}

		}

		@Subscribe
		public void serverTimeEvent(ServerTimeEvent e) {
			// Recomputes bonus availability from Var.serverTime, then updates the badge count.
			BonusLogic.check(Var.serverTime);
			setBonusNum();
		}

		@Subscribe
		public void doubleCoinEvent(DoubleCoinEvent e) {
			ccMain.getGroup("double").setVisible(false);
			// DoubleCoinStage posts this after a successful purchase; the offer entry is hidden
			// and the game moves to MiniGameScreen.
			TH.game.gotoScreen(MiniGameScreen.class);
		}

		@Override
		protected void update(float delta) {
			super.update(delta);
			// Every frame the countdown is shown only once machine_time is set, with the remaining
			// milliseconds machine_time minus now passed to TimeUtil.getHHMMSS.
			ccMain.getActor("time").setVisible(
					TH.pref.get(Setting.class).machine_time != 0);
			((THLabel) ccMain.getActor("time")).setText(TimeUtil
					.getHHMMSS(TH.pref.get(Setting.class).machine_time
							- System.currentTimeMillis()));

		}

		@Override
		protected void updatePerSecond(float delta) {
			super.updatePerSecond(delta);

			// Repeats the expiry check from show() once a second so the entry disappears while the
			// menu stays open.
			if (TH.pref.get(Setting.class).isDoubleCoin
					|| (TH.pref.get(Setting.class).machine_time != 0 && TH.pref
							.get(Setting.class).machine_time
							- System.currentTimeMillis() <= 0)) {
				ccMain.getGroup("double").setVisible(false);
			}

		}

		@Override
		protected void autoClick(InputEvent event, String name, float x, float y) {
			super.autoClick(event, name, x, y);
			if (name.equals("start_play")) {
				hand.setVisible(false);
				// During the tutorial the first play is logged with its variant, isTutorialBegin
				// is stored, and the choose stage opens instead of a game screen.
				if (TH.tutorial.isTutorial()) {
					if (randType == 0) {
						TH.helper.logEvent("MainFirstPlayStatic");
					} else if (randType == 1) {
						TH.helper.logEvent("MainFirstPlayDynamic");
					} else if (randType == 2) {
						TH.helper.logEvent("MainFirstPlayFinger");
					}
					TH.pref.get(Setting.class).isTutorialBegin = true;
					gotoStage(StartChooseStage.class);
				} else {
					
					try {

						// Reopens the screen saved in show(); a null, unknown or unlisted class
						// name ends in Main1Screen, through either the else branch or the catch.
						Class<?> clazz = Class.forName(TH.pref
								.get(Setting.class).quitScreen);
						if (clazz == Main2Screen.class) {
							TH.game.gotoScreen(Main2Screen.class);
						}else if(clazz == Main3Screen.class){
							TH.game.gotoScreen(Main3Screen.class);
						}else if(clazz == Main4Screen.class){
							TH.game.gotoScreen(Main4Screen.class);
						} else {
							TH.game.gotoScreen(Main1Screen.class);
						}
					} catch (Exception ex) {
						TH.game.gotoScreen(Main1Screen.class);
					}


				}
			} else if (name.equals("start_more")) {
				TH.helper.moreGames();
				// The red point is cleared and remembered the first time More Games is opened.
				if (!TH.pref.get(Setting.class).hasMoreGame) {
					TH.pref.get(Setting.class).hasMoreGame = true;
					ccMain.getActor("red_point").setVisible(false);
				}

			} else if (name.equals("start_rate")) {
				TH.helper.rate();

			} else if (name.equals("start_setting") || name.equals("start_rate")
					|| name.equals("start_fb")) {
			} else if (name.equals("start_bonus")) {
				gotoStage(BonusStage.class);
			} else if (name.equals("shop")) {
				TH.game.gotoScreen(MoneyScreen.class);
			}
		}

		@Override
		protected void onBack() {
			// Back opens QuitStage instead of leaving the screen.
			gotoStage(QuitStage.class);
		}

	}
}
