/*
 * Adds an optional listener to BaseInquiry and calls it on the UI thread before the request and
 * after it finishes.
 */
package mobi.ixtevan.http;

public class Inquiry extends BaseInquiry {

    private InquiryListener mListener;

    public final Inquiry setListener(final InquiryListener listener) {
        mListener = listener;
        return this;
    }

    public InquiryListener getListener(){
        return mListener;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();

        if (mListener != null) {
            mListener.onRequestStart(this);
        }

    }

    @Override
    protected final void onPostExecute(InquiryHandler result) {
        super.onPostExecute(result);

        // A null result means executeSync caught an exception, which getException then returns.
        if (mListener != null) {
            if (result == null) {
                mListener.onRequestError(this);
            } else {
                mListener.onRequestDone(this, getResponseHandler());
            }

        }


    }

}
