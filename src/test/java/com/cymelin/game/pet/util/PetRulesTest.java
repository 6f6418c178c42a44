/*
 * Plain JUnit checks of three pet helpers: weighted fragment draws by star row, the day count
 * between two times, and the order of PetPriorityQueue.
 */
package com.cymelin.game.pet.util;

import static org.junit.Assert.*;

import com.cymelin.game.pet.role.PetState;
import com.cymelin.game.utils.TimeUtil;

import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

public class PetRulesTest {
	@Test
	public void fragmentDrawFollowsStarRow() {
		List<Integer> allowed = Arrays.asList(20000001, 20000005, 20000006, 20000007, 20000013, 20000014);
		int common = 0;
		for (int i = 0; i < 1700; i++) {
			int id = PetRandom.random(3);
			assertTrue(allowed.contains(id));
			if (id == 20000001)
				common++;
		}
		// weight 100 of 170
		assertTrue(common > 900 && common < 1100);
		for (int i = 0; i < 500; i++)
			assertNotEquals(20000005, PetRandom.random(1));
	}

	@Test
	public void daysCountFromMidnightInTheLocalZone() {
		TimeZone zone = TimeZone.getDefault();
		// A fixed zone pins local midnight; the finally block restores the default for other
		// tests.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		try {
			// 09:00 to 07:00 the next morning is the next day
			long nine = new GregorianCalendar(2026, 11, 16, 9, 0).getTimeInMillis();
			// 22 hours after 09:00 is 07:00 the next morning, past midnight, so the count is 1
			// though less than 24 hours passed.
			assertEquals(1, TimeUtil.getIntervalDay(nine + 22 * 3600000L, nine));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void highestNeedFirst() {
		PetPriorityQueue queue = new PetPriorityQueue();
		queue.add(PetState.idle);
		queue.add(PetState.hungry1);
		queue.add(PetState.sleep1);
		queue.add(PetState.cry1);
		// sleep1 comes out ahead of cry1, hungry1 and idle.
		assertEquals(PetState.sleep1, queue.peek());
	}
}
