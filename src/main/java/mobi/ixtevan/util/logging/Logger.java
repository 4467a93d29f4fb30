/*
 * Contract for a level-bound logger: a changeable tag, an enabled flag, and log overloads for
 * primitives, objects, character ranges and URL-plus-parameters text.
 */
package mobi.ixtevan.util.logging;

import java.util.List;

import org.apache.http.NameValuePair;

public interface Logger {

    String getTag();

    void setTag(String tag);

    boolean isLogging();

    void log(boolean message);

    void log(char message);

    void log(char[] message);

    void log(double message);

    void log(float message);

    void log(int message);

    void log(long message);

    void log(Object message);

    /**
     * In this package BaseLogger routes every other overload through this method, so implementing
     * it alone defines where output goes.
     */
    void log(String message);

    void log(char[] message, int offset, int count);

    void log(String url, List<NameValuePair> parameters);

}
