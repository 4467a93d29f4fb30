/*
 * Persists app state in two private SharedPreferences files. Followed flights go to one file,
 * stored as a count plus a flight number and a date per index. Scalar settings (cached flights
 * text, last update time, arriving flag, push time, device id) go to the other file through small
 * typed getters and setters. Each followed-flight operation loads the whole list, changes a copy
 * and writes it all back, returning the result of a synchronous commit. Two flights match when
 * both their flight number and date are equal.
 */
package mobi.ixtevan.beirutairport.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;

import mobi.ixtevan.beirutairport.flight.Flight;

public final class FlightPreferences {

	public static boolean addFollowedFlight(Context context, Flight flight) {
		Flight[] flights = loadFlights("followedflights", context);
		Flight[] flights2;

		for (int i = 0; i < flights.length; i++) {
			// A flight is identified by its flight number and date together; a duplicate is not added again
			// and reports true.
			if (flights[i].flightNumber.equals(flight.flightNumber)
					&& flights[i].date.equals(flight.date)) {
				return true;
			}
		}

		// The new flight goes first, so the stored list runs from newest to oldest.
		flights2 = new Flight[flights.length + 1];
		flights2[0] = flight;
		for (int i = 0, j = 1; i < flights.length; i++, j++)
			flights2[j] = flights[i];

		return saveFlights(flights2, "followedflights",
				context);
	}
	public static boolean removeFollowedFlight(Context context, Flight flight) {
		Flight[] flights = loadFlights("followedflights", context);
		// Sized for no removal; trimmed by one when the flight is found.
		Flight[] flights2 = new Flight[flights.length];
		boolean found = false;
		for (int i = 0, j = 0; i < flights.length; i++) {
			if (flights[i].flightNumber.equals(flight.flightNumber)
					&& flights[i].date.equals(flight.date)) {
				found = true;
				continue;
			}
			flights2[j] = flights[i];
			j++;
		}

		// If the flight is not found, nothing is written and the method returns false. Otherwise
		// the saved array drops the matched slot: with three stored flights where the middle one
		// matches, the first and third are saved.
		if (found)
			return saveFlights(Arrays.copyOf(flights2, flights.length - 1), "followedflights", context);
		return found;
	}
	
	public static boolean isFollowingFlight(Context context, Flight flight){
		Flight[] flights = loadFlights("followedflights", context);
		boolean found = false;
		for (int i = 0; i < flights.length; i++) {
			if (flights[i].flightNumber.equals(flight.flightNumber)
					&& flights[i].date.equals(flight.date)) {
				found = true;
				break;
			}
		}
		return found;
	}

	private static boolean saveFlights(Flight[] flights, String key,
			Context context) {
		SharedPreferences prefs = context.getSharedPreferences("preferencename",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		// The count limits what loadFlights reads, so index entries left over from a longer
		// earlier list are ignored.
		editor.putInt(key + "_size", flights.length);

		for (int i = 0; i < flights.length; i++) {
			editor.putString(key + "n_" + i, flights[i].flightNumber);
			editor.putString(key + "d_" + i, flights[i].date);
		}

		// commit writes synchronously and reports whether the write succeeded; each set and save
		// helper here returns that result.
		return editor.commit();
	}

	private static Flight[] loadFlights(String key, Context context) {
		SharedPreferences prefs = context.getSharedPreferences("preferencename",
				Context.MODE_PRIVATE);
		// A list that was never saved reads as size 0 and yields an empty array.
		int size = prefs.getInt(key + "_size", 0);
		Flight[] flights = new Flight[size];

		for (int i = 0; i < size; i++) {
			// Only the flight number and date are restored; other fields keep whatever the
			// no-argument constructor gives them.
			flights[i] = new Flight();
			// Missing keys load as null, and equals on a null flight number would throw in the lookups
			// above.
			flights[i].flightNumber = prefs.getString(key + "n_" + i, null);
			flights[i].date = prefs.getString(key + "d_" + i, null);

		}

		return flights;

	}

	public static boolean setFlights(Context context, String flights) {
		return setString(context, "flights", flights);
	}

	public static String getFlights(Context context) {
		// Returns null when nothing has been stored.
		return getString(context, "flights", null);
	}

	public static long getLastUpdate(Context context) {
		// -1 means never updated, which TimeFormatter.formatTimeAgo displays as never.
		return getLong(context, "lastupdate", -1);
	}
	
	public static boolean setLastUpdate(Context context, long lastupdate){
		return setLong(context, "lastupdate", lastupdate);
	}

	public static boolean isArriving(Context context) {
		// Defaults to true when never set.
		return getBoolean(context, "arriving", true);
	}

	public static boolean setArriving(Context context, boolean flag) {
		return setBoolean(context, "arriving", flag);
	}

	public static boolean recordPush(Context context) {
		// Stores the current wall-clock time in milliseconds.
		return setLong(context, "pushlast", System.currentTimeMillis());
	}

	public static boolean clearPushTime(Context context) {
		// A cleared time is stored as 0, unlike the -1 that getPushTime returns when nothing was
		// ever stored, so callers can tell the two cases apart.
		return setLong(context, "pushlast", 0);
	}

	public static long getPushTime(Context context) {
		return getLong(context, "pushlast", -1);
	}

	public static boolean setDeviceId(Context context, String deviceId) {
		return setString(context, "deviceid", deviceId);
	}

	public static String getDeviceId(Context context) {
		return getString(context, "deviceid", null);
	}

	/**
	 * The scalar helpers use a different preferences file from the followed-flight list, so keys
	 * in the two cannot collide.
	 */
	private final static boolean setBoolean(Context context, String key,
			boolean value) {
		SharedPreferences prefs = context.getSharedPreferences("fooprefs",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}

	private final static boolean getBoolean(Context context, String key,
			boolean defValue) {
		SharedPreferences prefs = context.getSharedPreferences("fooprefs",
				Context.MODE_PRIVATE);
		return prefs.getBoolean(key, defValue);
	}

	private final static boolean setString(Context context, String key,
			String value) {
		SharedPreferences prefs = context.getSharedPreferences("fooprefs",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		return editor.commit();
	}

	private final static String getString(Context context, String key,
			String defValue) {
		SharedPreferences prefs = context.getSharedPreferences("fooprefs",
				Context.MODE_PRIVATE);
		return prefs.getString(key, defValue);
	}

	private final static boolean setLong(Context context, String key,
			long value) {
		SharedPreferences prefs = context.getSharedPreferences("fooprefs",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		return editor.commit();
	}

	private final static long getLong(Context context, String key,
			long defValue) {
		SharedPreferences prefs = context.getSharedPreferences("fooprefs",
				Context.MODE_PRIVATE);
		return prefs.getLong(key, defValue);
	}
}
