/*
 * Writes each message at Android error level under its tag, and drops it when logging was disabled
 * at construction.
 */
package mobi.ixtevan.util.logging;

import android.util.Log;

class FactoryErrorLogger extends BaseLogger {

    FactoryErrorLogger(boolean doLog, String tag) {
        super(doLog, tag);
    }

    @Override
    public void log(String message) {
        if (isLogging()) {
            Log.e(getTag(), message);
        }
    }

}
