/*
 * Unit tests for the minigames' rule logic that reach private inner classes through reflection, so
 * no screen, stage or GL context is needed. game allocates a game object without running any
 * constructor, and inner builds one of its non-static data classes with that object as the outer
 * instance. call, field and get reach private methods and fields by name. The @BeforeClass method
 * installs one proxy as both Gdx.app and Gdx.files before any data class reads its assets, and
 * @AfterClass removes it, while board writes cell ids straight into a data object's grid so each
 * test starts from a known layout.
 */
package com.cymelin.game.pet.module.play;

import static org.junit.Assert.*;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// The games' rule classes, run on a game object built without its screen; scores come from minigame.properties.
@SuppressWarnings("unchecked")
public class GameRulesTest {
	@BeforeClass
	public static void files() {
		// Only internal is answered, with a handle under src/main/assets; every other method of
		// either interface returns null.
		InvocationHandler h = (p, m, a) -> m.getName().equals("internal") ? new FileHandle("src/main/assets/" + a[0]) : null;
		// One proxy implements both interfaces, so Gdx.app and Gdx.files are the same object.
		Gdx.app = (Application) Proxy.newProxyInstance(GameRulesTest.class.getClassLoader(), new Class[] {Application.class, Files.class}, h);
		Gdx.files = (Files) Gdx.app;
	}

	@AfterClass
	public static void noFiles() {
		Gdx.app = null;
		Gdx.files = null;
	}

	static AbstractGame game(String name) throws Exception {
		// Unsafe.allocateInstance creates the object with every field at its default, so score and
		// additionTime start at 0 and the game's own setup never runs.
		Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		f.setAccessible(true);
		Object u = f.get(null);
		return (AbstractGame) u.getClass().getMethod("allocateInstance", Class.class).invoke(u, Class.forName("com.cymelin.game.pet.module.play.games." + name));
	}

	static Object inner(AbstractGame g, String name, Object... args) throws Exception {
		for (Constructor<?> c : Class.forName(g.getClass().getName() + "$" + name).getDeclaredConstructors())
			if (c.getParameterCount() == args.length + 1) {
				c.setAccessible(true);
				Object[] all = new Object[args.length + 1];
				all[0] = g;
				System.arraycopy(args, 0, all, 1, args.length);
				return c.newInstance(all);
			}
		throw new NoSuchMethodException(name);
	}

	static Object call(Object o, String name, Object... args) throws Exception {
		// Matches only by name and parameter count among the class's own declared methods, not
		// inherited ones, and invokes the first match; primitive args arrive boxed and are unboxed
		// by invoke.
		for (Method m : o.getClass().getDeclaredMethods())
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				return m.invoke(o, args);
			}
		throw new NoSuchMethodException(name);
	}

	static Field field(Object o, String name) throws Exception {
		// Walks up from the object's class through its superclasses; a name declared nowhere ends
		// in a NullPointerException once the walk passes Object.
		for (Class<?> c = o.getClass();; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (f.getName().equals(name)) {
					f.setAccessible(true);
					return f;
				}
	}

	static Object get(Object o, String name) throws Exception {
		return field(o, name).get(o);
	}

	// ids[row][col], row 0 at the bottom
	static Object[][] board(Object data, int[][] ids) throws Exception {
		// Only the cells covered by ids are changed; the same cell objects are returned, so tests
		// can read ids after a move.
		Object[][] cells = (Object[][]) get(data, "cells");
		for (int i = 0; i < ids.length; i++)
			for (int j = 0; j < ids[i].length; j++)
				field(cells[i][j], "id").setInt(cells[i][j], ids[i][j]);
		return cells;
	}

	static int id(Object cell) throws Exception {
		return (Integer) get(cell, "id");
	}

	@Test
	public void petRescueRemovesTheTouchedGroupAndDropsTheRest() throws Exception {
		Object d = inner(game("PetRescue"), "PetRescueData");
		Object[][] c = board(d, new int[][] {{0, 0, 1, 2, 3}, {0, 1, 2, 3, 1}, {1, 2, 3, 1, 2}, {2, 3, 1, 2, 3}, {3, 1, 2, 3, 1}});
		// The touched corner holds 3 and no neighbour holds 3, so the group has size 1; reset
		// clears it before the next search.
		call(d, "findArea", 0, 4);
		assertEquals(1, get(d, "size"));
		call(d, "reset");
		// The 0s at (0,0), (0,1) and (1,0) form one group of 3.
		call(d, "findArea", 0, 0);
		assertEquals(3, get(d, "size"));
		// Removed cells are filled from above: column 0 read upward goes from 0,0,1,2,3 to 1,2,3,
		// so row 0 holds 1 and row 2 holds 3, and column 1 goes from 0,1,2,3,1 to 1,2,3,1.
		call(d, "refresh");
		assertEquals(1, id(c[0][0]));
		assertEquals(3, id(c[2][0]));
		assertEquals(1, id(c[0][1]));
		assertEquals(1, id(c[3][1]));
	}

	@Test
	public void candyScoresEachRunByItsLength() throws Exception {
		AbstractGame g = game("Candy");
		Object d = inner(g, "CandyData");
		call(d, "init", 5, 5, 4);
		board(d, new int[][] {{0, 0, 0, 1, 2}, {1, 1, 1, 1, 3}, {2, 2, 2, 2, 2}, {3, 0, 3, 0, 3}, {0, 3, 0, 3, 0}});
		// The first argument picks the row: three 0s score 3, four 1s add 5 for 8 and 1 extra
		// second, five 2s add 8 for 16 and 2 more seconds, and row 3 has no run, so the score
		// stays 16.
		call(d, "tagRemoveArea", 0, 0);
		assertEquals(3, g.score);
		call(d, "tagRemoveArea", 1, 0);
		assertEquals(8, g.score);
		assertEquals(1, g.additionTime, 0);
		call(d, "tagRemoveArea", 2, 2);
		assertEquals(16, g.score);
		assertEquals(3, g.additionTime, 0);
		call(d, "tagRemoveArea", 3, 0);
		assertEquals(16, g.score);
		// a run that crosses one found first is scored too
		board(d, new int[][] {{0, 0, 0, 1, 2}, {1, 0, 2, 3, 1}, {2, 0, 3, 1, 2}, {3, 1, 2, 3, 1}, {1, 2, 3, 1, 2}});
		call(d, "tagWholeBoard");
		// Row 0's three 0s and column 1's three 0s share a cell and score 3 each: 16 + 6 = 22. No
		// other row or column of this board holds a run.
		assertEquals(22, g.score);
	}

	@Test
	public void memoryDealsPairsAndCountsMatches() throws Exception {
		Object d = inner(game("Memory"), "MemoryData", 8, 8, 6);
		// init with 3 kinds deals 6 cards, each kind exactly twice.
		call(d, "init", 2, 3, 3);
		Array<Integer> v = (Array<Integer>) get(d, "values");
		for (int t = 0; t < 3; t++)
			assertEquals(2, count(v, t));
		int a = v.indexOf(0, false);
		// Touching a 0 then a 1 is a mismatch and scores nothing; touching the first 0 again and
		// then the other 0 completes a pair, the only touch that returns true.
		assertFalse((Boolean) call(d, "touchDown", a));
		assertFalse((Boolean) call(d, "touchDown", v.indexOf(1, false)));
		assertFalse((Boolean) call(d, "touchDown", a));
		assertTrue((Boolean) call(d, "touchDown", v.lastIndexOf(0, false)));
		assertEquals(1, get(d, "rightCount"));
	}

	@Test
	public void tapColorIsSolvedWhenEveryCellMatches() throws Exception {
		Object d = inner(game("TapColor"), "TapColorData", 3);
		call(d, "init", 2, 2);
		Array<Integer> v = (Array<Integer>) get(d, "values");
		int one = (Integer) get(d, "one");
		// Clicking each cell that differs from one is expected to bring all four cells of the 2 by
		// 2 board to one; one more click on cell 0 breaks it.
		for (int i = 0; i < 4; i++)
			if (v.get(i) != one)
				call(d, "click", i);
		assertTrue((Boolean) call(d, "checkSuccess"));
		call(d, "click", 0);
		assertFalse((Boolean) call(d, "checkSuccess"));
	}

	@Test
	public void flowIsClearedWhenEveryCellIsJoined() throws Exception {
		AbstractGame g = game("Flow");
		Object d = inner(g, "FlowData");
		call(d, "init");
		Array<Integer> v = (Array<Integer>) get(d, "values");
		// The board has 25 cells, 15 of them -1 after init; success needs all 25 checks true, and
		// clearing adds 10 to score and 10 to additionTime.
		assertEquals(15, count(v, -1));
		Array<Boolean> checks = (Array<Boolean>) get(d, "checks");
		for (int i = 0; i < 24; i++)
			checks.set(i, true);
		assertFalse((Boolean) call(d, "checkSuccess"));
		checks.set(24, true);
		assertTrue((Boolean) call(d, "checkSuccess"));
		assertEquals(10, g.score);
		assertEquals(10, g.additionTime, 0);
	}

	@Test
	public void clumsyBirdScoresEachPairFlownPast() throws Exception {
		AbstractGame g = game("ClumsyBird");
		Object d = inner(g, "ClumsyBirdData");
		// With types set to 1, two calls of flyOver give a score of 4 and a levelSize of 2.
		field(d, "types").setInt(d, 1);
		call(d, "flyOver");
		call(d, "flyOver");
		assertEquals(4, g.score);
		assertEquals(2, get(d, "levelSize"));
	}

	@Test
	public void upstairsLeavesEverySafeStepASafeStepAbove() throws Exception {
		Object d = inner(game("Upstairs"), "Upvalues", 4, 2);
		for (int i = 0; i < 400; i++)
			call(d, "generateOneLayer");
		Array<Integer> v = (Array<Integer>) get(d, "values");
		// rows of 4 and 3 steps alternate; step k has k + 3 up-left and k + 4 up-right
		for (int row = 0, k = 0; row < 398; k += row++ % 2 == 0 ? 4 : 3)
			for (int c = 0; c < (row % 2 == 0 ? 4 : 3); c++)
				if (v.get(k + c) == 0) {
					// An even row's step 0 has no up-left neighbour and its step 3 no up-right
					// one; for row 0 step 0, only index 4, row 1 step 0, is checked.
					boolean left = (row % 2 == 1 || c > 0) && v.get(k + c + 3) == 0;
					boolean right = (row % 2 == 1 || c < 3) && v.get(k + c + 4) == 0;
					assertTrue("row " + row + " step " + c, left || right);
				}
	}

	@Test
	public void jumpRightScoresOnlyALandingOnAStair() throws Exception {
		AbstractGame g = game("JumpRight");
		Object d = inner(g, "JumpRightData", 4, 1);
		Array<Integer> v = (Array<Integer>) get(d, "values");
		v.addAll(0, -1, 0, 0);
		// values is 0, -1, 0, 0; the jump with true scores nothing, and after resetPos the jump
		// with false adds 2.
		call(d, "jump", true);
		call(d, "resetPos");
		assertEquals(0, g.score);
		call(d, "jump", false);
		assertEquals(2, g.score);
	}

	static int count(Array<Integer> v, int x) {
		int n = 0;
		for (int i : v)
			if (i == x)
				n++;
		return n;
	}
}
