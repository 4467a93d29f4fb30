/*
 * Reads and writes booleans, ints and strings in the default shared preferences of a Context that
 * the caller registers and may later clear. The context is an instance field, so each provider
 * carries its own. Callers register before any read or write and can check isContextRegistered
 * first. It uses the same store as SharedPreferenceHelper, so a key written through one is visible
 * through the other.
 */
package mobi.ixtevan.moneta.sharedpreferenceshelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferenceProvider 
{
	private Context context = null;

	
	public void registerContext(Context context) 
	{
		this.context = context;
	}	

	public void unregisterContext()
	{
		// After this, reads and writes have no context until registerContext runs again.
		this.context = null;
	}

	public Boolean isContextRegistered()
	{
		Boolean result;

		if (this.context != null)
		{
			result = true;
		}
		else
		{
			result = false;
		}
		
		return result;
	}
	
	public Boolean retrieveBoolean(String key, Boolean defaultValue)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
	}

	public int retrieveInt(String key, int defaultValue) 
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
	}

	public String retrieveString(String key, String defaultValue) 
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
	}

	public void saveBoolean(String key, Boolean value) 
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		// Each save commits one change synchronously.
		editor.commit();
	}

	public void saveInt(String key, int value) 
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public void saveString(String key, String value) 
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
