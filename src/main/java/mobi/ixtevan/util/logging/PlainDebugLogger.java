package mobi.ixtevan.util.logging;

import android.util.Log;

/**
 * Debug-level logger under BaseLogger's default tag, since this constructor never sets one.
 */
class PlainDebugLogger extends BaseLogger {

    /**
     * Log if {@code doLog}.
     * 
     * @param doLog
     *            should we log at all
     */
    PlainDebugLogger(boolean doLog) {
        super(doLog);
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
