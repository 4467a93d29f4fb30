package mobi.ixtevan.moneta.sharedpreferenceshelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Thin wrappers around a new Gson per call; lists come back with untyped elements, since the raw
 * List token carries no element type.
 */
public class GsonHelper 
{
	public List listFromJSON(String inString) 
	{
		Type listType = new TypeToken<List>() {}.getType();

		List outString = new Gson().fromJson(inString, listType);
		return outString;
	}

	public String listToJSON(List inString) 
	{
		String outString = new Gson().toJson(inString);
		return outString;
	}

	public Object objectFromJSON(String inString, Class objectClass) 
	{
		Object outString = new Gson().fromJson(inString, objectClass);
		return outString;
	}

	public String objectToJSON(Object inString) 
	{
		String outString = new Gson().toJson(inString);
		return outString;
	}
}
