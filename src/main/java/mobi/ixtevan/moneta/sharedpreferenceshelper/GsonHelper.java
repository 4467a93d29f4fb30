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

		List list = new Gson().fromJson(inString, listType);
		return list;
	}

	public String listToJSON(List list) 
	{
		String outString = new Gson().toJson(list);
		return outString;
	}

	public Object objectFromJSON(String inString, Class objectClass) 
	{
		Object object = new Gson().fromJson(inString, objectClass);
		return object;
	}

	public String objectToJSON(Object object) 
	{
		String outString = new Gson().toJson(object);
		return outString;
	}
}
