package mobi.ixtevan.util.logging;

import android.util.Log;

/**
 * Info-level logger held as L's shared i() instance with the application tag.
 */
class InfoLogger extends BaseLogger {

    /**
     * Log if {@code doLog}.
     * 
     * @param doLog
     *            should we log at all
     */
    InfoLogger(boolean doLog, String tag) {
        super(doLog, tag);
    }

    @Override
    public void log(String message) {
        if (isLogging()) {
            Log.i(getTag(), message);
        }
    }

}
