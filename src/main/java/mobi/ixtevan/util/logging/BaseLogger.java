/*
 * Shared base for the level loggers. Each typed log overload turns its argument into text with
 * String.valueOf and forwards it to log(String), which each subclass implements. That method
 * decides whether anything is written, using a flag fixed at construction, and where, using a tag
 * that can be changed later.
 */
package mobi.ixtevan.util.logging;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

abstract class BaseLogger implements Logger {

    private boolean logging = false;
    /**
     * Default tag. It is kept when the constructor gets a null tag or the one-argument constructor
     * is used, but setTag stores null as given.
     */
    private String tag = "shush";

    protected BaseLogger(boolean logging, String tag) {
        this.logging = logging;
        if (tag != null) {
            this.tag = tag;
        }
    }

    protected BaseLogger(boolean logging) {
        this.logging = logging;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean isLogging() {
        return logging;
    }

    @Override
    public void log(boolean value) {
        log(String.valueOf(value));
    }

    @Override
    public void log(char value) {
        log(String.valueOf(value));
    }

    @Override
    public void log(char[] value) {
        log(String.valueOf(value));
    }

    @Override
    public void log(double value) {
        log(String.valueOf(value));
    }

    @Override
    public void log(float value) {
        log(String.valueOf(value));
    }

    @Override
    public void log(int value) {
        log(String.valueOf(value));
    }

    @Override
    public void log(long value) {
        log(String.valueOf(value));
    }

    @Override
    public void log(Object value) {
        log(String.valueOf(value));
    }

    @Override
    public void log(char[] value, int offset, int count) {
        log(String.valueOf(value, offset, count));
    }

    @Override
    public void log(String url, List<NameValuePair> parameters) {
        // With null parameters the URL is logged unchanged. Otherwise the separator depends on
        // what is already there: "a" with [y=2] gives "a?y=2", "a?x=1" gives "a?x=1&y=2", and "a?"
        // gives "a?y=2".
        if (parameters != null) {
            // Add separator if necessary
            if (!url.contains("?")) {
                url += "?";
            } else if (!url.endsWith("?")) {
                url += "&";
            }
            // The parameters are form-encoded as UTF-8 pairs joined by "&". A null url with
            // non-null parameters fails at contains before reaching here.
            url += URLEncodedUtils.format(parameters, "utf-8");
        }
        log(url);
    }

}
