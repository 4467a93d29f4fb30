/*
 * Reads the body as a utf-8 string in handleResponse, then parse turns that string into a generic
 * Gson tree held for getResult.
 */
package mobi.ixtevan.http.handler;

import com.google.gson.Gson;

import java.io.IOException;

import mobi.ixtevan.http.InquiryHandler;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * Parses the Json object from the response. Depends on Gson.
 */
public class GsonHandler implements InquiryHandler {

    Object object;

    public GsonHandler() {
        super();
    }

    public Object getResult() {
        return object;
    }

    protected String getEncoding() {
        return "utf-8";
    }

    public String handleResponse(HttpResponse response) throws IOException {
        return response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), getEncoding());
    }

    public void parse(Object result) {
        // With Object.class, Gson yields maps, lists, strings, doubles or booleans; a null string
        // gives a null result.
        object = new Gson().fromJson((String) result, Object.class);
    }

}
