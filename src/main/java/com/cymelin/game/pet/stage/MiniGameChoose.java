/*
 * Builds the mini-game selection window: the constructor reads every DataMinigame, sorts them by
 * their index field, and adds one GameItem row per game to a ScrollMenu inside page1, keeping the
 * rows in items. Each show() switches the screen to portrait, may open DoubleCoinStage depending
 * on the machine_time and isDoubleCoin settings and the static counters on MiniGameScreen, and
 * then refreshes the stars on every row. Clicking a row stores its id as the screen's gameId and
 * starts the game unless energy is below 10. update and updatePerSecond keep the countdown label
 * and the double button in step with machine_time.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.Setting;
import com.cymelin.game.pet.Tutorial;
import com.cymelin.game.pet.actor.ScrollMenu;
import com.cymelin.game.pet.data.generated.DataMinigame;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.event.DoubleCoinEvent;
import com.cymelin.game.pet.screen.MiniGameScreen;
import com.cymelin.game.scene.action.THAction;
import com.cymelin.game.scene.actor.CCGroup;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.listener.ClickActorListener;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THNormalWindow;
import com.cymelin.game.uitool.cocos2d.CocoStudioUIEditor;
import com.cymelin.game.utils.TimeUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The close button goes back one screen and the double button opens DoubleCoinStage; the layout
 * comes from the game_choose json.
 */
@StageAttr(click = { "game_choose.close=screen://back",
		"game_choose.double=stage://DoubleCoinStage" }, json = "game_choose")
public class MiniGameChoose extends THNormalWindow {
	// One row of the list, tied to a single minigame id, with its own parsed game_item layout.
	class GameItem extends Group {
		/**
		 * Field initializers run before the constructor body, so item already exists when the
		 * constructor adds it and looks up its actors.
		 */
		CCGroup item = CocoStudioUIEditor.parseJsonFile("game_item");
		private int id;
		DataMinigame dataMinigame;

		class GameItemListener extends ClickActorListener {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Logs the click's join point location on every click, before any tutorial check.
				Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("location: "
						+ clickedStaticPart.getSourceLocation());
				// The tutorial's isEnable check applies only while a tutorial has begun and is
				// active; otherwise the click always goes straight to clickedBody.
				if (TH.tutorial.isTutorialBegin()
						&& TH.tutorial.isTutorial()) {
					// in tutorial step
					if (TH.tutorial.isEnable(event, x, y)) {
						Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c enabled");
						// clickedBody runs before tutorialDo, so the game start or energy prompt
						// happens before the tutorial advances.
						clickedBody(event, x, y);
						TH.tutorial.tutorialDo(event, x, y);
					} else {
						Tutorial.ajc$inlineAccessMethod$com_cymelin_game_pet_Tutorial$com_cymelin_game_pet_Tutorial$println("c disabled");
					}
				} else {
					clickedBody(event, x, y);
				}
			}

			private void clickedBody(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The same threshold of 10 guards replay in the finish and pause windows: energy 9
				// opens LackEnergyStage, energy 10 starts the game.
				if (TH.pref.get(PetAttributes.class).energy < 10) {
					gotoStage(LackEnergyStage.class);
				} else {

					// gameId is stored on the screen first; the finish and pause windows later
					// read it to look up DataMinigame and the saved best score.
					getScreen().gameId = id;
					getScreen().startGame();
				}
			}

			GameItemListener(GameItem gameItem) {
				super(gameItem);
			}

		}

		GameItem(final int aid) {
			this.id = aid;
			dataMinigame = DataMinigame.get(id);
			addActor(item);
			setSize(400, 165);
			// The icon is swapped only when the atlas has a matching region, e.g. id 3 looks up
			// "game_choose_icon3"; otherwise the layout's default image stays.
			if (TH.atlas.findRegion("game_choose_icon" + id) != null) {
				((THImage) item.getActor("game_choose_icon"))
						.setRegion(TH.atlas.findRegion("game_choose_icon" + id));
			}
			((THLabel) item.getActor("name")).setText(dataMinigame.name);
			// The listener sits on the parsed layout, so clicks anywhere inside it reach the row.
			item.addListener(new GameItemListener(this));
		}

		/**
		 * Resets all three slots to show the threshold score and hide the star, then shows stars
		 * for the first starNum slots, capped at 3; e.g. starNum 2 shows star1 and star2 and
		 * leaves score3 visible.
		 */
		void setStar() {
			int starNum = getScreen().getStarNum(id);
			for (int i = 1; i <= 3; i++) {
				item.getActor("star" + i).setVisible(false);
				item.getActor("score" + i).setVisible(true);
			}
			for (int i = 1; i <= starNum && i <= 3; i++) {
				item.getActor("star" + i).setVisible(true);
				item.getActor("score" + i).setVisible(false);
			}
			((THLabel) item.getActor("score1")).setText(dataMinigame.score1
					+ "");
			((THLabel) item.getActor("score2")).setText(dataMinigame.score2
					+ "");
			((THLabel) item.getActor("score3")).setText(dataMinigame.score3
					+ "");

			// The x2 badge follows isDoubleCoin; each call adds another jelly action to it.
			item.getActor("two").setVisible(
					TH.pref.get(Setting.class).isDoubleCoin);
			item.getActor("two").addAction(THAction.jelly(0.2f, 0.2f));
		}
	}

	// Kept so refreshStarsOnChoose1 can reach every row after a show or a double-coin event.
	List<GameItem> items = new ArrayList<GameItem>();

	// Runs after super(scene2), so it reads ccGroups as set up by the parent constructor.
	Group choose1 = ccGroups.get("game_choose").getGroup("page1");

	public MiniGameChoose(final THScene scene2) {
		super(scene2);

		ScrollMenu scrollPane = new ScrollMenu();
		Actor tmp = ccGroups.get("game_choose").getGroup("scroll");
		// Position comes from the "scroll" placeholder, but the size is fixed at 424 by 580.
		scrollPane.setBounds(tmp.getX(), tmp.getY(), 424, 580);
		choose1.addActor(scrollPane);
		// Moved to the front so it draws above the scroll pane just added to page1.
		ccGroups.get("game_choose").getActor("facebook3").toFront();

		List<DataMinigame> gameList = new ArrayList<DataMinigame>();
		for (DataMinigame dataMinigame : DataMinigame.getAll().values()) {
			gameList.add(dataMinigame);
		}
		// Ascending by index, so a game with index 2 is listed before one with index 5.
		Collections.sort(gameList, new Comparator<DataMinigame>() {

			@Override
			public int compare(DataMinigame lhs, DataMinigame rhs) {
				return lhs.index - rhs.index;
			}
		});
		for (final DataMinigame dataMinigame : gameList) {
			final GameItem gameItem = new GameItem(dataMinigame.id);
			scrollPane.getTable().add(gameItem);
			scrollPane.getTable().row();
			items.add(gameItem);
		}
	}

	// Called by the Otto bus when a DoubleCoinEvent is posted to a bus this window is registered
	// with.
	@Subscribe
	public void doubleCoinEvent(DoubleCoinEvent event) {
		ccMain.getGroup("double").setVisible(false);
		refreshStarsOnChoose1();
	}

	private void refreshStarsOnChoose1() {
		for (GameItem gameItem : items) {
			gameItem.setStar();
		}
	}

	private void refreshStarsOnChoose2(int id) {
	}

	@Override
	public MiniGameScreen getScreen() {
		return (MiniGameScreen) super.getScreen();
	}

	@Override
	public void show() {
		getScreen().portrait();
		super.show();
		// The auto popup is considered only when no timer is set, or double coin is off and
		// machine_time is still in the future.
		if (TH.pref.get(Setting.class).machine_time == 0
				|| (!TH.pref.get(Setting.class).isDoubleCoin && TH.pref
						.get(Setting.class).machine_time > System
						.currentTimeMillis())) {
			// E.g. gameBeginCount 4 always opens the popup; on the first eligible show (seconder
			// false) a count of 1 is enough. The count resets to 0 when it opens.
			if (MiniGameScreen.gameBeginCount > 3   //三次以上自动弹出
					|| ( !MiniGameScreen.seconder&&MiniGameScreen.gameBeginCount > 0)) {  //第一次的话，启动一次后就启动
				MiniGameScreen.gameBeginCount = 0;
				gotoStage(DoubleCoinStage.class);
			}
			// Set after the first eligible check, so later shows need the higher count.
			MiniGameScreen.seconder = true;
		}
		// The ad is on while this window is shown; hide() turns it off.
		TH.helper.showAd(true);
		TH.sound.playMusic("m_start");

		// The double button hides once double coin is active or a set machine_time has passed;
		// updatePerSecond repeats this check while the window stays open.
		if (TH.pref.get(Setting.class).isDoubleCoin
				|| (TH.pref.get(Setting.class).machine_time != 0 && TH.pref
						.get(Setting.class).machine_time
						- System.currentTimeMillis() <= 0)) {
			ccMain.getGroup("double").setVisible(false);
		}
		refreshStarsOnChoose1();
	}

	@Override
	public void hide() {
		super.hide();
		TH.helper.showAd(false);
	}

	@Override
	protected void update(float dt) {
		super.update(dt);
		// The label shows only while machine_time is set, with the remaining milliseconds
		// formatted by TimeUtil.getHHMMSS every frame.
		ccMain.getActor("time").setVisible(
				TH.pref.get(Setting.class).machine_time != 0);
		((THLabel) ccMain.getActor("time")).setText(TimeUtil
				.getHHMMSS(TH.pref.get(Setting.class).machine_time
						- System.currentTimeMillis()));
	}

	@Override
	protected void updatePerSecond(float dt) {
		super.updatePerSecond(dt);
		if (TH.pref.get(Setting.class).isDoubleCoin
				|| (TH.pref.get(Setting.class).machine_time != 0 && TH.pref
						.get(Setting.class).machine_time
						- System.currentTimeMillis() <= 0)) {
			ccMain.getGroup("double").setVisible(false);
		}
	}

	// join point of GameItemListener.clicked, whose source location is logged on each click
	private static final JoinPoint.StaticPart clickedStaticPart = createClickedStaticPart();

	// Builds the static part describing execution of GameItemListener.clicked with its parameter
	// types and names, used by the click log.
	private static JoinPoint.StaticPart createClickedStaticPart() {
		Factory factory = new Factory("MiniGameChoose.java",
				GameItem.GameItemListener.class);
		return factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "clicked",
						"com.cymelin.game.pet.stage.MiniGameChoose$GameItem$GameItemListener",
						"com.badlogic.gdx.scenes.scene2d.InputEvent:float:float", "event:x:y", "", "void"), 199);
	}

}
