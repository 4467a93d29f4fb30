/*
 * Runs one HTTP GET or POST through an Apache HttpClient as an AsyncTask, built from a url,
 * parameters, headers, method, client and InquiryHandler that callers set through chained setters.
 * executeSync appends any extra parameters and calls request. request builds the HttpGet with a
 * query string or the HttpPost with a form body, adds the headers and lets the handler turn the
 * HttpResponse into an object. That object is stored and handed to the handler's parse. The url, a
 * valid method, the client and the handler must all be set before running; otherwise the getters
 * throw, executeSync records the exception, and it returns null.
 */
package mobi.ixtevan.http;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.util.logging.L;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.message.BasicNameValuePair;

/**
 * @see Inquiry
 */
public abstract class BaseInquiry extends AsyncTask<NameValuePair, Void, InquiryHandler> {

    /**
     * Holds whatever the handler's handleResponse returned for the latest request; it stays null
     * until a request completes.
     */
    private Object mResponse;

    /**
     * Holds the last exception caught by executeSync; a later successful run does not clear it.
     */
    private Exception mException;

    private InquiryHandler mResponseHandler;
    private AbstractHttpClient mProvider;
    private String mUrl;
    /**
     * Holds NameValuePair entries and is created lazily by addParam; a list given to setParameters
     * is used as is, and later addParam calls append to it.
     */
    private List mParams;
    private List mHeaders;
    /**
     * Stays zero until setMethod accepts TYPE_GET or TYPE_POST, so getMethod throws if no valid
     * method was ever set.
     */
    private int mType;

    public static final int TYPE_GET = 1;
    public static final int TYPE_POST = 2;

    public BaseInquiry() {
    }

    public BaseInquiry addParam(NameValuePair param) {
        if (mParams == null) {
            mParams = new ArrayList();
        }
        mParams.add(param);
        return this;
    }

    public Exception getException() {
        return mException;
    }

    public BaseInquiry addParam(String name, String value) {
        return addParam(new BasicNameValuePair(name, value));
    }

    public final BaseInquiry setParameters(List parameters) {
        mParams = parameters;
        return this;
    }

    protected List getParameters() {
        return mParams;
    }

    public final BaseInquiry addRequestHeader(NameValuePair header) {
        if (mHeaders == null) {
            mHeaders = new ArrayList();
        }
        mHeaders.add(header);
        return this;
    }

    public final BaseInquiry addRequestHeader(String name, String value) {
        return addRequestHeader(new BasicNameValuePair(name, value));
    }

    public final BaseInquiry setRequestHeaders(List headers) {
        mHeaders = headers;
        return this;
    }

    protected List getRequestHeaders() {
        return mHeaders;
    }

    public final BaseInquiry setResponseHandler(InquiryHandler responseHandler) {
        mResponseHandler = responseHandler;
        return this;
    }

    /**
     * Throwing here rather than returning null makes a missing handler surface as an exception,
     * which executeSync catches and stores.
     */
    protected InquiryHandler getResponseHandler() {
        if (mResponseHandler == null) {
            throw new RuntimeException("Trying to run a RequestTask without a Response Handler. Call setResponseHandler");
        }
        return mResponseHandler;
    }

    public final BaseInquiry setHttpClient(AbstractHttpClient provider) {
        mProvider = provider;
        return this;
    }

    protected AbstractHttpClient getHttpClient() {
        if (mProvider == null) {
            throw new RuntimeException("Trying to run a RequestTask without a Http Client. Call setHttpClient");
        }
        return mProvider;
    }

    public final BaseInquiry setUrl(String url) {
        mUrl = url;
        return this;
    }

    protected String getUrl() {
        if (mUrl == null) {
            throw new RuntimeException("Trying to run a RequestTask without setting a Url. Call setUrl");
        }
        return mUrl;
    }

    /**
     * Matches "post" or "get" ignoring case; null or any other word leaves the current method
     * unchanged.
     */
    public final BaseInquiry setMethod(String method) {
        if (method != null && method.equalsIgnoreCase("post")) {
            mType = TYPE_POST;
        } else  if (method != null && method.equalsIgnoreCase("get")) {
            mType = TYPE_GET;
        }
        return this;
    }

    /**
     * Any int other than TYPE_GET or TYPE_POST is ignored, so an earlier valid choice survives.
     */
    public final BaseInquiry setMethod(int method) {
        if (method == TYPE_POST || method == TYPE_GET) {
            mType = method;
        }
        return this;
    }

    protected int getMethod() {
        if (mType == TYPE_POST || mType == TYPE_GET) {
            return mType;
        }
        throw new RuntimeException("Trying to run a RequestTask without setting a method. Call setMethod");
    }

    public final Object getResponse() {
        return mResponse;
    }



    @Override
    protected InquiryHandler doInBackground(NameValuePair... params) {
        return executeSync(params);
    }

    /**
     * Does the work on the calling thread; doInBackground delegates here, so both paths behave the
     * same.
     */
    public final InquiryHandler executeSync(NameValuePair... params) {
        try {

            // Extra params are appended to mParams, so running the same inquiry twice sends the
            // first call's params again alongside the new ones.
            if (params != null && params.length != 0) {
                for (int i = 0; i < params.length; i++) {
                    addParam(params[i]);
                }
            }
            L.getInstance().log(mUrl, mParams);

            mResponse = request();

            // A null response skips parse, yet the handler is still returned, so the caller sees
            // it as a success.
            if (mResponse != null) {
                L.getInstance().log(mResponse);
                getResponseHandler().parse(mResponse);
            }
            return getResponseHandler();

        } catch (Exception e) {
            mException = e;
            L.e(e);
        }
        return null;
    }

    /**
     * Makes the request with the data set on this inquiry.
     */
    public final Object request() throws IOException {
        return request(getUrl(), getResponseHandler(), getParameters(), getRequestHeaders(), getMethod(), getHttpClient());
    }

    /**
     * Static, so it can send a request without an inquiry object; type picks the request class,
     * and any other value throws ClientProtocolException.
     */
    public static final Object request(final String url, final ResponseHandler handler, final List parameters, final List headers,
                                       final int type, final AbstractHttpClient client) throws IOException {

        HttpUriRequest request = null;
        switch (type) {
            case TYPE_GET:
                String endpoint = url;
                if (parameters != null && parameters.size() > 0) {
                    // When the url already has a query, the parameters are joined with "&". For
                    // example, "/search?q=a" with page=2 gives "/search?q=a&page=2".
                    if (!url.contains("?")) {
                        endpoint += "?";
                    } else {
                        endpoint += "&";
                    }
                    endpoint += URLEncodedUtils.format(parameters, "utf-8");
                }
                request = new HttpGet(endpoint);
                break;
            case TYPE_POST:
                HttpPost post = new HttpPost(url);
                if (parameters != null && parameters.size() > 0) {
                    // Encoded as utf-8, like the GET values above.
                    post.setEntity(new UrlEncodedFormEntity(parameters, "utf-8"));
                }
                request = post;
                break;
            default:
                throw new ClientProtocolException("Unknown TYPE! Use TYPE_GET or TYPE_POST");
        }

        // Headers are added rather than set, so repeated names are all sent.
        if (headers != null && headers.size() != 0) {
            for (int i = 0; i < headers.size(); i++) {
                request.addHeader(((NameValuePair) headers.get(i)).getName(), ((NameValuePair) headers.get(i)).getValue());
            }
        }
        // Replaces the client's retry handler with one that allows zero retries; the change stays
        // on the client object for any later request that uses it.
        client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0, false));
        // The handler's handleResponse result is returned, and request() callers store it as
        // mResponse.
        return client.execute(request, handler);
    }

    @SuppressLint("NewApi")
    public void run(final NameValuePair... params) {
        // From Honeycomb on, execute runs tasks one after another, so the thread pool executor is
        // requested there to let inquiries run in parallel.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            this.execute(params);
        } else {
            this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }
    }

}
