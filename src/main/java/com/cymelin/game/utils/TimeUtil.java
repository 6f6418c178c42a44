/*
 * Compares millisecond timestamps by calendar day through the deprecated java.util.Date accessors,
 * which work in the default time zone. The helpers first cut timestamps back to local midnight
 * with trim, so they count calendar days rather than 24-hour spans. getHHMMSS formats a duration
 * as hours, minutes and seconds.
 */
package com.cymelin.game.utils;

import java.util.Date;

@SuppressWarnings("deprecation")
public class TimeUtil {
	/* 日期trim 当天的00:00:00 千分位*/
	public static void trim(Date date){
		int y = date.getYear();
		int m = date.getMonth();
		int d = date.getDate();
		// A Date built from only year, month and day is midnight of that day, and its time is
		// copied into date in place.
		date.setTime(new Date(y, m, d).getTime());
		date.setYear(y);
		date.setMonth(m);
		date.setDate(d);
	}
	
	/* 获得date月.日 */
	public static String getDateString(long currentMillis){
		Date currentDate = new Date(currentMillis);
		return new StringBuilder().append(currentDate.getMonth() + 1).append(".").append(currentDate.getDate()).toString();
	}
	
	/* 获得间隔天数（按天，不是24小时） */
	public static int getIntervalDay(long currentMillis, long lastMillis){
		Date lastSignTime = new Date(lastMillis);
		trim(lastSignTime);
		// Only the last timestamp is cut back, so the current time's hours count. A last time
		// anywhere yesterday with any time today gives 1, because the 24 to 47 hours between them
		// round down.
		return (int) ((currentMillis - lastSignTime.getTime()) / (1000L * 60L * 60L * 24L));
	}
	
	/* 上次时间在今天或今天之后 */
	public static boolean isOrBeforeToday(long currentMillis, long lastMillis){
		Date currentDate = new Date(currentMillis);
		Date lastSignTime = new Date(lastMillis);
		trim(currentDate);
		trim(lastSignTime);
		return currentDate.getTime() <= lastSignTime.getTime();
	}
	
	/* 上次时间在今天的前一天 */
	public static boolean isTomorrow(long currentMillis, long lastMillis){
		Date currentDate = new Date(currentMillis);
		Date lastSignTime = new Date(lastMillis);
		trim(currentDate);
		trim(lastSignTime);
		// Adds one calendar day to the last date; the result is true only when that lands exactly
		// on today.
		lastSignTime.setDate(lastSignTime.getDate() + 1);
		return currentDate.getTime() == lastSignTime.getTime();
	}
	
	/* 上次时间在今天的7天前 */
	public static boolean is7MoreDays(long currentMillis, long lastMillis){
		Date currentDate = new Date(currentMillis);
		Date lastSignTime = new Date(lastMillis);
		trim(currentDate);
		trim(lastSignTime);
		// True only when the last date is exactly seven calendar days before today; eight or more
		// days gives false.
		lastSignTime.setDate(lastSignTime.getDate() + 7);
		return currentDate.getTime() == lastSignTime.getTime();
	}
	
	/* 输出时分秒 */
	public static String getHHMMSS(final long timerMillis) {
		long timer = timerMillis;
		long temp;
		com.badlogic.gdx.utils.StringBuilder sb = new com.badlogic.gdx.utils.StringBuilder();
		// Each field is inserted at the front, and the length checks pad it to two digits: 1 after
		// the seconds, 4 after the minutes and 7 after the hours signal a single digit. For
		// example, 3725000 ms gives "01:02:05".
		timer /= 1000L;
		temp = timer % 60;
		sb.insert(0, temp);
		if (sb.length == 1) {
			sb.insert(0, 0);
		}
		sb.insert(0, ":");

		timer /= 60;
		temp = timer % 60;
		sb.insert(0, temp);
		if (sb.length == 4) {
			sb.insert(0, 0);
		}
		sb.insert(0, ":");

		timer /= 60;
		sb.insert(0, timer);
		if (sb.length == 7) {
			sb.insert(0, 0);
		}

		return sb.toString();
	}
}
