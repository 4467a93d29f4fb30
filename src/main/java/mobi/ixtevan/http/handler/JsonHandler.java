/*
 * Base for handlers that parse the body inside handleResponse itself. The body is decoded with
 * getEncoding and passed to the subclass's parse(String); then parseHeaders receives the status
 * code and all headers. The decoded string is returned, and executeSync passes it to parse again.
 */
package mobi.ixtevan.http.handler;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import mobi.ixtevan.http.InquiryHandler;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.xml.sax.SAXException;

public abstract class JsonHandler implements InquiryHandler {

    protected String getEncoding() {
        return "utf-8";
    }

    public String handleResponse(HttpResponse response) throws IOException {
        // Decoded with getEncoding, and parse runs here even for a null body.
        String encoded = response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), getEncoding());
        // The headers are read before parsing, so parseHeaders sees them even though they are only
        // used after the body has been parsed.
        Header[] headers = response.getAllHeaders();
        try {
            parse(encoded);
            // parseHeaders runs only when parse completes without throwing.
            parseHeaders(response.getStatusLine().getStatusCode(), headers);
            return encoded;
        } catch (SAXException e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Bridges the interface's Object form to the String overload; a non-String argument fails the
     * cast.
     */
    public void parse(Object content) throws SAXException, ParserConfigurationException {
        parse((String) content);
    }

    public abstract void parse(String content) throws SAXException, ParserConfigurationException;

    public abstract void parseHeaders(int status, Header[] headers);

}
