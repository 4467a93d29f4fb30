/*
 * Callbacks an Inquiry fires when a request starts, succeeds or fails.
 */
package mobi.ixtevan.http;

import org.apache.http.client.ResponseHandler;

public interface InquiryListener {
    public void onRequestStart(Inquiry inquiry);

    public void onRequestDone(Inquiry inquiry, ResponseHandler response);

    public void onRequestError(Inquiry inquiry);
}
