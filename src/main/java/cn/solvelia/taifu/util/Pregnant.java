/*
 * Stores a user's profile (birth date, name and id strings) in the "user_info" shared preferences
 * and turns the stored date into a count of weeks and days. The constructor loads every field and
 * parses birth into calendar. setDate updates both of these, but field changes reach storage only
 * when save is called. getTimeInt counts the days from 280 days before calendar up to a given
 * moment, and getTime and getTimeStr split that count into weeks and days. A second pair of
 * methods writes and reads a username and password in a properties file in the app's files
 * directory.
 */
package cn.solvelia.taifu.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

public class Pregnant {
	private SharedPreferences mPreferences;
	public static final String birthDay = "birth_day";
	public static final String userInfo = "user_info";
	public static final String userName = "user_name";
	public static final String Pid = "pid";
	public static final String PregnantAge = "pregnantAge";
	public static final String CarId = "carId";
	public static final String dateFormat = "yyyy-MM-dd";
	/**
	 * Used both to parse the stored birth text and to format it back in setDate, so both sides
	 * share the yyyy-MM-dd form.
	 */
	public SimpleDateFormat sdf = new SimpleDateFormat(dateFormat,
			Locale.getDefault());
	public String birth;
	public String name;
	public String pid;
	public String pregnantAge;
	public String carId;
	public String code;
	public String advice;
	public String score;
	public String enquire;
	
	public String tLong;

	/**
	 * Starts at the current time and is moved to the stored date only when that date parses. All
	 * the instance time methods measure from this calendar.
	 */
	private Calendar calendar = Calendar.getInstance();
	private Context context;

	public Pregnant(Context context) {
		this.context = context;
		mPreferences = context.getSharedPreferences(userInfo, 0);
		name = mPreferences.getString(userName, "");
		birth = mPreferences.getString(birthDay, "");

		pid = mPreferences.getString(Pid, "");
		pregnantAge = mPreferences.getString(PregnantAge, "");
		carId = mPreferences.getString(CarId, "");

		// If the stored text does not parse, the exception is printed and calendar keeps the
		// current time, so the day count starts from about 280.
		if (birth != null) {
			Date date = null;
			try {
				date = sdf.parse(birth);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (date != null) {
				calendar.setTime(date);
			}
		}
	}

	public Calendar getCalendar() {
		return calendar;
	}

	/**
	 * The month is passed straight to Calendar.set, so it is zero-based (0 is January). The time
	 * of day stays as it was.
	 */
	public void setDate(int layYear, int layMonth, int layDay) {
		calendar.set(layYear, layMonth, layDay);
		birth = sdf.format(calendar.getTime());
	}

	public void save() {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString(birthDay, birth);
		editor.putString(userName, name);
		editor.putString(Pid, pid);
		editor.putString(PregnantAge, pregnantAge);
		editor.putString(CarId, carId);
		editor.commit();
	}

	/**
	 * Removes every key in the preferences file, not only the ones this class writes. It nulls
	 * birth and name, and resets calendar to now.
	 */
	public void clear() {
		birth = null;
		name = null;
		calendar.setTimeInMillis(System.currentTimeMillis());
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * Replaces any existing info.properties. Any failure is rethrown as a RuntimeException, so the
	 * method never returns false.
	 */
	public boolean saveProUserInfo(Context context, String username,
			String password) {
		try {
			File file = new File(context.getFilesDir(), "info.properties");
			
			FileOutputStream outPutStream = new FileOutputStream(file);
			Properties pro = new Properties();
			pro.setProperty("username", username);
			pro.setProperty("password", password);
			pro.store(outPutStream, "info.properties");		    
			outPutStream.close();
			return true;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Returns null on any failure, including when the file has not been written yet.
	 */
	public Properties getProObject(Context context){
		Properties properties = null;
		try {
			File file = new File(context.getFilesDir(), "info.properties");
			FileInputStream inStream = new FileInputStream(file);
			properties = new Properties();
			properties.load(inStream);
			inStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			properties = null;
		}
		return properties;
	}

	public String getTimeStr() {
		Calendar now = Calendar.getInstance();
		return getTimeStr(calendar, now);
	}

	public int getTimeInt() {
		Calendar now = Calendar.getInstance();
		return getTimeInt(calendar, now);
	}

	public int getTimeInt(Calendar now) {
		return getTimeInt(calendar, now);
	}

	// Days elapsed since 280 days before the given date, clamped to 0..315
	public static int getTimeInt(Calendar cal, Calendar now) {
		// Shifts cal back 280 whole days. For example, with now ten days before cal, off is 270.
		long t = cal.getTimeInMillis() - 280L * 24 * 60 * 60 * 1000;
		// Integer division keeps only whole elapsed days.
		int off = (int) ((now.getTimeInMillis() - t) / (24L * 60 * 60 * 1000));
		if (off <= 0) {
			off = 0;
		} 
		if(off>=315){
			off = 315;
		}
		return off;
	}

	public String getTimeStr(Calendar now) {
		return getTimeStr(calendar, now);
	}

	public String getTimeStr(Calendar cal, Calendar now) {
		int[] data = getTime(cal, now);
		// Builds the week count, the localized week word, the day count and the localized day
		// word. For example, 270 days gives 38, week, 4, day.
		return data[0] + context.getString(R.string.week) + data[1] + context.getString(R.string.day);
	}

	public static int[] getTime(Calendar cal, Calendar now) {
		int off = getTimeInt(cal, now);
		// 270 days gives week 38 and day 4. The 315 clamp caps this at week 45, day 0.
		int week = off / 7;
		int day = off % 7;
		return new int[] { week, day };
	}

	/**
	 * Takes epoch milliseconds and wraps them in calendars, so callers holding only stored
	 * timestamps get the same week and day split.
	 */
	public static int[] getTime(long cal, long now) {
		Calendar calDate = Calendar.getInstance();
		calDate.setTimeInMillis(cal);
		Calendar nowDate = Calendar.getInstance();
		nowDate.setTimeInMillis(now);
		return getTime(calDate, nowDate);
	}

}
