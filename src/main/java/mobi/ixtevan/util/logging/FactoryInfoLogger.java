/*
 * Writes each message at Android info level under its tag, and drops it when logging was disabled
 * at construction.
 */
package mobi.ixtevan.util.logging;

import android.util.Log;

class FactoryInfoLogger extends BaseLogger {

    FactoryInfoLogger(boolean doLog, String tag) {
        super(doLog, tag);
    }
    
    @Override
    public void log(String message) {
        if (isLogging()) {
            Log.i(getTag(), message);
        }
    }

}
