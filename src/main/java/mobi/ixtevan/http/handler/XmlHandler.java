/*
 * SAX handler base for XML responses. At each start tag it resets a text buffer and calls
 * shushStart, characters appends to that buffer, and each end tag calls shushEnd, where subclasses
 * read the text through get, getBoolean, getInt or getLong. parse hands the body string, this
 * handler and getEncoding to XmlInquiry.parse, which drives these callbacks.
 */
package mobi.ixtevan.http.handler;

import java.io.IOException;

import mobi.ixtevan.http.InquiryHandler;
import mobi.ixtevan.http.impl.XmlInquiry;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public abstract class XmlHandler extends DefaultHandler implements InquiryHandler {

    public abstract void shushStart(String uri, String localName, String name, Attributes attributes);

    public abstract void shushEnd(String uri, String localName, String name);

    private static final String TRUE_DIGIT = "1";
    private static final String TRUE_WORD = "true";

    /**
     * Holds only the text seen since the most recent start tag, so in a parent's shushEnd it
     * contains text from its last child onward, not the parent's whole content.
     */
    private StringBuilder builder;

    protected String get() {
        return builder != null ? builder.toString() : null;
    }

    protected boolean getBoolean() {
        return getBoolean(false);
    }

    /**
     * Only "1" or "true" in any case count as true, and any other text, such as "yes", gives
     * false. The default is returned only before any start tag has created the buffer.
     */
    protected boolean getBoolean(boolean defaultValue) {
        try {
            if (builder != null) {
                if (builder.toString().equalsIgnoreCase(TRUE_DIGIT) || builder.toString().equalsIgnoreCase(TRUE_WORD)) {
                    return true;
                } else {
                    return false;
                }

            }
        } catch (Exception e) {}
        return defaultValue;
    }

    protected int getInt() {
        return getInt(0);
    }

    /**
     * Falls back to the default when there is no buffer or the text does not parse. For example,
     * "42" gives 42, while "4.2" or " 42" give defaultValue.
     */
    protected int getInt(int defaultValue) {
        try {
            if (builder != null) {
                return Integer.parseInt(builder.toString());
            }
        } catch (Exception e) {}
        return defaultValue;
    }

    protected long getLong() {
        return getLong(0);
    }

    /**
     * Works like getInt but with Long.parseLong, so values beyond the int range, such as
     * "3000000000", still parse.
     */
    protected long getLong(long defaultValue) {
        try {
            if (builder != null) {
                return Long.parseLong(builder.toString());
            }
        } catch (Exception e) {}
        return defaultValue;
    }

    @Override
    public final void characters(char ch[], int start, int length) {
        builder.append(ch, start, length);
    }

    @Override
    public final void startElement(String uri, String localName, String name, Attributes attributes) {
        // A fresh buffer per element keeps text from sibling elements apart.
        builder = new StringBuilder();
        shushStart(uri, localName, name, attributes);
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        shushEnd(uri, localName, name);
    }

    protected String getEncoding() {
        return "utf-8";
    }

    public String handleResponse(HttpResponse response) throws IOException {
        return response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), "UTF-8");
    }

    /**
     * Expects the string that handleResponse returned; a non-String value fails the cast.
     */
    public void parse(Object result) {
        XmlInquiry.parse((String) result, this, getEncoding());
    }

}
