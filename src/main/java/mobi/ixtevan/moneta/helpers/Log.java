package mobi.ixtevan.moneta.helpers;

/**
 * Logging for the caches, handed on to the Android log.
 */
public class Log {

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
