/*
 * Contract for a source of app update information. An implementation supplies, for a Context, a
 * request type, a link and a list of parameters, and turns returned text into an UpdateResult
 * through parse. UpdateResult holds the availability and forced-upgrade flags, a message, a title
 * and an update link, all set once in its constructor and exposed only through getters.
 */
package mobi.ixtevan.util.updatecheck;

import android.content.Context;

import java.util.List;

import org.apache.http.NameValuePair;

public interface UpdateProvider {

    public static class UpdateResult {
        private boolean mUpdateAvailable;
        private boolean mForceUpgrade;
        private String mMessage;
        private String mMessageTitle;
        private String mUpdateLink;

        public UpdateResult(boolean updateAvailable, boolean forceUpgrade,
                String message, String messageTitle, String link) {
            mUpdateAvailable = updateAvailable;
            mForceUpgrade = forceUpgrade;
            mMessage = message;
            mMessageTitle = messageTitle;
            mUpdateLink = link;
        }

        public boolean isUpdateAvailable() {
            return mUpdateAvailable;
        }

        /**
         * Returns the forceUpgrade value passed to the constructor.
         */
        public boolean isUpdateRequired() {
            return mForceUpgrade;
        }

        public String getMessage() {
            return mMessage;
        }

        public String getMessageTitle() {
            return mMessageTitle;
        }

        public String getUpdateLink() {
            return mUpdateLink;
        }
    }

    public abstract int getRequestType(Context context);

    public abstract String getLink(Context context);

    /**
     * Returned as NameValuePair items, the same type the logging classes form-encode onto a URL.
     */
    public abstract List<NameValuePair> getParameters(Context context);

    public abstract UpdateResult parse(Context context, String data);

}
