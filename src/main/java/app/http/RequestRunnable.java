package app.http;

import java.util.ArrayList;

/**
 * Fetches with a GET and copies the outcome into the owning task, then dispatches exactly once,
 * whether the request succeeded or threw.
 */
class RequestRunnable implements Runnable {

    // the task that receives the result
    final RequestTask owner;
    private final HttpClientHelper client;
    private final String url;
    private final ArrayList headers;
    private final ArrayList params;

    RequestRunnable(RequestTask owner, HttpClientHelper client, String url, ArrayList headers,  ArrayList params) {
        this.owner = owner;
        this.client = client;
        this.url = url;
        this.headers = headers;
        this.params = params;
    }

    @Override
    public void run() {
        try{
            // executes the request
            Response response = client.sendGet(this.url, this.headers, this.params);

            //passes data to the owning task to be dispatched
            this.owner.setContent(response.getContent());
            // Status is set before the reason phrase; setStatusCode also decides success, so it
            // must run for every outcome.
            this.owner.setStatusCode(response.getStatusCode());
            this.owner.setReasonPhrase(response.getReasonPhrase());

        }
        // if anything goes wrong
        catch (Exception e) {
            // 999 is not 200, so this always marks the task as failed and routes to onFailure with
            // the exception text.
            this.owner.setStatusCode(999);
            this.owner.setReasonPhrase(e.toString());
        }

        //dispatch callback
        owner.dispatch();
    }


}
