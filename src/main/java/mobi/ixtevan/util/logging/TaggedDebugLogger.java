package mobi.ixtevan.util.logging;

import android.util.Log;

/**
 * Debug-level logger with a caller-given tag. A null tag falls back to BaseLogger's default.
 */
class TaggedDebugLogger extends BaseLogger {

    /**
     * Log if {@code doLog}.
     * 
     * @param doLog
     *            should we log at all
     * @param tag
     *            the tag
     */
    TaggedDebugLogger(boolean doLog, String tag) {
        super(doLog, tag);
    }

    /**
     * @see {@link Logger#log(String)}
     */
    @Override
    public void log(String message) {
        if (isLogging()) {
            Log.d(getTag(), message);
        }
    }

}
