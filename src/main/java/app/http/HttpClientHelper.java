/*
 * Sends HTTP requests with the Apache client and packs the outcome into a Response. sendGet, the
 * public entry, passes the method, URL and raw lists of NameValuePair headers and params to
 * executeRequest. executeRequest builds a GET with a query string or a POST with a form body.
 * sendRequest then runs the request on a fresh client and copies the status code, reason phrase
 * and body. Any exception, checked or not, reaches the caller undeclared through rethrow, and
 * loggingEnabled, on by default, controls whether the full GET URL is logged.
 */
package app.http;

import android.util.Log;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpClientHelper{

    /**
     * Checked only on the GET path; once disableLogging clears it, the URL with its query string
     * is no longer written to the debug log.
     */
    Boolean loggingEnabled = true;

    private int defaultLimit = 8048;

    public HttpClientHelper() {

    }

    public void disableLogging(){
        this.loggingEnabled = false;
    }

    /**
     * Both lists are raw, and every element is cast to NameValuePair, so any other element type
     * fails with ClassCastException, which leaves through rethrow like any other error. Null
     * headers or null or empty params add nothing to the request.
     */
    private Response executeRequest(RequestMethod method, String url, ArrayList headers, ArrayList params){
        try {
            Response result = null;

            switch(method)
            {
                case GET:

                    String paramString = "";
                    if (params != null && !params.isEmpty()){
                        paramString +="?";
                        for(Object p : params)
                        {
                            NameValuePair param = (NameValuePair) p;

                            String encodedNameValue = param.getName() + "=" + URLEncoder.encode(param.getValue(), "UTF-8");

                            // A length of 1 means only the "?" is present, so the first pair goes
                            // in without a separator. Example: params (q, "a b") and (n, "1") give
                            // "?q=a+b&n=1", because values are form-encoded as UTF-8 and a space
                            // becomes "+".
                            if(paramString.length() > 1) {
                                paramString += "&" + encodedNameValue;
                            }
                            else{
                                paramString += encodedNameValue;
                            }
                        }
                    }
                    HttpGet request = new HttpGet(url + paramString);

                    if(this.loggingEnabled){
                        Log.d("FooLib/URL", url + paramString);
                    }


                    if(headers != null){
                        for(Object h : headers){
                            NameValuePair header = (NameValuePair) h;
                            request.addHeader(header.getName(), header.getValue());
                        }
                    }

                    result = this.sendRequest(request, url);
                    break;

                case POST:
                    HttpPost postRequest = new HttpPost(url);

                    if(headers != null) {
                        for (Object h : headers) {
                            NameValuePair header = (NameValuePair) h;
                            postRequest.addHeader(header.getName(), header.getValue());
                        }
                    }

                    // With null or empty params the POST has no body; otherwise the pairs are
                    // form-encoded as UTF-8 into the body rather than the URL.
                    if (params != null && !params.isEmpty()) {
                        postRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                    }

                    result = this.sendRequest(postRequest, url);
                    break;


            }
            return result;
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only tells the compiler this path ends, so
            // no return value is needed after the catch.
            throw rethrow(thrown);
        }
    }


    /*
        sends the request and collects status code, reason phrase and body
     */
    private Response sendRequest(HttpUriRequest request, String url) throws IOException {
        // Fields not set below keep the Response defaults, so a reply without an entity yields
        // empty content.
        Response result = new Response();

        HttpParams httpParameters = new BasicHttpParams();
        httpParameters.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
        // A new client per request, forcing HTTP/1.1; its connections are closed when the request ends.
        HttpClient client= new DefaultHttpClient(httpParameters);

        try {

            HttpResponse response = client.execute(request);

            result.setStatusCode(response.getStatusLine().getStatusCode());
            result.setReasonPhrase(response.getStatusLine().getReasonPhrase());

            HttpEntity entity = response.getEntity();
            if(entity != null){
                // EntityUtils reads the whole body into memory and decodes it with the charset
                // from the Content-Type header, falling back to ISO-8859-1.
                result.setContent(EntityUtils.toString(entity));
            }
        } catch(Exception e ){
            throw e;
        } finally {
            // Runs on success and failure alike; because the body is read inside the try, the
            // stream is consumed before the connection manager shuts down.
            client.getConnectionManager().shutdown();
        }
        return result;
    }


    /*
        public methods
     */
    public Response sendGet(String url, ArrayList headers, ArrayList params){
        // Always uses GET, so params become the query string.
        return executeRequest(RequestMethod.GET, url, headers, params);
    }

    // rethrows any exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, and T is inferred as RuntimeException
        // at the call site, so a checked exception such as IOException is thrown as is, neither
        // declared nor wrapped.
        throw (T) thrown;
    }


}
