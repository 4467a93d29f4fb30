/*
 * Writes each message at Android debug level under its tag, and drops it when logging was disabled
 * at construction.
 */
package mobi.ixtevan.util.logging;

import android.util.Log;

class FactoryDebugLogger extends BaseLogger {

    FactoryDebugLogger(boolean doLog, String tag) {
        super(doLog, tag);
    }

    @Override
    public void log(String message) {
        if (isLogging()) {
            Log.d(getTag(), message);
        }
    }

}
