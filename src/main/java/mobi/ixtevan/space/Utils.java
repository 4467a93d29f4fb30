/*
 * Reads values from the application's manifest meta-data. getMetaData fetches the bundle through
 * the PackageManager, and each getter falls back to the caller's default when the bundle or the
 * key is missing.
 */
package mobi.ixtevan.space;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's meta-data values from the manifest.
 */
public class Utils {

	private static Bundle getMetaData(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return info.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			// A package that cannot be found yields null, which the getters treat like an absent
			// key.
			return null;
		}
	}

	public static String getMetaProperty_String(Context context, String key, String defaultValue) {
		Bundle metaData = getMetaData(context);
		if (metaData == null || !metaData.containsKey(key))
			return defaultValue;
		// String.valueOf turns a value of any type into text; an integer 5 becomes "5".
		return String.valueOf(metaData.get(key));
	}

	public static boolean getMetaProperty_Boolean(Context context, String key, boolean defaultValue) {
		Bundle metaData = getMetaData(context);
		if (metaData == null || !metaData.containsKey(key))
			return defaultValue;
		// Bundle.getBoolean also returns the default when the key holds a value that is not a
		// boolean.
		return metaData.getBoolean(key, defaultValue);
	}
}
