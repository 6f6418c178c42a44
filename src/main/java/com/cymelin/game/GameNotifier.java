/*
 * Schedules and shows local notifications. add sets a wake-up alarm delay milliseconds from now
 * whose broadcast returns to this receiver carrying the id; onReceive looks up that id's
 * DataNotification title and text and posts them, with a tap opening the app's launch activity.
 * clear cancels the alarms of every id in DataNotification.
 */
package com.cymelin.game;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cymelin.game.pet.data.generated.DataNotification;

public class GameNotifier extends BroadcastReceiver {
	private static final String ID = "id";

	/**
	 * The id is both the request code and the extra, so the same id always yields the same
	 * PendingIntent; adding it again replaces its alarm, and clear can cancel by rebuilding it.
	 */
	private static PendingIntent alarm(Context context, int id) {
		return PendingIntent.getBroadcast(context, id, new Intent(context, GameNotifier.class).putExtra(ID, id),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public static void add(Context context, int id, long delay) {
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + delay, alarm(context, id));
	}

	// Every id that has a text may have been added.
	public static void clear(Context context) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		for (int id : DataNotification.getAll().keySet()) {
			am.cancel(alarm(context, id));
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra reads as 0.
		int id = intent.getIntExtra(ID, 0);
		DataNotification data = DataNotification.get(id);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// From API 26 a notification needs a channel; the package name is its id, so all alarms
		// share one channel, and recreating it on each alarm is allowed.
		if (Build.VERSION.SDK_INT >= 26) {
			String channel = context.getPackageName();
			nm.createNotificationChannel(new NotificationChannel(channel, data.title, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, channel);
		} else {
			builder = new Notification.Builder(context);
		}
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Notifying under the same id replaces an earlier notification of that id.
		nm.notify(id, builder.setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle(data.title)
				.setContentText(data.text).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_IMMUTABLE)).build());
	}
}
