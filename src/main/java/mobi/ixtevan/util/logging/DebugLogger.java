package mobi.ixtevan.util.logging;

import android.util.Log;

/**
 * Debug-level logger held as L's shared d() instance, tagged with the application tag.
 */
class DebugLogger extends BaseLogger {

    /**
     * Log if {@code doLog}.
     * 
     * @param doLog
     *            should we log at all
     */
    DebugLogger(boolean doLog, String tag) {
        super(doLog, tag);
    }

    @Override
    public void log(String message) {
        if (isLogging()) {
            Log.d(getTag(), message);
        }
    }

}
