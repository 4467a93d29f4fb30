/*
 * Reads and writes values in a context's default shared preferences, fetching the preferences
 * again on every call. Primitives and strings use the matching typed getters and putters. Lists
 * and objects are turned into JSON with Gson and stored through saveString, then read back by
 * retrieveString with an empty-string default, so a missing key or a stored empty string gives
 * null. Each save commits its one change synchronously.
 */
package mobi.ixtevan.moneta.sharedpreferenceshelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class SharedPreferenceHelper 
{
	public Boolean retrieveBoolean(Context context, String key, Boolean defaultValue)
	{
		// A key saved with a different type makes the typed getter throw ClassCastException
		// instead of returning the default.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
	}

	public int retrieveInt(Context context, String key, int defaultValue) 
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
	}

	public Object retrieveList(Context context, String key, Type typeToken) 
	{
		String data = retrieveString(context, key, "");
		Object result = null;
		
		if(data.equals("") == false)
		{
			// Gson needs the generic type to pick element classes; for example, new
			// TypeToken<List<Foo>>(){}.getType() yields Foo elements.
			result = new Gson().fromJson(data, typeToken);
		}
		
		return result;
	}

	public long retrieveLong(Context context, String key, long defaultValue) 
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defaultValue);
	}

	/**
	 * Returns null when nothing is stored; otherwise the result must be cast by the caller to
	 * objectClass.
	 */
	public Object retrieveObject(Context context, String key, Class objectClass) 
	{
		GsonHelper gson = new GsonHelper();
		String data = retrieveString(context, key, "");
		Object result = null;
		
		if(data.equals("") == false)
		{
			// Malformed JSON makes Gson throw here, and nothing catches it.
			result = gson.objectFromJSON(data, objectClass);
		}
		
		return result;
	}

	public String retrieveString(Context context, String key, String defaultValue) 
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
	}

	public void saveBoolean(Context context, String key, Boolean value) 
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		// commit blocks until the write reaches storage and returns whether it succeeded; that
		// result is ignored.
		editor.commit();
	}

	public void saveInt(Context context, String key, int value) 
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public void saveList(Context context, String key, List value) 
	{
		// A null list is written as the JSON text null, which parses back to null.
		String data = new Gson().toJson(value);
		saveString(context, key, data);
	}

	public void saveLong(Context context, String key, int value) 
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public void saveObject(Context context, String key, Object value) 
	{
		String data = new Gson().toJson(value);
		saveString(context, key, data);
	}

	public void saveString(Context context, String key, String value) 
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
