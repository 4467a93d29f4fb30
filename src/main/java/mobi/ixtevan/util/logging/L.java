/*
 * Static front end to the loggers. The v, d, e and i families turn any argument into a string and
 * pass it to a shared logger for that level, created on first use. The enabled flag and tag are
 * read from FooApplication.get() only when each shared logger is built, so later changes there do
 * not reach cached instances. The create methods instead return a new logger on every call. The
 * URL-plus-parameters overloads build their text with formatRequest before logging.
 */
package mobi.ixtevan.util.logging;

import android.content.Context;

import java.util.List;

import mobi.ixtevan.space.FooApplication;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class L {

    /**
     * vLog backs both v() and getInstance(), while dLog, eLog and iLog back d(), e() and i(). Each
     * stays null until its first use.
     */
    private static Logger vLog = null;
    private static Logger dLog = null;
    private static Logger eLog = null;
    private static Logger iLog = null;

    /**
     * A null application tag selects PlainDebugLogger, which keeps the base default tag; otherwise
     * TaggedDebugLogger gets the tag. Both write with Log.d, so messages sent through v() appear
     * at debug level.
     */
    public static Logger getInstance() {
        if (vLog == null) {
            boolean doLog = FooApplication.get().doLog();
            String tag = FooApplication.get().getTag();

            if (tag == null) {
                vLog = new PlainDebugLogger(doLog);
            } else {
                vLog = new TaggedDebugLogger(doLog, tag);
            }
        }
        return vLog;
    }

    /**
     * The context is ignored; this gives the same shared instance as the no-argument form.
     */
    public static Logger getInstance(Context context) {
        return getInstance();
    }

    /**
     * The create methods do not cache. The enabled flag is read at call time, and a null tag falls
     * back to the base default.
     */
    public static Logger createV(String tag) {
        return new FactoryVerboseLogger(FooApplication.get().doLog(), tag);
    }

    public static Logger createD(String tag) {
        return new FactoryDebugLogger(FooApplication.get().doLog(), tag);
    }

    public static Logger createE(String tag) {
        return new FactoryErrorLogger(FooApplication.get().doLog(), tag);
    }

    public static Logger createI(String tag) {
        return new FactoryInfoLogger(FooApplication.get().doLog(), tag);
    }

    /**
     * All the v overloads end here, converting first and then delegating to the shared logger's
     * log(String).
     */
    public static void v(String message) {
        v().log(message);
    }

    public static void v(boolean value) {
        v(String.valueOf(value));
    }

    public static void v(char value) {
        v(String.valueOf(value));
    }

    public static void v(char[] value) {
        v(String.valueOf(value));
    }

    public static void v(double value) {
        v(String.valueOf(value));
    }

    public static void v(float value) {
        v(String.valueOf(value));
    }

    public static void v(int value) {
        v(String.valueOf(value));
    }

    public static void v(long value) {
        v(String.valueOf(value));
    }

    public static void v(Object value) {
        v(String.valueOf(value));
    }

    public static void v(char[] value, int offset, int count) {
        v(String.valueOf(value, offset, count));
    }

    /**
     * Unlike Logger.log(String, List), the URL is joined here by formatRequest and then logged as
     * plain text.
     */
    public static void v(String url, List<NameValuePair> parameters) {
        v(L.formatRequest(url, parameters));
    }

    public static void d(String message) {
        d().log(message);
    }

    public static void d(boolean value) {
        d(String.valueOf(value));
    }

    public static void d(char value) {
        d(String.valueOf(value));
    }

    public static void d(char[] value) {
        d(String.valueOf(value));
    }

    public static void d(double value) {
        d(String.valueOf(value));
    }

    public static void d(float value) {
        d(String.valueOf(value));
    }

    public static void d(int value) {
        d(String.valueOf(value));
    }

    public static void d(long value) {
        d(String.valueOf(value));
    }

    public static void d(Object value) {
        d(String.valueOf(value));
    }

    public static void d(char[] value, int offset, int count) {
        d(String.valueOf(value, offset, count));
    }

    public static void d(String url, List<NameValuePair> parameters) {
        d(L.formatRequest(url, parameters));
    }

    public static void e(String message) {
        e().log(message);
    }

    public static void e(boolean value) {
        e(String.valueOf(value));
    }

    public static void e(char value) {
        e(String.valueOf(value));
    }

    public static void e(char[] value) {
        e(String.valueOf(value));
    }

    public static void e(double value) {
        e(String.valueOf(value));
    }

    public static void e(float value) {
        e(String.valueOf(value));
    }

    public static void e(int value) {
        e(String.valueOf(value));
    }

    public static void e(long value) {
        e(String.valueOf(value));
    }

    public static void e(Object value) {
        e(String.valueOf(value));
    }

    public static void e(char[] value, int offset, int count) {
        e(String.valueOf(value, offset, count));
    }

    public static void e(String url, List<NameValuePair> parameters) {
        e(L.formatRequest(url, parameters));
    }

    public static void i(String message) {
        i().log(message);
    }

    public static void i(boolean value) {
        i(String.valueOf(value));
    }

    public static void i(char value) {
        i(String.valueOf(value));
    }

    public static void i(char[] value) {
        i(String.valueOf(value));
    }

    public static void i(double value) {
        i(String.valueOf(value));
    }

    public static void i(float value) {
        i(String.valueOf(value));
    }

    public static void i(int value) {
        i(String.valueOf(value));
    }

    public static void i(long value) {
        i(String.valueOf(value));
    }

    public static void i(Object value) {
        i(String.valueOf(value));
    }

    public static void i(char[] value, int offset, int count) {
        i(String.valueOf(value, offset, count));
    }

    public static void i(String url, List<NameValuePair> parameters) {
        i(L.formatRequest(url, parameters));
    }

    public static Logger v() {
        return getInstance();
    }

    public static Logger e() {
        return geteLog();
    }

    public static Logger d() {
        return getdLog();
    }

    public static Logger i() {
        return getiLog();
    }

    /**
     * The application tag is passed as is; if it is null, the base constructor keeps its default
     * tag.
     */
    private static Logger getdLog() {
        if (dLog == null) {
            dLog = new DebugLogger(FooApplication.get().doLog(), FooApplication.get().getTag());
        }
        return dLog;
    }

    private static Logger geteLog() {
        if (eLog == null) {
            eLog = new ErrorLogger(FooApplication.get().doLog(), FooApplication.get().getTag());
        }
        return eLog;
    }

    private static Logger getiLog() {
        if (iLog == null) {
            iLog = new InfoLogger(FooApplication.get().doLog(), FooApplication.get().getTag());
        }
        return iLog;
    }

    /**
     * Returns url unchanged when parameters is null. Otherwise it appends "?" or "&" and then the
     * form-encoded pairs. For example, "h/p" with [a=1] gives "h/p?a=1", and "h/p?x=2" gives
     * "h/p?x=2&a=1". A url that already ends in "?" still gets "&", so "h?" becomes "h?&a=1".
     */
    public static String formatRequest(String url, List<NameValuePair> parameters) {
        if (parameters == null) {
            return url;
        }
        if (!url.contains("?")) {
            // This branch runs only when the url has no "?", and it writes a fixed line through
            // the verbose shared logger before building the result.
            L.getInstance().log("url contained ?");
            // Start the query part
            url += "?";
        } else {
            // Add separator
            url += "&";
        }
        return url + URLEncodedUtils.format(parameters, "utf-8");
    }
}
