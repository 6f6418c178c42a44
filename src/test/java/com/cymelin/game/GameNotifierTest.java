/*
 * Robolectric tests of GameNotifier through the shadow AlarmManager and NotificationManager. add
 * should schedule one alarm per call, the given milliseconds after now, carrying the id as the int
 * extra "id", and clear should cancel them all. The alarm's intent, handed to onReceive, should
 * post a notification under that id with DataNotification's text and a content intent that opens
 * the launcher activity.
 */
package com.cymelin.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.cymelin.game.pet.data.generated.DataNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class GameNotifierTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

	@Test
	public void addSchedulesByIdAndDelayAndClearCancels() {
		GameNotifier.add(app, 10012, 43200000);
		GameNotifier.add(app, 5, 1000);
		// peekNextScheduledAlarm returns the earliest alarm, so the 1000 ms one comes before the
		// one 43200000 ms, twelve hours, away.
		ScheduledAlarm next = alarms.peekNextScheduledAlarm();
		assertEquals(2, alarms.getScheduledAlarms().size());
		// The 100 ms tolerance covers the time that passes between add and this check.
		assertEquals(System.currentTimeMillis() + 1000, next.triggerAtTime, 100);
		assertEquals(5, shadowOf(next.operation).getSavedIntent().getIntExtra("id", 0));
		GameNotifier.clear(app);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void alarmPostsTheTextOfItsIdAndOpensTheGame() {
		GameNotifier.add(app, 10012, 43200000);
		// The saved intent goes straight to onReceive, so the twelve-hour alarm never has to fire.
		new GameNotifier().onReceive(app, shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent());
		Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(10012);
		assertEquals(DataNotification.get(10012).text, shadowOf(n).getContentText());
		assertEquals("com.cymelin.game.pet.AndroidLauncher",
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
