/*
 * Keeps the response body as a string decoded with the chosen encoding, UTF-8 by default; parse
 * adds nothing, so getResponse returns the raw text.
 */
package mobi.ixtevan.http.handler;

import java.io.IOException;

import mobi.ixtevan.http.InquiryHandler;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class BasicHandler implements InquiryHandler {

    private String mEncoding;
    private String mResponse;


    public BasicHandler() {
        this("UTF-8");
    }

    public BasicHandler(String encoding) {
        mEncoding = encoding;
    }

    @Override
    public String handleResponse(HttpResponse response) throws IOException {
        // A response without an entity stores and returns null instead of reading a body.
        mResponse = response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), mEncoding);
        return mResponse;
    }

    /**
     * Does nothing; the raw response is kept by {@link #handleResponse}.
     */
    public void parse(Object response) {

    }


    public String getResponse() {
        return mResponse;
    }

}
