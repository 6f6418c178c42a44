/*
 * Robolectric tests of the lucky wheel on a running game: one spins through the food shop's UI and
 * then through WheelScreen.spin directly, checking what each spin costs and grants, and the other
 * checks the weighted draw. @Before starts the device and keeps the live Setting and CustomerData
 * preference objects, which the tests read and change in place.
 */
package com.cymelin.game.pet.screen;

import static org.junit.Assert.*;

import com.cymelin.game.TH;
import com.cymelin.game.data.EInt;
import com.cymelin.game.data.Setting;
import com.cymelin.game.data.Var;
import com.cymelin.game.device.Device;
import com.cymelin.game.pet.data.generated.DataWheel;
import com.cymelin.game.pet.data.preference.CustomerData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WheelScreenTest {
	private Device device;
	private Setting s;
	private CustomerData c;

	@Before
	public void start() throws Exception {
		device = new Device().start();
		s = TH.pref.get(Setting.class);
		c = TH.pref.get(CustomerData.class);
	}

	@After
	public void quit() throws Exception {
		device.quit();
	}

	@Test
	public void foodShopWheelSpinsForAFreeSpinElseDiamondsGrantsThePrizeAndCloses() throws Exception {
		TH.game.gotoScreen(FoodScreen.class);
		tap("shop_wheel");
		tap("wheel_spin");
		// one prize: a spin again, a star's diamonds or a food
		int own = 0;
		for (int n : c.ownThings.values())
			own += n;
		// Exactly one of three counts is 1: free spins held, star prizes (diamonds above 5 divided
		// by STAR_DIAMOND), or food items owned.
		assertEquals(1, s.spin + (s.diamond.getInt() - 5) / WheelScreen.STAR_DIAMOND + own);
		assertEquals(1, s.spinCount);
		device.waitSeconds(3.5f);
		device.tap(240, 480);
		device.waitSeconds(1.5f);
		tap("close");
		device.await("shop_wheel");
		assertEquals("FoodScreen", device.screenName());
		s.diamond = new EInt(200);
		for (int i = 1; i < 60; i++) {
			// A held free spin is used first and costs nothing; otherwise a spin costs
			// Var.WHEEL_SPIN diamonds.
			int spin = s.spin, diamond = s.diamond.getInt(), price = spin > 0 ? 0 : Var.WHEEL_SPIN;
			int[] had = new int[13];
			for (DataWheel d : DataWheel.getAll().values())
				had[d.id] = c.ownThings.get(food(d));
			DataWheel d = WheelScreen.spin();
			String p = WheelScreen.picture(d);
			// Free spins drop by the one used and rise by one for a spin-again prize; diamonds
			// lose the price and gain STAR_DIAMOND for a star; only the won food's count grows, by
			// 1.
			assertEquals(spin - (price == 0 ? 1 : 0) + (p.equals("wheel_again") ? 1 : 0), s.spin);
			assertEquals(diamond - price + (p.equals("game_star") ? WheelScreen.STAR_DIAMOND : 0), s.diamond.getInt());
			for (DataWheel w : DataWheel.getAll().values())
				assertEquals(had[w.id] + (w == d && food(w) > 0 ? 1 : 0), (int) c.ownThings.get(food(w)));
		}
		// One spin through the UI plus 59 in the loop gives 60.
		assertEquals(60, s.spinCount);
		s.spin = 0;
		s.diamond = new EInt(Var.WHEEL_SPIN - 1);
		// With no free spin and one diamond too few, spin returns null, charges and counts
		// nothing, and opens MoneyScreen.
		assertNull(WheelScreen.spin());
		assertEquals(Var.WHEEL_SPIN - 1, s.diamond.getInt());
		assertEquals(60, s.spinCount);
		assertEquals("MoneyScreen", device.screenName());
	}

	private void tap(String name) throws Exception {
		device.await(name);
		assertTrue(device.tap(name));
	}

	private static int food(DataWheel d) {
		// Pictures ending in .0 name food, whose id is the number WheelScreen.picture gives; any
		// other prize maps to 0.
		return d.picture.endsWith(".0") ? Integer.parseInt(WheelScreen.picture(d)) : 0;
	}

	@Test
	public void drawFollowsWeightsAndTypeOneGainsAfterTimeSpinsWithoutOne() {
		int[] n = new int[13];
		for (int i = 0; i < 4240; i++)
			n[WheelScreen.draw(s).id]++;
		// weights 250 and 10 of 2120
		assertTrue(n[2] > 400 && n[2] < 600 && n[1] < 50);
		DataWheel star = DataWheel.get(1);
		// Once spinCount reaches the star's time, its weight gains addWeight; type 2 keeps 250,
		// and a jackpot of 1 drops the bonus.
		s.spinCount = star.time;
		assertEquals(star.weight + star.addWeight, WheelScreen.weight(star, s));
		assertEquals(250, WheelScreen.weight(DataWheel.get(2), s));
		s.jackpot = 1;
		assertEquals(star.weight, WheelScreen.weight(star, s));
	}
}
