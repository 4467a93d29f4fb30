/*
 * Static front end to SharedPreferenceHelper. init stores one Context in a static field, and every
 * other method passes it with the key to a single shared helper, so init must run before any read
 * or write. Values go into that context's default shared preferences, and lists and objects are
 * stored as JSON strings.
 */
package mobi.ixtevan.moneta.sharedpreferenceshelper;

import android.content.Context;

import java.lang.reflect.Type;
import java.util.List;

public class Prefs 
{
	static SharedPreferenceHelper helper = new SharedPreferenceHelper();
	static Context context;
	

	static public void init(Context context)
	{
		Prefs.context = context;
	}
	
	static public Boolean retrieveBoolean(String key, Boolean defaultValue)
	{
		return helper.retrieveBoolean(context, key, defaultValue);
	}

	static public int retrieveInt(String key, int defaultValue) 
	{
		return helper.retrieveInt(context, key, defaultValue);
	}

	/**
	 * typeToken names the full generic type, such as one from a Gson TypeToken, so that Gson can
	 * rebuild the element types. The call returns null when nothing is stored.
	 */
	static public Object retrieveList(String key, Type typeToken) 
	{
		return helper.retrieveList(context, key, typeToken);
	}

	static public long retrieveLong(String key, long defaultValue) 
	{
		return helper.retrieveLong(context, key, defaultValue);
	}

	static public Object retrieveObject(String key, Class objectClass) 
	{
		return helper.retrieveObject(context, key, objectClass);
	}

	static public String retrieveString(String key, String defaultValue) 
	{
		return helper.retrieveString(context, key, defaultValue);
	}

	static public void saveBoolean(String key, Boolean value) 
	{
		helper.saveBoolean(context, key, value);
	}

	static public void saveInt(String key, int value) 
	{
		helper.saveInt(context, key, value);
	}

	static public void saveList(String key, List value) 
	{
		helper.saveList(context, key, value);
	}

	static public void saveLong(String key, int value) 
	{
		helper.saveLong(context, key, value);
	}

	static public void saveObject(String key, Object value) 
	{
		helper.saveObject(context, key, value);
	}

	static public void saveString(String key, String value) 
	{
		helper.saveString(context, key, value);
	}
	
}
