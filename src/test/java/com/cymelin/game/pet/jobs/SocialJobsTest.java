/*
 * Checks the settings page, Facebook login, the rate and more-games actions, notification alarms,
 * and the social screens (rankings, room visits, likes, mail, visitors, random visits and a server
 * outage) through the Device harness. Login reads a profile JSON from the path in the fb.profile
 * system property, which profile() writes. The test also acts as a second user by calling the
 * request classes directly on an AndroidPetHttpClient, so it can add that user and read mail and
 * visitors from that user's side. rows, table and row read the ScrollMenu list that sits beside a
 * named anchor actor.
 */
package com.cymelin.game.pet.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.cymelin.game.AndroidPetHttpClient;
import com.cymelin.game.TH;
import com.cymelin.game.data.Setting;
import com.cymelin.game.data.Var;
import com.cymelin.game.device.Device;
import com.cymelin.game.pet.actor.ScrollMenu;
import com.cymelin.game.pet.data.preference.NetsInfo;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.stage.Main1Stage;
import com.cymelin.game.pet.util.Nets;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.scene.screen.THScene;
import com.cymelin.game.utils.AES;
import com.doodlemobile.gameserver.PetServerStub;
import com.doodlemobile.gameserver.pet.MailBox;
import com.doodlemobile.gameserver.pet.PetResponse.PetRank;
import com.doodlemobile.gameserver.pet.PublicIdRequest;
import com.doodlemobile.gameserver.pet.UUIDRequest;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {
	private Device device;
	private Setting s;

	@Before
	public void start() throws Exception {
		device = new Device().start();
		s = TH.pref.get(Setting.class);
		s.hasTutorial = s.hasGo4Scenes = true;
		s.isTutorialBegin = false;
		s.tutorialStep = 21;
	}

	@After
	public void quit() throws Exception {
		// Clears the profile path so a login from one test does not carry into the next.
		System.clearProperty("fb.profile");
		if (device != null)
			device.quit();
	}

	@Test
	public void settingsTogglesPagesFacebookNotificationsRateAndMoreGames() throws Exception {
		tap("start_setting");
		tap("setting_music");
		tap("setting_sound");
		tap("setting_notification");
		// The three toggles leave music and sound off and notifications on. Music and sound icons
		// fade to alpha 0.
		assertFalse(s.music || s.sound || !s.notification);
		assertEquals(0, device.find("music").getColor().a + device.find("sound").getColor().a, 0);
		assertEquals("Notification On", ShadowToast.getTextOfLatestToast());
		tap("setting_credits");
		assertNotNull(device.find("credits_text"));
		// The login button is not on the credits or help pages.
		assertNull(device.find("login"));
		tap("back");
		tap("setting_help");
		assertNull(device.find("login"));
		tap("back");
		// no profile file: login fails
		tap("login");
		assertEquals("Log In", text("status"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Fail to login!"));
		// Once a profile file exists, login succeeds and the button toggles between Log Out and
		// Log In.
		profile();
		tap("login");
		assertEquals("Log Out", text("status"));
		assertTrue(TH.facebook.isConnected());
		tap("login");
		assertEquals("Log In", text("status"));
		assertFalse(TH.facebook.isConnected());
		tap("close");

		tap("start_rate");
		device.waitSeconds(0.3f);
		Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Rating opens a view intent on the store page.
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.cymelin.game.pet", rate.getDataString());
		tap("start_more");
		device.waitSeconds(0.3f);
		assertTrue(s.hasMoreGame);
		// More games sets hasMoreGame and only logs under tag Platform, which is read from the
		// last entry.
		assertEquals("would open the more-games page", ShadowLog.getLogsForTag("Platform").get(ShadowLog.getLogsForTag("Platform").size() - 1).msg);

		// pausing with notifications on schedules 10006-10011 at 60 h and 10012 at 12 h; resuming clears them
		AlarmManager am = (AlarmManager) ((Context) TH.helper).getSystemService(Context.ALARM_SERVICE);
		long now = System.currentTimeMillis();
		device.pause();
		List<ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
		// Exactly two alarms. Hours are taken by integer division of the delay.
		assertEquals(2, alarms.size());
		for (ScheduledAlarm a : alarms) {
			int id = shadowOf(a.operation).getSavedIntent().getIntExtra("id", 0);
			long h = (a.triggerAtTime - now) / 3600000;
			assertTrue(id + " " + h, id == 10012 ? h == 12 : id >= 10006 && id <= 10011 && h == 60);
		}
		// Firing one alarm and running a frame posts exactly one notification. Resuming then
		// cancels what is left.
		shadowOf(am).fireAlarm(alarms.get(0));
		device.frame();
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).size());
		device.resume();
		assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
		// Quitting saves Setting, which is decrypted and parsed with Gson to check that the
		// toggles persisted.
		device.quit();
		device = null;
		Setting saved = new Gson().fromJson(AES.decrypt(RuntimeEnvironment.getApplication().getSharedPreferences("pet", 0).getString("Setting", "")), Setting.class);
		assertFalse(saved.music || saved.sound || !saved.notification || !saved.hasMoreGame);
	}

	@Test
	public void ranksVisitLikeMailVisitorsRandomVisitFacebookRewardAndServerDown() throws Exception {
		PetAttributes pa = TH.pref.get(PetAttributes.class);
		pa.name = "Mo";
		pa.level = 10;
		// a second user, added through the project's request classes
		AndroidPetHttpClient client = new AndroidPetHttpClient(null);
		UUIDRequest other = new UUIDRequest(client);
		// Ann's facebook id 1002 matches the friend in the profile JSON, and her colour and home
		// item are checked later in her room.
		String ann = other.addUserInfo(other.getBuilder().setId("ann-device").setName("Ann").setTinct(0x5ac5ff).setShape(2)
				.setLevel(9).addHome(11010102).setFacebook(1002));
		tap("start_play");
		tap("cute");
		List<String> likes = ranks();
		String me = TH.pref.get(NetsInfo.class).objId;
		assertNotNull(me);
		// Both users appear with 0 likes. By now the player's objId has been assigned.
		assertTrue(likes.toString(), likes.contains("Ann=0") && likes.contains("Mo=0"));
		tap("tab2");
		List<String> level = ranks();
		// On the level tab, Mo at level 10 ranks above Ann at 9.
		assertTrue(level.toString(), level.indexOf("Mo=10") >= 0 && level.indexOf("Mo=10") < level.indexOf("Ann=9"));
		// first Facebook login from the friends list: 3 diamonds
		int diamond = s.diamond.getInt();
		tap("social_friend");
		// The earn offer shows before the first login and is gone after it pays 3 diamonds.
		assertNotNull(device.find("social_earn"));
		profile();
		tap("game_share");
		assertTrue(s.hasLoginFacebook);
		assertEquals(diamond + 3, s.diamond.getInt());
		assertNull(device.find("social_earn"));
		tap("social_friend");
		// a row visits that pet's room
		ranks();
		THScene home = TH.game.currentScreen;
		device.tap(row("facebook3", "Ann"));
		// Waits for the screen to change, then for Ann's room. The pet shows her colour, a scale
		// of PET_SCALE[0] × 1.2, her name and her home item in slot 110101.
		loaded(home, "social_default");
		assertTrue(Var.isSocial);
		Main1Stage room = TH.game.currentScreen.getStage(Main1Stage.class);
		assertEquals(Color.valueOf("5ac5ff"), room.getPet().getSelfColor());
		assertEquals(Var.PET_SCALE[0] * 1.2f, room.getPet().getScaleX(), 1e-4);
		assertEquals("Ann", text("name"));
		assertEquals("11010102", ((AtlasRegion) ((THImage) ((Group) room.getRoot().findActor("110101")).getChild(0)).getRegion()).name);
		tap("heart");
		// A like makes the heart fully opaque.
		assertEquals(1, device.find("heart").getColor().a, 0);
		tap("msg");
		tap("input");
		assertTrue(device.text("hi Ann"));
		tap("send");
		device.waitSeconds(1);
		PetRank mails = new MailBox(client).get(ann);
		// The mail reaches Ann as fields joined by "#$TH$#", starting with the sender's name, and
		// the visit puts the player first in Ann's visitors.
		assertTrue(mails.getMails(mails.getMailsCount() - 1).getCustomMesg().startsWith("Mo#$TH$#hi Ann#"));
		assertEquals(me, other.getVisitors(ann).getUsers(0).getObjId());
		device.tap(((Group) device.find("facebook55").getParent()).findActor("close"));
		home = TH.game.currentScreen;
		tap("home");
		loaded(home, "tab1");
		likes = ranks();
		assertEquals("SocialScreen", device.screenName());
		// After the like, Ann's 1 ranks above Mo's 0.
		assertTrue(likes.toString(), likes.indexOf("Ann=1") >= 0 && likes.indexOf("Ann=1") < likes.indexOf("Mo=0"));
		tap("close");
		// Ann visits and writes: the guest book shows both
		new PublicIdRequest(client).visitStranger(ann, me);
		new MailBox(client).send(me, ann, "Ann#$TH$#hello Mo#$TH$#1");
		tap("msg");
		// The guest book shows Ann's message, and its second tab lists her as a visitor.
		assertEquals("[Ann=hello Mo]", rows("facebook55", "content").toString());
		tap("tab2");
		assertEquals("Ann", rows("facebook55", "name").get(0).split("=")[0]);
		// random visit for 5 gold
		int gold = s.gold.getInt();
		home = TH.game.currentScreen;
		tap("like_gold");
		loaded(home, "social_default");
		// A random visit must not land on the player's own room and costs 5 gold.
		assertTrue(Var.isSocial && !me.equals(Nets.getInstance().strangerId));
		assertEquals(gold - 5, s.gold.getInt());
		home = TH.game.currentScreen;
		tap("home");
		loaded(home, "msg");
		assertFalse(Var.isSocial);
		// server down: a visit shows the network error and returns home
		tap("msg");
		tap("tab2");
		rows("facebook55", "name");
		PetServerStub.stop();
		// sendLikes failing confirms the stub is down before the visit is tried.
		assertFalse(new PublicIdRequest(client).sendLikes(me, ann));
		home = TH.game.currentScreen;
		device.tap(row("facebook55", "Ann"));
		// The first wait sees the home screen replaced; the second waits for that screen to give
		// way again after the error, ending on Main1Screen with the toast.
		loaded(home, "msg");
		loaded(TH.game.currentScreen, "msg");
		assertEquals("Check Your Network!", ShadowToast.getTextOfLatestToast());
		assertFalse(Var.isSocial);
		assertEquals("Main1Screen", device.screenName());
		assertNotNull(device.find("cute"));
	}

	private List<String> ranks() throws Exception {
		return rows("facebook3", "value");
	}

	// the list rows beside that actor, as name=value
	private List<String> rows(String anchor, String value) throws Exception {
		List<String> rows = new ArrayList<String>();
		device.await(anchor);
		// Polls up to 20 times, 0.5 s apart, and returns an empty list if no rows appear.
		for (int i = 0; i < 20 && rows.isEmpty(); i++) {
			device.waitSeconds(0.5f);
			for (Actor a : table(anchor).getChildren())
				rows.add(((Label) ((Group) a).findActor("name")).getText() + "=" + ((Label) ((Group) a).findActor(value)).getText());
		}
		return rows;
	}

	private Group table(String anchor) {
		// The table of the ScrollMenu beside the anchor, or null if there is none.
		for (Actor a : device.find(anchor).getParent().getChildren())
			if (a instanceof ScrollMenu)
				return ((ScrollMenu) a).getTable();
		return null;
	}

	private Actor row(String anchor, String name) {
		// Null when no row has that name.
		for (Actor a : table(anchor).getChildren())
			if (name.equals(((Label) ((Group) a).findActor("name")).getText().toString()))
				return a;
		return null;
	}

	private void profile() throws Exception {
		File f = File.createTempFile("fbp", ".json");
		f.deleteOnExit();
		// Own id 1001 and one installed friend, Ann, with id 1002, matching the user the social
		// test adds.
		Files.write(f.toPath(), "{\"id\":\"1001\",\"name\":\"Me\",\"friends\":[{\"id\":\"1002\",\"name\":\"Ann\",\"installed\":true}]}".getBytes());
		System.setProperty("fb.profile", f.getPath());
	}

	private String text(String name) {
		return ((Label) device.find(name)).getText().toString();
	}

	// waits until another screen has replaced that one and shows the actor
	private void loaded(THScene old, String name) throws Exception {
		// Waits up to 10 s for the screen to change, then for the actor.
		for (int i = 0; i < 40 && TH.game.currentScreen == old; i++)
			device.waitSeconds(0.25f);
		device.await(name);
	}

	private void tap(String name) throws Exception {
		device.await(name);
		// Asserts the tap reached the actor.
		assertTrue(device.tap(name));
	}
}
