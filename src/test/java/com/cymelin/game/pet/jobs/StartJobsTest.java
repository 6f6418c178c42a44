/*
 * Robolectric tests that drive the whole game through a Device harness, which starts it, taps and
 * drags named actors, waits in game time, reads the current screen and restarts or quits it. Both
 * tests store their Device in the shared field, so the @After method can quit it. The helpers wrap
 * common waits: tap blocks until an actor exists and asserts the tap landed. room polls for a
 * screen and then lets it settle, and step reads the tutorial step from the saved Setting
 * preferences.
 */
package com.cymelin.game.pet.jobs;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.cymelin.game.TH;
import com.cymelin.game.data.Setting;
import com.cymelin.game.data.Var;
import com.cymelin.game.device.Device;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.PetAttributes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
	private Device device;

	@After
	public void quit() throws Exception {
		device.quit();
	}

	@Test
	public void startShowsStartScreenAndBackQuitsThroughQuitStage() throws Exception {
		device = new Device().start();
		// the back key does nothing until the tutorial is done: skip it
		Setting s = TH.pref.get(Setting.class);
		// These flags, with step 21, mark the tutorial as finished before StartScreen appears; 21
		// is the step the second test reaches at the tutorial's end.
		s.hasTutorial = s.hasGo4Scenes = true;
		s.isTutorialBegin = false;
		s.tutorialStep = 21;
		device.await("start_play");
		assertEquals("StartScreen", device.screenName());
		device.back();
		// The first back opens a dialog; declining it must remove no2 and leave the start_play
		// button on screen.
		tap("no2");
		device.waitSeconds(1);
		assertNull(device.find("no2"));
		assertNotNull(device.find("start_play"));
		device.back();
		tap("yes");
		device.waitSeconds(0.5f);
		// Under Robolectric, Gdx.app is the Android activity, so confirming the second dialog is
		// expected to finish it.
		assertTrue(((Activity) Gdx.app).isFinishing());
	}

	@Test
	public void firstRunTutorialRewardThenContinueAndProgressSurvivesRestart() throws Exception {
		device = new Device().start();
		tap("start_play");
		device.waitSeconds(1);
		// step 1 allows only the eggs and next
		tap("close");
		assertNotNull(device.find("next"));
		tap("egg3");
		tap("next");
		tap("egg");
		device.waitSeconds(2);
		device.drag(200, 250, 300, 300, 3);
		// step 4 allows only the hunger gauge
		tap("energy");
		assertEquals(4, step());
		assertEquals("Main1Screen", device.screenName());
		tap("hunger");
		room("Main2Screen");
		for (int i = 0; i < 2; i++) {
			device.drag(80, 190, 240, 350, 1);
			device.waitSeconds(2);
		}
		tap("health");
		room("Main3Screen");
		tap("shit");
		// Waits at most 40 half-second steps, 20 seconds in all, for Var.petLock to clear before
		// dragging.
		for (int i = 0; i < 40 && Var.petLock; i++)
			device.waitSeconds(0.5f);
		// Repeats the drag, up to 60 times, only while the tutorial stays at step 8.
		for (int i = 0; i < 60 && step() == 8; i++)
			device.drag(360, 185, 240, 300);
		device.waitSeconds(2);
		// the rain over the bubbles rinses them, then the shower adds health
		for (int i = 0; i < 8 && step() <= 10; i++) {
			device.await("shower");
			Vector2 c = device.centre("shower");
			device.drag(c.x, c.y, 280, c.y, 3);
		}
		tap("energy");
		room("Main4Screen");
		tap("light");
		tap("poison");
		tap("fun");
		room("Main1Screen");
		for (String name : new String[] { "shop", "dialog_playground", "scene0103", "right", "buyGroup", "close" })
			tap(name);
		assertEquals(21, step());
		Setting s = TH.pref.get(Setting.class);
		assertTrue(s.hasTutorial);
		// The balances are read before ok, so the reward can be checked as a gain of 150 gold and
		// 5 diamonds.
		int gold = s.gold.getInt(), diamond = s.diamond.getInt();
		device.waitSeconds(0.5f);
		assertTrue(device.text(""));
		String name = TH.pref.get(PetAttributes.class).name;
		// The pet gets a default name made of Tiny_Pet_ and four digits, such as Tiny_Pet_0042.
		assertTrue(name, name.matches("Tiny_Pet_\\d{4}"));
		tap("ok");
		assertEquals(gold + 150, s.gold.getInt());
		assertEquals(diamond + 5, s.diamond.getInt());
		// continue: the menu returns to StartScreen, Start to the room last shown
		tap("hunger");
		room("Main2Screen");
		tap("level");
		tap("dialog_menu");
		room("StartScreen");
		// the first visit after the tutorial offers the daily bonus, then double coin
		tap("close");
		device.waitSeconds(1);
		tap("close");
		// pausing and leaving flush the autosaved prefs, and they survive a restart
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pet", 0);
		String saved = prefs.getString("Setting", "");
		device.pause();
		// Java evaluates the arguments left to right, so the first is the string saved before
		// pause and the second stores the new one in saved, which the restart check then compares
		// against.
		assertNotEquals(saved, saved = prefs.getString("Setting", ""));
		device.resume();
		tap("start_play");
		room("Main2Screen");
		device.restart();
		// Restarting must write the Setting string again, so it differs from the value read after
		// pause.
		assertNotEquals(saved, prefs.getString("Setting", ""));
		tap("start_play");
		room("Main2Screen");
		s = TH.pref.get(Setting.class);
		assertEquals(gold + 150, s.gold.getInt());
		assertTrue(s.hasTutorial);
		assertEquals(name, TH.pref.get(PetAttributes.class).name);
		assertEquals("5ac5ff", TH.pref.get(CustomerData.class).getColorStr());
	}

	private int step() {
		return TH.pref.get(Setting.class).tutorialStep;
	}

	private void room(String screen) throws Exception {
		// Up to 40 polls of half a second, 20 seconds in all, before the assert reports the screen
		// actually shown; the 5 extra seconds let the new room settle before the next tap.
		for (int i = 0; i < 40 && !device.screenName().equals(screen); i++)
			device.waitSeconds(0.5f);
		assertEquals(screen, device.screenName());
		device.waitSeconds(5);
	}

	private void tap(String name) throws Exception {
		device.await(name);
		// The actor name is the assert message, so a failed tap reports which actor missed.
		assertTrue(name, device.tap(name));
	}
}
