/*
 * Robolectric scenarios that drive the running pet game through Device. Each one sets
 * PetAttributes, Setting and CustomerData values taken from the shared preferences, moves to a
 * room screen, taps and drags named actors, and checks the gauges, gold, diamonds and the pet's
 * current animation. Every test starts from the tutorial's end state and quits the device
 * afterwards.
 */
package com.cymelin.game.pet.jobs;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.cymelin.game.TH;
import com.cymelin.game.data.Setting;
import com.cymelin.game.device.Device;
import com.cymelin.game.pet.PetGame;
import com.cymelin.game.pet.data.generated.DataFood;
import com.cymelin.game.pet.data.generated.DataLevel;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.cymelin.game.pet.role.Pet;
import com.cymelin.game.pet.screen.Main1Screen;
import com.cymelin.game.pet.screen.Main2Screen;
import com.cymelin.game.pet.screen.Main3Screen;
import com.cymelin.game.pet.screen.Main4Screen;
import com.cymelin.game.pet.stage.LevelUpStage;
import com.cymelin.game.pet.stage.Main3Stage;
import com.cymelin.game.pet.stage.RateStage;
import com.cymelin.game.scene.actor.SectorActor;
import com.cymelin.game.scene.actor.ui.THLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CareJobsTest {
	private Device d;
	private Setting s;
	private PetAttributes a;
	private CustomerData c;

	@Before
	public void start() throws Exception {
		d = new Device().start();
		s = TH.pref.get(Setting.class);
		a = TH.pref.get(PetAttributes.class);
		c = TH.pref.get(CustomerData.class);
		// the tutorial's end state
		s.hasTutorial = s.hasGo4Scenes = true;
		s.isTutorialBegin = false;
		s.tutorialStep = 21;
		d.await("start_play");
	}

	@After
	public void quit() throws Exception {
		d.quit();
	}

	@Test
	public void gaugesFallWithTimeTheLightPutsThePetToSleepAndThePotionFillsEnergy() throws Exception {
		room(Main4Screen.class);
		a.fun = a.hunger = a.health = a.energy = 80;
		// Backdating each clock by n whole intervals should drop its gauge by n. Fun loses a point
		// per 20 s, hunger per 30 s, health per 40 s and energy per 12 s, so 80 becomes 70, 70, 70
		// and 76.
		ago("funClock", 10 * 20000);
		ago("hungerClock", 10 * 30000);
		ago("healthClock", 10 * 40000);
		ago("energyClock", 4 * 12000);
		d.waitSeconds(2);
		assertArrayEquals(new int[] { 70, 70, 70, 76 }, new int[] { a.fun, a.hunger, a.health, a.energy });
		assertEquals("70%", value("hunger"));
		assertTrue(d.tap("light"));
		d.waitSeconds(1);
		assertTrue(a.sleeping);
		assertTrue(pet().startsWith("sleep"));
		// While the pet sleeps, energy should rise a point per 30 s, so ten intervals take it from
		// 76 to 86.
		ago("energyClock", 10 * 30000);
		d.waitSeconds(1.5f);
		assertEquals(86, a.energy);
		assertNull(d.find("poison"));
		// At energy 20 the poison offer appears; tapping it should fill energy to 100 and leave
		// diamonds at 0.
		a.energy = 20;
		d.waitSeconds(0.5f);
		assertTrue(d.tap("poison"));
		assertEquals(100, a.energy);
		assertEquals(0, s.diamond.getInt());
		// the next offer shows again
		a.energy = 20;
		d.waitSeconds(0.5f);
		// Alpha 1 on the offer's parent shows that the offer is fully visible again after energy
		// drops a second time.
		assertEquals(1, d.find("poison").getParent().getColor().a, 0);
	}

	@Test
	public void draggingFoodToThePetsMouthFeedsIt() throws Exception {
		c.ownThings.add(10030002, 2);
		a.hunger = 5;
		room(Main2Screen.class);
		for (int i = 0; i < 20 && !pet().startsWith("hungry"); i++)
			d.waitSeconds(0.3f);
		assertTrue(pet().startsWith("hungry"));
		Group dish = (Group) ((Group) ((Group) d.find("dishes")).getChildren().first()).getChildren().first();
		Vector2 food = Device.centre(dish.getChildren().get(1)), mouth = at(Pet.MOUTH_EAT_DOWN);
		d.drag(food.x, food.y, mouth.x, mouth.y);
		d.waitSeconds(0.2f);
		assertEquals("eat4", pet());
		assertEquals(1, (int) c.ownThings.get(10030002));
		// One of the two owned items is eaten, hunger rises by its addHunger, and experience rises
		// by the same gain.
		int hunger = 5 + DataFood.get(10030002).addHunger;
		assertEquals(hunger, a.hunger);
		assertEquals(hunger - 5, a.experience);
	}

	@Test
	public void bathroomPoopPaysGoldSoapAndShowerRaiseHealth() throws Exception {
		room(Main3Screen.class);
		Main3Stage m = TH.game.currentScreen.getStage(Main3Stage.class);
		a.health = 5;
		for (int i = 0; i < 20 && !m.shit.isVisible(); i++)
			d.waitSeconds(0.5f);
		assertEquals("shit3", pet());
		assertTrue(d.tap("shit"));
		// Tapping the poop should bring gold to 550; after a wait, health should then rise from 5
		// to 55.
		assertEquals(550, s.gold.getInt());
		for (int i = 0; i < 20 && a.health == 5; i++)
			d.waitSeconds(0.5f);
		assertEquals(55, a.health);
		Vector2 soap = Device.centre(d.find("11030501_2")), body = at(Pet.BODY_SOAP);
		// The soap is dragged over the body up to 40 times, with 0.3 s after each drag, until
		// health leaves 55; the scrub should add 30.
		for (int i = 0; i < 40 && a.health == 55; i++) {
			d.drag(soap.x, soap.y, body.x, body.y);
			d.waitSeconds(0.3f);
		}
		assertEquals(85, a.health);
		d.waitSeconds(1.5f);
		// the shower held over the bubbles rinses them
		Vector2 shower = Device.centre(d.find("shower"));
		// Three drag steps carry the shower across the body at its own height. The rinse should
		// bring health to 100, and afterwards the shower's centre should end above y 800.
		d.drag(shower.x, shower.y, body.x + 30, shower.y, 3);
		assertEquals(100, a.health);
		d.waitSeconds(2);
		assertTrue(Device.centre(d.find("shower")).y > 800);
	}

	@Test
	public void strokingThePetRaisesFunAndATapPlaysATouch() throws Exception {
		a.fun = 50;
		room(Main1Screen.class);
		Vector2 p = at(Pet.BODY_SOAP);
		// A three-step stroke across the body should play body_touch2 and add at least 3 fun.
		d.drag(p.x - 40, p.y, p.x + 40, p.y, 3);
		assertEquals("body_touch2", pet());
		assertTrue(a.fun >= 53);
		p = at(Pet.MOUTH);
		d.tap(p.x, p.y);
		d.waitSeconds(0.3f);
		assertEquals("touch_mouth", pet());
	}

	@Test
	public void levelUpPaysTheLevelsRewardUnlocksItsFoodAndAsksForARating() throws Exception {
		room(Main1Screen.class);
		// Reaching level 1's accumulated experience should raise the level-up stage with a 60-gold
		// label and unlock item 10010001. After ok it should show the rating stage with gold at
		// 560, diamonds at 6 and rewardLevel at 2.
		a.experience = DataLevel.get(1).accumulate;
		d.await("ok");
		assertTrue(TH.game.currentScreen.getStage(LevelUpStage.class).visible);
		Actor gold = d.find("addGold");
		assertEquals("60", ((THLabel) gold).getText().toString());
		assertTrue(Device.centre(gold).y < 800);
		assertTrue(c.newUnlocks.contains(10010001));
		assertTrue(d.tap("ok"));
		d.waitSeconds(1);
		assertTrue(TH.game.currentScreen.getStage(RateStage.class).visible);
		assertEquals(560, s.gold.getInt());
		assertEquals(6, s.diamond.getInt());
		assertEquals(2, s.rewardLevel);
		// a level ring shows, empty, before its first percent is set
		d.find("pet").getStage().addActor(new SectorActor(TH.atlas.findRegion("level1")));
		d.frame();
	}

	// the name of the animation the pet shows
	private String pet() {
		return ((PetGame) TH.game).getPet().getChildren().peek().getName();
	}

	/**
	 * Takes the centre of a rectangle in the pet's local coordinates and converts it to stage
	 * coordinates for drags and taps.
	 */
	private Vector2 at(Rectangle r) {
		return ((PetGame) TH.game).getPet().localToStageCoordinates(r.getCenter(new Vector2()));
	}

	/**
	 * Returns the text of the value label inside the named gauge group, such as "70%".
	 */
	private String value(String gauge) {
		return ((THLabel) ((Group) d.find(gauge)).findActor("value")).getText().toString();
	}

	/**
	 * Sets a private clock field by reflection to ms earlier than now, plus 500 ms more, so the
	 * whole intervals have surely passed when the game next reads the clock.
	 */
	private void ago(String clock, long ms) throws Exception {
		java.lang.reflect.Field f = PetAttributes.class.getDeclaredField(clock);
		f.setAccessible(true);
		f.setLong(a, System.currentTimeMillis() - ms - 500);
	}

	/**
	 * Switches screen, polls up to 40 × 0.5 s until Device reports the screen's simple name, then
	 * awaits pet.
	 */
	private void room(Class<?> screen) throws Exception {
		TH.game.gotoScreen(screen);
		for (int i = 0; i < 40 && !screen.getSimpleName().equals(d.screenName()); i++)
			d.waitSeconds(0.5f);
		d.await("pet");
	}

}
