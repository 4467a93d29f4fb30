/*
 * Reads Java-serialized objects stored as key.dat files in the app's private cache directory.
 */
package mobi.ixtevan.beirutairport.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

public final class ObjectCache {

	public static Object read(Context context, String key) {
		File cacheFile = cacheFile(context,key);
		// Stays null when the file is missing, unreadable or cannot be deserialized, because every
		// exception and error is caught and only printed. Callers must handle null and cast the
		// result themselves.
		Object result = null;
		try (FileInputStream fis = new FileInputStream(cacheFile)) {
			ObjectInputStream in = new ObjectInputStream(fis);
			result = in.readObject();
			in.close();
		} catch (Exception ioe){
			ioe.printStackTrace();
		} catch(Error e){ 
			e.printStackTrace();
		}
		return result;
	}

	private static File cacheFile(Context context, String key) {
		// Using the application context keeps the directory the same whatever context is passed
		// in.
		return new File(context.getApplicationContext().getDir("cache",
				Context.MODE_PRIVATE), key + ".dat");
	}
}
