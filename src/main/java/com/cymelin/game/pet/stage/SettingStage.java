/*
 * Settings popup with three pages, setting, credits and help, switched by page with a fade, the
 * back actor showing whenever the first page is not. Toggle buttons flip the music, sound and
 * notification flags in Setting and mirror each by making an indicator fully opaque or invisible;
 * login connects to or logs out of Facebook, and the status label follows FacebookLogedinEvent
 * through setFacebookStatus. The constructor fills the help page once with a scrolling list built
 * from every DataHelp entry.
 */
package com.cymelin.game.pet.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.cymelin.game.TH;
import com.cymelin.game.annotation.StageAttr;
import com.cymelin.game.data.Setting;
import com.cymelin.game.event.FacebookLogedinEvent;
import com.cymelin.game.pet.actor.ScrollMenu;
import com.cymelin.game.pet.data.generated.DataHelp;
import com.cymelin.game.pet.screen.StartScreen;
import com.cymelin.game.scene.actor.ui.THLabel;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.scene.stage.THPopupWindow;
import com.squareup.otto.Subscribe;

@StageAttr(click = { "setting.close=hide", "setting.back=auto",
		"setting.setting_music=auto", "setting.setting_sound=auto",
		"setting.setting_notification=auto", "setting.setting_credits=auto",
		"setting.login=auto", "setting.setting_help=auto" }, json = "setting")
public class SettingStage extends THPopupWindow {
	private int currentPage = 1;
	private final static float PAGE_SWITCH_TIME = 0.3f;
	// Vertical pixels between consecutive help lines, added on top of each label's height.
	private final static int GAP = 20;

	public SettingStage(THScene scene) {
		super(scene);

		ccMain.getGroup("setting").setVisible(true);
		ccMain.getGroup("credits").setVisible(false);
		ccMain.getGroup("help").setVisible(false);
		ccMain.getActor("back").setVisible(false);
		// The indicator actors ignore touches, so taps go to the setting_* actors that the click
		// attribute routes to autoClick.
		ccMain.getActor("music").setTouchable(Touchable.disabled);
		ccMain.getActor("sound").setTouchable(Touchable.disabled);
		ccMain.getActor("notification").setTouchable(Touchable.disabled);

		// 把scroll放入help内
		ScrollMenu scroll = new ScrollMenu();
		scroll.setStyle(new ScrollPane.ScrollPaneStyle());
		// The scroll area is given in stage coordinates (x 70, y 230) and converted to the help
		// group's local space by subtracting the group's position.
		scroll.setBounds(70 - ccMain.getGroup("help").getX(),
				230 - ccMain.getGroup("help").getY(), 346, 418);
		Group content = new Group();
		scroll.setWidget(content);
		ccMain.getGroup("help").addActor(scroll);

		// 把text放入Scroll
		for (DataHelp dataHelp : DataHelp.getAll().values()) {
			text(content, dataHelp.id + ". " + dataHelp.name, true);
			String d = dataHelp.describe;
			// The description is cut into 32-character lines: 70 characters gives ceil(70/32) = 3
			// lines of 32, 32 and 6; an empty description gives none.
			int count = (int) Math.ceil((float) d.length() / 32);
			for (int i = 0; i < count; i++) {
				if (i < count - 1) {
					String old = dataHelp.describe.substring(32 * i, (i + 1)
							* 32);
					// first character of the following line
					String next = dataHelp.describe.substring((i + 1) * 32,
							(i + 1) * 32 + 1);
					// Adds a hyphen when the break falls inside a word, that is when neither the
					// line's last character nor the next one is a space.
					if (!old.endsWith(" ") && !next.equals(" ")) {
						old += "-";
					}
					text(content, old, false);
				} else {
					text(content, dataHelp.describe.substring(32 * i), false);
				}
			}
		}
	}

	private THLabel text(Group content, String desp, boolean title) {
		THLabel textLine = new THLabel(desp, title ? TH.font
				.getStyle("cancun") : TH.font.getStyle("default"));
		textLine.setWidth(400);
		// 8 = left alignment
		textLine.setAlignment(8);
		textLine.setFontScale(title ? 1 : 0.75f);
		textLine.setColor(Color.BLACK);
		// Content grows by one line plus GAP and every earlier line moves up by the same amount,
		// so the new label sits at y 0 below them and lines read top to bottom in y-up coordinates
		// while the scroll pane sees the full height.
		content.sizeBy(0, textLine.getHeight() + GAP);
		for (Actor actor : content.getChildren()) {
			actor.moveBy(0, textLine.getHeight() + GAP);
		}
		content.addActor(textLine);
		return textLine;
	}

	@Override
	public void show() {
		super.show();
		// The ad is toggled here only outside StartScreen; hide undoes it under the same check.
		if (!(scene instanceof StartScreen)) {
			TH.helper.showAd(true);
		}
		// Alpha 1 shows the indicator as on, 0 hides it as off.
		ccMain.getActor("music").getColor().a = TH.pref.get(Setting.class).music ? 1
				: 0;
		ccMain.getActor("sound").getColor().a = TH.pref.get(Setting.class).sound ? 1
				: 0;
		ccMain.getActor("notification").getColor().a = TH.pref
				.get(Setting.class).notification ? 1 : 0;
		((THLabel) ccMain.getActor("status")).setText(TH.facebook.isConnected() ? "Log Out"
				: "Log In");
	}

	@Override
	public void hide() {
		super.hide();
		if (!(scene instanceof StartScreen)) {
			TH.helper.showAd(false);
		}
	}

	@Override
	protected void autoClick(InputEvent event, String actorName, float x,
			float y) {
		super.autoClick(event, actorName, x, y);
		if (actorName.equals("back")) {
			page(1);
		} else if (actorName.equals("setting_credits")) {
			page(2);
		} else if (actorName.equals("setting_help")) {
			page(3);
		} else if (actorName.equals("setting_music")) {
			TH.pref.get(Setting.class).music = !TH.pref.get(Setting.class).music;
			ccMain.getActor("music").getColor().a = TH.pref
					.get(Setting.class).music ? 1 : 0;
			TH.sound.updateMusicState();
		} else if (actorName.equals("setting_sound")) {
			TH.pref.get(Setting.class).sound = !TH.pref.get(Setting.class).sound;
			ccMain.getActor("sound").getColor().a = TH.pref
					.get(Setting.class).sound ? 1 : 0;
			// 如果声音从on转off，停止此前播放的EXCLUSIVE_SOUND
			if (!TH.pref.get(Setting.class).sound) {
				TH.sound.stopEXCLUSIVE_SOUND();
			}
		} else if (actorName.equals("setting_notification")) {
			TH.pref.get(Setting.class).notification = !TH.pref.get(Setting.class).notification;
			ccMain.getActor("notification").getColor().a = TH.pref.get(
					Setting.class).notification ? 1 : 0;
			TH.helper.alert("Notification "
					+ (TH.pref.get(Setting.class).notification ? "On" : "Off"));
		} else if (actorName.equals("login")) {
			// Only starts the connect or logout; the label is updated later by setFacebookStatus
			// when the event arrives.
			if (TH.facebook.isConnected()) {
				TH.facebook.logout();
			} else {
				TH.facebook.connect();
			}
		}
	}

	@Subscribe
	public void setFacebookStatus(FacebookLogedinEvent e) {
		if (e.login) {
			((THLabel) ccMain.getActor("status")).setText("Log Out");
		} else {
			((THLabel) ccMain.getActor("status")).setText("Log In");
		}
	}

	private void page(int page) {
		ccMain.getActor("back").setVisible(page != 1);
		ccMain.getGroup("setting").setVisible(false);
		ccMain.getGroup("credits").setVisible(false);
		ccMain.getGroup("help").setVisible(false);
		// All three groups are hidden first so only the chosen page stays visible; a number other
		// than 1 to 3 leaves every page hidden with back shown.
		switch (page) {
		case 1:
			ccMain.getGroup("setting").setVisible(true);
			ccMain.getGroup("setting").addAction(
					Actions.fadeIn(PAGE_SWITCH_TIME, Interpolation.pow3In));
			break;
		case 2:
			ccMain.getGroup("credits").setVisible(true);
			ccMain.getGroup("credits").addAction(
					Actions.fadeIn(PAGE_SWITCH_TIME, Interpolation.pow3In));
			break;
		case 3:
			ccMain.getGroup("help").setVisible(true);
			ccMain.getGroup("help").addAction(
					Actions.fadeIn(PAGE_SWITCH_TIME, Interpolation.pow3In));
			break;
		}
	}
}
