package mobi.ixtevan.util.logging;

import android.util.Log;

/**
 * Error-level logger held as L's shared e() instance, tagged with the application tag.
 */
class ErrorLogger extends BaseLogger {

    /**
     * Log if {@code doLog}.
     * 
     * @param doLog
     *            should we log at all
     */
    ErrorLogger(boolean doLog, String tag) {
        super(doLog, tag);
    }

    @Override
    public void log(String message) {
        if (isLogging()) {
            Log.e(getTag(), message);
        }
    }

}
