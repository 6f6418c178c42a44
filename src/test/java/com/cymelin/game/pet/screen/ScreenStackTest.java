/*
 * One Robolectric test that drives screen changes through TH.game.gotoScreen. A diamond signal
 * passed with MoneyScreen picks its diamond page and is consumed, a second request for the current
 * screen keeps the same scene, and each close returns to the screen shown before.
 */
package com.cymelin.game.pet.screen;

import static org.junit.Assert.*;

import com.cymelin.game.TH;
import com.cymelin.game.device.Device;
import com.cymelin.game.scene.screen.THScene;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenStackTest {
	private Device device;

	@After
	public void quit() throws Exception {
		device.quit();
	}

	@Test
	public void signalsChooseTheMoneyPageAndCloseWalksBackTheStack() throws Exception {
		device = new Device().start();
		device.await("start_play");
		TH.game.gotoScreen(FoodScreen.class);
		device.await("shop_wheel");
		TH.game.gotoScreen(MoneyScreen.class, MoneyScreen.MONEY_DIAMOND);
		device.await("money_gold1");
		assertFalse(((MoneyScreen) TH.game.currentScreen).getStage(MoneyScreen.MoneyStage.class).isGold);
		assertTrue(TH.game.getSignalSet(MoneyScreen.class).isEmpty());
		THScene money = TH.game.currentScreen;
		TH.game.gotoScreen(MoneyScreen.class);
		// With no signal, asking for the screen already shown creates no new scene.
		assertSame(money, TH.game.currentScreen);
		device.tap("close");
		device.await("shop_wheel");
		assertEquals("FoodScreen", device.screenName());
		device.tap("close");
		device.await("start_play");
		assertEquals("StartScreen", device.screenName());
	}

}
