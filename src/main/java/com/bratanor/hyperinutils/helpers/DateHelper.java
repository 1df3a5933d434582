/*
 * Static date utilities: calendar comparisons in the default time zone, ISO date formatting and
 * parsing through one shared lock-guarded formatter, conversion between patterns, and trimming of
 * a trailing year or of ":00" minutes from display strings.
 */
package com.bratanor.hyperinutils.helpers;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.jetbrains.annotations.NotNull;

public class DateHelper {
	public static final String ISO_DATE_FORMAT = "yyyy-MM-dd";
	public static final String ISO_DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
	public static final String ISO_DATETIMEM_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
	/**
	 * SimpleDateFormat is not thread safe; parse and formatISODate lock on it.
	 */
	public static final DateFormat isoDateFormat = new SimpleDateFormat(ISO_DATE_FORMAT);

	public static boolean isSameDay(Date dateA, Date dateB) {
		// Both dates must be non-null, unlike in isSameMonth and isSameYear, which return false on
		// null.
		Calendar calendarA = Calendar.getInstance();
		Calendar calendarB = Calendar.getInstance();

		calendarA.setTime(dateA);
		calendarB.setTime(dateB);

		return calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR) &&
				calendarA.get(Calendar.DAY_OF_YEAR) == calendarB.get(Calendar.DAY_OF_YEAR);
	}

	public static boolean isSameMonth(Date dateA, Date dateB) {
		boolean isSameMonth = false;
		if (dateA != null && dateB != null) {
			Calendar calendarA = Calendar.getInstance();
			Calendar calendarB = Calendar.getInstance();

			calendarA.setTime(dateA);
			calendarB.setTime(dateB);

			isSameMonth = calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR) && calendarA.get(Calendar.MONTH) == calendarB.get(Calendar.MONTH);
		}
		return isSameMonth;
	}

	public static boolean isSameYear(Date dateA, Date dateB) {
		boolean isSameYear = false;
		if (dateA != null && dateB != null) {
			Calendar calendarA = Calendar.getInstance();
			Calendar calendarB = Calendar.getInstance();

			calendarA.setTime(dateA);
			calendarB.setTime(dateB);

			isSameYear =  calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR);
		}
		return isSameYear;
	}

	public static int differenceInHours(Date dateA, Date dateB) {
		// Integer division truncates toward zero: 90 minutes apart gives 1, and a dateB earlier
		// than dateA gives a negative count.
		return (int) ((dateB.getTime() - dateA.getTime()) / 60 / 60 / 1000);
	}

	public static Date getCurrentWeekMonday() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		return calendar.getTime();
	}

	public static String formatISODate(Date date) {
		synchronized (isoDateFormat) {
			return isoDateFormat.format(date);
		}
	}

	public static Date parseISOTime(String timeString) throws ParseException {
		synchronized (isoDateFormat) {
			return isoDateFormat.parse(timeString);
		}
	}

	public static Date addDays(Date date, int count) {
		Calendar calendar = GregorianCalendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, count);
		return calendar.getTime();
	}

	public static String formatDate(String date, String format, String newFormat) {
		try {
			SimpleDateFormat originalFormat = new SimpleDateFormat(format);
			String dateTime = date;
			SimpleDateFormat desiredformat = new SimpleDateFormat(newFormat);
			// On any parse or format failure the error is logged and the input string comes back
			// unchanged.
			return desiredformat.format(originalFormat.parse(dateTime));
 		} catch (Exception e) {
			Log.e("Error","Date could not be parsed");
			e.printStackTrace();
		}

		return date;
	}
	/**
	 * 删除多余的年份
	 * @param date  20.01.2021
	 * @param format  要删除的年份
	 * @return String - 返回去掉的值，原值就原值
	 */
	public static String trimYearIfNeeded(@NotNull String date, @NotNull String format) {
		String trimmedDate = date;
		// The date must have at least three dot-separated parts; the third is compared with format
		// as a whole string.
		String[] dateParts = date.split("\\.");
		String year = dateParts[2];
		if (year.equals(format)) {
			int firstIndex = trimmedDate.indexOf(year);
			// The cut happens at the first occurrence of the year, so the dot before it stays:
			// "20.01.2021" with format "2021" gives "20.01.".
			trimmedDate = trimmedDate.substring(0, firstIndex);
		}
		return trimmedDate;
	}

	/**
	 * Needs a ":" in the input. For "10:00" the ":00" is removed and "10" is left; lastIndexOf finds
	 * the last "00", so "00:00" gives "00".
	 */
	public static String trimMinutesIfNeeded(@NotNull String date) {
		String trimmedDate = date;
		String[] dateParts = date.split(":");
		String minutes = dateParts[1];
		if (minutes.equals("00")) {
			int firstIndex = trimmedDate.lastIndexOf(minutes);
			trimmedDate = trimmedDate.substring(0, firstIndex - 1);
		}
		return trimmedDate;
	}
}
