/*
 * Plays minigames through the Device harness and uses reflection on each game's private fields and
 * methods to lay out known boards and read internal counters. It checks scores, time bonuses,
 * lives, the energy offer and finish-page rewards. play picks a game by its label on the choose
 * list, scrolls the row into view, taps go and keeps the running AbstractGame in g. finish ends it
 * by pushing usedTime to its limit and leaves through game_menu. The tests chain several games in
 * one run, so each game has to be finished before the next play.
 */
package com.cymelin.game.pet.jobs;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Array;
import com.cymelin.game.TH;
import com.cymelin.game.data.Setting;
import com.cymelin.game.device.Device;
import com.cymelin.game.pet.data.generated.DataMinigame;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.module.play.AbstractGame;
import com.cymelin.game.pet.module.play.games.Flow;
import com.cymelin.game.pet.screen.Main1Screen;
import com.cymelin.game.pet.screen.MiniGameScreen;
import com.cymelin.game.pet.stage.MiniGameChoose;
import com.cymelin.game.scene.actor.ui.THImage;
import com.cymelin.game.utils.AES;
import com.cymelin.game.utils.SceneUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

// Each game is chosen on the list, started with go, played through its listeners and ended on the finish page.
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class MiniGameJobsTest {
	private Device d;
	private Setting s;
	private PetAttributes a;
	/**
	 * Replaced by every play call. Reflection helpers read and patch this game while it runs.
	 */
	private AbstractGame g;

	@Before
	public void start() throws Exception {
		d = new Device().start();
		s = TH.pref.get(Setting.class);
		a = TH.pref.get(PetAttributes.class);
		s.hasTutorial = s.hasGo4Scenes = true;
		s.isTutorialBegin = false;
		s.tutorialStep = 21;
	}

	@After
	public void quit() throws Exception {
		// d is null when a test has already quit the device itself to flush preferences.
		if (d != null)
			d.quit();
	}

	@Test
	public void lowEnergyShowsLackEnergyAndAFinishPaysScoreMedalFragmentAndStars() throws Exception {
		// Taps start_play up to 40 times until Main1Screen is current.
		for (int i = 0; i < 40 && !(TH.game.currentScreen instanceof Main1Screen); i++) {
			d.tap("start_play");
			d.waitSeconds(0.5f);
		}
		d.await("play");
		assertTrue(d.tap("play"));
		// Energy 5 is too low to start, so opening a game shows the poison offer instead of go.
		// Accepting it leaves 0 diamonds and energy at 100.
		a.energy = 5;
		row("Color Tap");
		d.await("poison");
		assertTrue(d.tap("poison"));
		assertEquals(0, s.diamond.getInt());
		assertEquals(100, a.energy);
		assertNull(d.find("poison"));
		play("Color Tap");
		Object view = get(g, "view"), data = get(view, "data");
		Array<Actor> dots = (Array<Actor>) get(view, "actors");
		Array<Integer> v = (Array<Integer>) get(data, "values");
		int one = (Integer) get(data, "one");
		// Taps each of the first four dots whose value differs from the data's one. Here that
		// yields score 5 and 2 extra seconds.
		for (int i = 0; i < 4; i++)
			if (v.get(i) != one)
				d.tap(dots.get(i));
		assertEquals(5, g.score);
		assertEquals(2, g.additionTime, 0);
		// Waits up to 2 s for the next round's dots.
		for (int i = 0; i < 20 && dots.size == 0; i++)
			d.waitSeconds(0.1f);
		assertTrue(dots.size > 0);
		assertEquals("5", ((Label) d.find("score")).getText().toString());
		// back pauses as game_pause does
		d.back();
		assertTrue(g.isPause && d.find("game_continue") != null);
		// usedTime must not advance during 0.5 s of pause.
		float used = g.usedTime;
		d.waitSeconds(0.5f);
		assertEquals(used, g.usedTime, 0);
		d.back();
		assertFalse(g.isPause);
		g.score = 50;
		s.isDoubleCoin = true;
		a.fun = 50;
		int gold = s.gold.getInt();
		CustomerData c = TH.pref.get(CustomerData.class);
		// usedTime equal to levelTime + additionTime ends the game. With score 50 and double coin
		// the page shows 100 gold. Fun rises from 50 to 60, gamePoint becomes 50, medal3 is shown
		// and exactly one fragment is granted.
		g.usedTime = g.levelTime + g.additionTime;
		d.await("fragName");
		assertEquals(gold + 100, s.gold.getInt());
		assertEquals(60, a.fun);
		assertEquals(50, a.gamePoint);
		assertEquals(100, (int) c.gameScore.get(8));
		assertEquals("100", ((Label) d.find("gold")).getText().toString());
		assertNotNull(d.find("xtwo"));
		assertEquals(TH.atlas.findRegion("medal3"), ((THImage) d.find("medal")).getRegion());
		assertEquals("[1]", c.ownThings.values().toString());
		assertNotNull(d.find("fragName"));
		// Low energy again makes replay show the poison offer. With full energy, replay builds a
		// new game stage rather than reusing g.
		a.energy = 5;
		assertTrue(d.tap("game_replay"));
		d.await("poison");
		assertNotNull(d.find("poison"));
		d.back();
		a.energy = 100;
		assertTrue(d.tap("game_replay"));
		d.await("go");
		assertNotSame(g, ((MiniGameScreen) TH.game.currentScreen).getGameStage());
		assertTrue(d.tap("go"));
		d.waitSeconds(0.3f);
		assertTrue(d.tap("game_pause"));
		d.await("game_menu");
		assertTrue(d.tap("game_menu"));
		list();
		// The row found by its label shows all three stars, no score figures, and the double-coin
		// marker.
		Group item = (Group) label(TH.game.currentScreen.getStage(MiniGameChoose.class).getRoot(), "Color Tap").getParent();
		for (int i = 1; i <= 3; i++)
			assertTrue(item.findActor("star" + i).isVisible() && !item.findActor("score" + i).isVisible());
		assertTrue(item.findActor("two").isVisible());
		assertTrue(d.tap("close"));
		d.await("play");
		assertEquals("Main1Screen", d.screenName());
		// Quitting saves preferences. d is nulled so @After does not quit twice, and the saved
		// CustomerData is then decrypted and checked as JSON.
		d.quit();
		d = null;
		String saved = AES.decrypt(RuntimeEnvironment.getApplication().getSharedPreferences("pet", 0).getString("CustomerData", ""));
		assertTrue(saved, saved.contains("\"gameScore\":{\"8\":100}") && saved.contains("\"ownThings\":{\"200000"));
	}

	@Test
	public void tapGamesScoreByTheirRules() throws Exception {
		play("Match Tap");
		Object[][] cells = (Object[][]) get(get(g, "data"), "cells");
		for (int i = 0; i < 5; i++)
			for (int j = 0; j < 5; j++)
				field(cells[i][j], "id").setInt(cells[i][j], j == 0 && i < 3 ? 1 : (i + 2 * j) % 4);
		// Screen cells sit on a 96-unit grid from 48,148, so 432,532 is the far corner. That tap
		// costs 2 s; the tap at 48,148 scores 2 and gives back 1 s.
		d.tap(432, 532);
		assertEquals(-2, g.additionTime, 0);
		d.tap(48, 148);
		assertEquals(2, g.score);
		assertEquals(-1, g.additionTime, 0);
		finish();

		play("Memory");
		Object data = get(g, "data");
		Array<Actor> cards = (Array<Actor>) get(get(g, "view"), "actors");
		// the preview ends when the cards take touches again
		for (int i = 0, n = 0; i < 50 && n < 6; i++) {
			d.waitSeconds(0.2f);
			n = 0;
			for (Actor c : cards)
				n += c.isTouchable() ? 1 : 0;
		}
		Array<Integer> v = (Array<Integer>) get(data, "values");
		// For each value 0 to 2, taps the first and last card holding it, which matches all three
		// pairs.
		for (int t = 0; t < 3; t++) {
			d.tap(((Group) cards.get(v.indexOf(t, false))).findActor("bg"));
			d.tap(((Group) cards.get(v.lastIndexOf(t, false))).findActor("bg"));
		}
		assertEquals(3, get(data, "rightCount"));
		change();
		// Clearing the board gives score 10, +5 s, level 2, and resets rightCount.
		assertEquals(10, g.score);
		assertEquals(5, g.additionTime, 0);
		assertEquals(2, get(g, "gameLevel"));
		assertEquals(0, get(data, "rightCount"));
		// from level 19 the board is 4x5
		field(g, "gameLevel").setInt(g, 19);
		call(g, "init");
		assertEquals(20, cards.size);
		finish();

		play("Hide and Seek");
		data = get(g, "data");
		Array<Actor> cups = (Array<Actor>) get(get(g, "view"), "actors");
		for (int k = 0; k < 2; k++) {
			for (int i = 0; i < 50 && !(Boolean) get(data, "canTouch"); i++)
				d.waitSeconds(0.2f);
			int right = (Integer) get(g, "hatId");
			// The first round picks the cup hiding the hat. The second picks (hatId + 1) % 3,
			// which is always a different cup.
			d.tap(cups.get(k == 0 ? right : (right + 1) % 3));
			change();
		}
		// One hit and one miss leave score 5, 2 lives and level 2. Setting life to 0 ends the
		// game.
		assertEquals(5, g.score);
		assertEquals(2, g.life);
		assertEquals(2, get(g, "gameLevel"));
		g.life = 0;
		d.await("game_menu");
		assertTrue(d.tap("game_menu"));

		play("Paper Plane");
		Actor plane = (Actor) get(get(g, "view"), "plane");
		float y = plane.getY();
		d.tap(240, 400);
		d.waitSeconds(0.15f);
		// A tap lifts the plane within 0.15 s. The game is not over at once, but it ends on its
		// own within 10 s with data.valid false.
		assertTrue(plane.getY() > y);
		assertNull(d.find("game_menu"));
		for (int i = 0; i < 40 && d.find("game_menu") == null; i++)
			d.waitSeconds(0.25f);
		assertFalse((Boolean) get(get(g, "data"), "valid"));
		assertTrue(g.isOver);
	}

	@Test
	public void dragGamesScoreByTheirRules() throws Exception {
		play("Fruit Slice");
		Object view = get(g, "view");
		// Spawning is stopped so only the created actor is on screen. createOne is called until it
		// returns a THImage, and its actions are cleared so it stays centred at 240,400.
		call(view, "stop");
		Actor fruit;
		do
			fruit = (Actor) call(view, "createOne");
		while (!(fruit instanceof THImage));
		fruit.clearActions();
		fruit.setPosition(240 - fruit.getWidth() / 2, 400 - fruit.getHeight() / 2);
		d.tap(240, 400);
		d.waitSeconds(0.3f);
		// A tap alone scores nothing; a drag across the fruit removes it and scores 1.
		assertEquals(0, g.score);
		d.drag(100, 400, 380, 400);
		d.waitSeconds(0.3f);
		assertNull(fruit.getParent());
		assertEquals(1, g.score);
		// Three more cuts of the same fruit raise the score to 6.
		for (int i = 0; i < 3; i++)
			call(view, "beCutted", fruit);
		d.waitSeconds(0.3f);
		assertEquals(6, g.score);
		do
			fruit = (Actor) call(view, "createOne");
		while (fruit instanceof THImage);
		call(view, "beCutted", fruit);
		// Cutting a non-THImage object costs 5 s.
		assertEquals(-5, g.additionTime, 0);
		finish();

		play("Fruit Match");
		Object[][] cells = (Object[][]) get(get(g, "data"), "cells");
		for (int i = 0; i < 5; i++)
			for (int j = 0; j < 5; j++)
				field(cells[i][j], "id").setInt(cells[i][j], i == 1 && j == 1 ? 0 : (i + 2 * j) % 4);
		d.drag(144, 148, 144, 244);
		assertEquals(3, g.score);
		finish();

		play("Flow");
		// levelId is reset, and the level whose a[1] is 9 and b[0] is 4 is moved to index 0 before
		// the view is re-initialised.
		Flow.levelId = 0;
		Array<?> levels = (Array<?>) Flow.class.getField("levels").get(null);
		for (int i = 0; i < levels.size; i++)
			if (((int[]) get(levels.get(i), "a"))[1] == 9 && ((int[]) get(levels.get(i), "b"))[0] == 4)
				levels.swap(0, i);
		call(get(g, "view"), "init");
		d.drag(432, 148, 144, 148);
		assertEquals(TH.atlas.findRegion("game14"), ((THImage[][]) get(g, "bricks"))[0][2].getRegion());
		// Filling rows 1 to 4 scores nothing. The final drag along the top row completes the
		// level: score 10, +10 s, levelId 1.
		for (int r = 1; r < 5; r++)
			d.drag(48, 148 + 96 * r, 432, 148 + 96 * r);
		assertEquals(0, g.score);
		d.drag(48, 148, 432, 148);
		assertEquals(10, g.score);
		assertEquals(10, g.additionTime, 0);
		assertEquals(1, Flow.levelId);
		finish();

		play("Flying Dessert");
		Actor bag = (Actor) get(get(g, "view"), "bag");
		Array<Actor> food = (Array<Actor>) get(get(g, "view"), "actors");
		Vector2 o = SceneUtil.getOriginPosition(bag);
		for (int i = 0; i < food.size; i++)
			SceneUtil.setOriginPosition(food.get(i), i == 0 ? o.x : 40, i == 0 ? o.y + 40 : 150 + 100 * i);
		bag.setRotation(0);
		d.drag(400, 200, 400, 210);
		assertEquals(2, g.score);
		assertEquals(1, g.additionTime, 0);
		finish();
	}

	private void row(String name) throws Exception {
		if (!(TH.game.currentScreen instanceof MiniGameScreen))
			TH.game.gotoScreen(MiniGameScreen.class);
		list();
		Actor icon = ((Group) label(TH.game.currentScreen.getStage(MiniGameChoose.class).getRoot(), name).getParent()).findActor("game_choose_icon");
		Actor p = icon;
		// Climbs to the enclosing ScrollPane. This hits a null if the row has none.
		while (!(p instanceof ScrollPane))
			p = p.getParent();
		Vector2 at = icon.localToAscendantCoordinates(((ScrollPane) p).getActor(), new Vector2());
		((ScrollPane) p).scrollTo(at.x, at.y, icon.getWidth(), icon.getHeight());
		((ScrollPane) p).updateVisualScroll();
		d.waitSeconds(0.5f);
		d.tap(icon);
	}

	// the list, with the double-coin offer that pops up after a game closed
	private void list() throws Exception {
		// Awaits close, and if the double-coin offer is up, taps its close so the list itself
		// takes touches.
		d.await("close");
		if (d.find("start_buy_now") != null)
			assertTrue(d.tap("close"));
	}

	private void play(String name) throws Exception {
		row(name);
		d.await("go");
		// The intro page must show this game's describe text from DataMinigame.
		assertEquals(DataMinigame.get(((MiniGameScreen) TH.game.currentScreen).gameId).describe, ((Label) d.find("desp")).getText().toString());
		assertTrue(d.tap("go"));
		g = ((MiniGameScreen) TH.game.currentScreen).getGameStage();
		d.waitSeconds(0.3f);
		assertTrue(g.isRunning);
	}

	private void finish() throws Exception {
		// Pushing usedTime to the limit makes the game end itself and show the finish page with
		// game_menu.
		g.usedTime = g.levelTime + g.additionTime;
		d.await("game_menu");
		assertTrue(d.tap("game_menu"));
	}

	// waits until the score or the lives change
	private void change() throws Exception {
		// Combines score and lives into one number and polls up to 4 s for it to move.
		int was = g.score - g.life;
		for (int i = 0; i < 40 && g.score - g.life == was; i++)
			d.waitSeconds(0.1f);
	}

	private static Label label(Group group, String text) {
		for (Actor x : group.getChildren()) {
			// Returns the first matching Label in child order, checking a child before what lies
			// inside it, or null.
			Label l = x instanceof Group ? label((Group) x, text) : null;
			if (x instanceof Label && ((Label) x).getText().toString().equals(text))
				return (Label) x;
			if (l != null)
				return l;
		}
		return null;
	}

	private static Field field(Object o, String name) throws Exception {
		// Walks up the class chain until a declared field matches. If none does, c becomes null
		// and this throws.
		for (Class<?> c = o.getClass();; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (f.getName().equals(name)) {
					f.setAccessible(true);
					return f;
				}
	}

	private static Object get(Object o, String name) throws Exception {
		return field(o, name).get(o);
	}

	private static Object call(Object o, String name, Object... args) throws Exception {
		// Only methods declared on the runtime class are searched, matched by name and argument
		// count. The first match is invoked.
		for (Method m : o.getClass().getDeclaredMethods())
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				return m.invoke(o, args);
			}
		throw new NoSuchMethodException(name);
	}
}
