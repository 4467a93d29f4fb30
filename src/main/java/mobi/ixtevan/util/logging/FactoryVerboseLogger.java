/*
 * Writes each message at Android verbose level under its tag, and drops it when logging was
 * disabled at construction.
 */
package mobi.ixtevan.util.logging;

import android.util.Log;

class FactoryVerboseLogger extends BaseLogger {

    FactoryVerboseLogger(boolean doLog, String tag) {
        super(doLog, tag);
    }

    @Override
    public void log(String message) {
        if (isLogging()) {
            Log.v(getTag(), message);
        }
    }

}
