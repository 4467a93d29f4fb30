/*
 * Converts lists and single objects to and from JSON, with a fresh Gson instance for each call.
 */
package mobi.ixtevan.moneta.sharedpreferenceshelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GsonHelper 
{
	public List listFromJSON(String inString) 
	{
		// A raw List gives Gson no element type, so objects come back as maps and numbers as
		// doubles.
		Type listType = new TypeToken<List>() {}.getType();

		return new Gson().fromJson(inString, listType);
	}

	public String listToJSON(List list) 
	{
		return new Gson().toJson(list);
	}

	public Object objectFromJSON(String inString, Class objectClass) 
	{
		return new Gson().fromJson(inString, objectClass);
	}

	public String objectToJSON(Object object) 
	{
		return new Gson().toJson(object);
	}
}
