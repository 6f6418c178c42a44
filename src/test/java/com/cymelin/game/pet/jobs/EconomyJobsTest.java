/*
 * Drives the pet game through taps on a Robolectric-run Device to check its economy: shop buys and
 * diamond unlocks, achievement and mission rewards, food and potion buying, fragment exchanges,
 * currency purchases, and the daily bonus with double coin. Each test starts a fresh Device with
 * the Setting already past the tutorial. It asserts balances by reading the same Setting and
 * CustomerData objects the game updates. Every tap goes through await, which polls until the named
 * actor exists, and then tap(Actor), which waits until a touch at the actor's centre would land
 * inside it, so taps are not lost to fades or overlays.
 */
package com.cymelin.game.pet.jobs;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.cymelin.game.TH;
import com.cymelin.game.data.EInt;
import com.cymelin.game.data.Setting;
import com.cymelin.game.data.Var;
import com.cymelin.game.device.Device;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.data.preference.PetStatistic;
import com.cymelin.game.pet.module.play.AbstractGame;
import com.cymelin.game.pet.screen.MiniGameScreen;
import com.cymelin.game.scene.stage.THStage;
import com.doodlemobile.gamecenter.billing.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EconomyJobsTest {
	private Device device;
	/**
	 * These are the objects the game itself reads, so seeding them before a screen opens changes
	 * what the game shows, as the tests do for missions, fragments and bonus days.
	 */
	private Setting s;
	private CustomerData c;

	@Before
	public void start() throws Exception {
		device = new Device().start();
		s = TH.pref.get(Setting.class);
		c = TH.pref.get(CustomerData.class);
		// past the tutorial, before StartScreen shows
		s.hasTutorial = s.hasGo4Scenes = s.seconder = true;
		s.isTutorialBegin = false;
		s.tutorialStep = 21;
	}

	@After
	public void quit() throws Exception {
		// Store.paid is static, so it is reset here or a paid purchase would leak into the next
		// test.
		Store.paid = false;
		device.quit();
	}

	@Test
	public void decoratingBuysUnlocksPopsTheAchievementOnceAndClaimsPayIt() throws Exception {
		// three rooms have a new fitment, missions 2 and 3 are claimed
		PetStatistic st = TH.pref.get(PetStatistic.class);
		for (int room = 1102; room <= 1104; room++)
			st.missionJudge.insertSet("new_fitment", room);
		c.missionState.put(2, 2);
		c.missionState.put(3, 2);
		tap("start_play");
		await("level1");
		tap("shop");
		tap("dialog_playground");
		tap("scene0103");
		tap("right");
		tap("buy");
		// Gold starts at 500, as the currency test shows, so this first fitment cost 350.
		assertEquals(150, s.gold.getInt());
		assertEquals(1, (int) c.ownThings.get(11010302));
		assertEquals(11010302, c.getUseId(110103));
		assertTrue(TH.game.achievePop.isVisible());
		assertEquals("New Furniture I", text(TH.game.achievePop.findActor("name")));
		// A state of 1 means reached but unclaimed; claiming moves it to 2, which is checked at
		// the end of the test.
		assertEquals(1, (int) c.achieveState.get(140101));
		assertEquals(1, (int) c.missionState.get(1));
		tap("right");
		tap("unlock");
		assertEquals("Need Lv. 5", text(device.find("level")));
		tap("unlock_buy");
		// The 5 starting diamonds minus 2 for the unlock leave 3. The lock label is then gone, and
		// the item can be bought with gold.
		assertEquals(3, s.diamond.getInt());
		assertTrue(c.thingsUnlock.contains(11010303));
		assertNull(device.find("unlockLv"));
		// Only 150 gold is left, so buying sends the player to MoneyScreen, with no gold spent,
		// and back returns to the same item.
		tap("buy");
		await("money_gold1");
		assertEquals("MoneyScreen", device.screenName());
		assertEquals(150, s.gold.getInt());
		device.back();
		await("buy");
		assertEquals("Purple TV", text(device.find("name")));
		tap("close");
		tap("level1");
		tap("dialog_daily");
		tap("done");
		// Claiming the daily mission pays 200 gold (150 to 350) and 2 diamonds (3 to 5), and marks
		// mission 1 claimed, so the next mission's text takes the first slot.
		assertEquals(350, s.gold.getInt());
		assertEquals(5, s.diamond.getInt());
		assertEquals(2, (int) c.missionState.get(1));
		assertEquals("Change the skin color for your pet", text(((Group) device.find("item1")).findActor("desp")));
		tap("close");
		tap("shop");
		tap("dialog_playground");
		tap("right");
		tap("buy");
		// Spending the last 350 gold must not show the achievement popup again, because 140101 is
		// already reached.
		assertEquals(0, s.gold.getInt());
		assertFalse(TH.game.achievePop.isVisible());
		tap("close");
		tap("level1");
		tap("dialog_achieve");
		tap("achievement_item_05");
		device.waitSeconds(1);
		// Experience is read just before the claim, so the check isolates the +10 the claim
		// grants, together with +100 gold.
		int exp = TH.pref.get(PetAttributes.class).experience;
		tap("done");
		assertEquals(100, s.gold.getInt());
		assertEquals(exp + 10, TH.pref.get(PetAttributes.class).experience);
		assertEquals(2, (int) c.achieveState.get(140101));
	}

	@Test
	public void foodShopBuysFoodAndPotionsUnlocksALockedLineAndExchangesFragments() throws Exception {
		tap("start_play");
		await("level1");
		tap("shop");
		tap("dialog_food");
		tap("shop_vegetable");
		tap("shelf1", "food1");
		// 500 − 10 for the first vegetable.
		assertEquals(490, s.gold.getInt());
		assertEquals(1, (int) c.ownThings.get(10050001));
		tap("left");
		device.waitSeconds(1);
		// Paging left shows a locked line whose price reads "???", and tapping its food buys
		// nothing.
		assertEquals("???", text(in("shelf1", "needValue")));
		tap("shelf1", "food1");
		assertEquals(0, (int) c.ownThings.get(10010001));
		tap("shelf1", "shop_lock_label");
		// One diamond (5 to 4) unlocks the line, after which its price shows 15 and a buy takes
		// gold from 490 to 475.
		tap("unlock_buy");
		assertEquals(4, s.diamond.getInt());
		assertEquals("15", text(in("shelf1", "needValue")));
		tap("shelf1", "food1");
		assertEquals(475, s.gold.getInt());
		assertEquals(1, (int) c.ownThings.get(10010001));
		tap("right");
		tap("right");
		device.waitSeconds(1);
		tap("potion2", "drug");
		// potion2 costs 99 (475 to 376). potion3 costs more than is left, so it opens MoneyScreen
		// and grants nothing.
		assertEquals(376, s.gold.getInt());
		assertEquals(1, (int) c.ownThings.get(10070002));
		tap("potion3", "drug");
		await("money_gold1");
		assertEquals("MoneyScreen", device.screenName());
		assertEquals(0, (int) c.ownThings.get(10070003));
		assertEquals(4, s.diamond.getInt());
		// fragments won in minigames
		c.ownThings.put(20000013, 1);
		c.ownThings.put(20000001, 40);
		c.ownThings.put(20000003, 5);
		device.back();
		tap("close");
		await("level1");
		tap("shop");
		tap("dialog_exchange");
		// The second exchange button spends all three seeded fragment kinds, sets the pet colour
		// and marks mission 4 reached. The first exchange button then fails for lack of materials.
		tap(nth("exchange_exchange1", 1));
		tap("yes");
		assertEquals("5ac5ff", c.getColorStr());
		assertEquals(0, c.ownThings.get(20000013) + c.ownThings.get(20000001) + c.ownThings.get(20000003));
		assertEquals(1, (int) c.missionState.get(4));
		tap("ok");
		tap(nth("exchange_exchange1", 0));
		assertEquals("Not enough materials", ShadowToast.getTextOfLatestToast());
		assertEquals("5ac5ff", c.getColorStr());
		// With 4 diamonds, the diamond exchange also falls through to MoneyScreen and leaves the
		// colour unchanged.
		tap(nth("exchange_diamond", 0));
		tap("yes");
		await("money_gold1");
		assertEquals("MoneyScreen", device.screenName());
		assertEquals("5ac5ff", c.getColorStr());
	}

	@Test
	public void buyingCurrencyGrantsNothingUnpaidAndTheTierWithAdFreeFromTheSecondWhenPaid() throws Exception {
		// No start_play here: the shop is opened from the start screen. With Store.paid false,
		// neither purchase changes gold (500) or diamonds (5).
		tap("shop");
		tap("money_gold2");
		device.waitSeconds(0.5f);
		tap("money_gold");
		tap("money_gold1");
		device.waitSeconds(0.5f);
		assertEquals(500, s.gold.getInt());
		assertEquals(5, s.diamond.getInt());
		Store.paid = true;
		tap("money_gold1");
		device.waitSeconds(0.5f);
		// The first paid buy adds 20 diamonds (5 to 25) but does not set adFree. The paid gold buy
		// then adds 11000 and sets adFree.
		assertEquals(25, s.diamond.getInt());
		assertTrue(s.hasBuyDiamond);
		assertFalse(s.adFree);
		tap("money_gold");
		tap("money_gold2");
		device.waitSeconds(0.5f);
		assertEquals(11500, s.gold.getInt());
		assertTrue(s.hasBuyGold);
		assertTrue(s.adFree);
	}

	@Test
	public void serverTimeMakesTheNextDayClaimableAndDoubleCoinDoublesGameGold() throws Exception {
		// yesterday's first day claimed
		s.date = System.currentTimeMillis() - 86400000L;
		s.accumulateDay = 1;
		for (int i = 0; i < 7; i++)
			s.bonusState.add(i == 0 ? 2 : 0);
		s.diamond = new EInt(30);
		await("start_bonus");
		// The server time must be within 5 s of the local clock.
		assertEquals(System.currentTimeMillis(), Var.serverTime, 5000);
		assertEquals(1, (int) s.bonusState.get(1));
		assertEquals("1", text(device.find("num")));
		tap("start_bonus");
		tap("start_day2");
		// Day two pays 100 gold (500 to 600) and moves its state from 1 to 2.
		assertEquals(600, s.gold.getInt());
		assertEquals(2, (int) s.bonusState.get(1));
		tap("start_buy_now");
		// The double-coin offer takes 29 of the 30 diamonds and marks game icons with "two".
		assertEquals(1, s.diamond.getInt());
		assertTrue(s.isDoubleCoin);
		assertTrue(nth("two", 0).isVisible());
		tap(nth("game_choose_icon", 0));
		tap("go");
		AbstractGame game = ((MiniGameScreen) TH.game.currentScreen).getGameStage();
		// Setting usedTime past any limit ends the game. A score of 20, doubled, adds 40 gold: 600
		// to 640.
		game.score = 20;
		game.usedTime = 1000;
		device.waitSeconds(1);
		assertEquals(640, s.gold.getInt());
	}

	// waits until the actor's screen has loaded and faded in
	private Actor await(String name) throws Exception {
		// At most 40 polls of 0.5 s (20 s). The extra 0.5 s lets a fade-in finish, and null is
		// returned if the actor never appears.
		for (int i = 0; i < 40 && device.find(name) == null; i++)
			device.waitSeconds(0.5f);
		device.waitSeconds(0.5f);
		return device.find(name);
	}

	private void tap(String name) throws Exception {
		tap(await(name));
	}

	/**
	 * Waits for the group, not the child, then looks the child up inside it.
	 */
	private Actor in(String group, String name) throws Exception {
		return ((Group) await(group)).findActor(name);
	}

	private void tap(String group, String name) throws Exception {
		tap(in(group, name));
	}

	// the actors of that name on the current screen, in order
	private Actor nth(String name, int i) throws Exception {
		await(name);
		Array<Actor> all = new Array<Actor>();
		for (THStage st : TH.game.currentScreen.getStages())
			if (st != null && st.visible)
				all(st.getRoot(), name, all);
		return all.get(i);
	}

	/**
	 * Pre-order: a matching group is added before any matching children.
	 */
	private static void all(Actor a, String name, Array<Actor> out) {
		if (name.equals(a.getName()))
			out.add(a);
		if (a instanceof Group)
			for (Actor child : ((Group) a).getChildren())
				all(child, name, out);
	}

	// taps the actor's centre, once a touch there would reach it
	private void tap(Actor a) throws Exception {
		assertNotNull(a);
		Vector2 v = Device.centre(a);
		for (int i = 0; i < 8; i++) {
			Actor hit = a.getStage().hit(v.x, v.y, true);
			if (hit != null && hit.isDescendantOf(a))
				break;
			device.waitSeconds(0.25f);
		}
		device.tap(v.x, v.y);
		device.waitSeconds(0.3f);
	}

	private static String text(Actor label) {
		return ((Label) label).getText().toString();
	}
}
