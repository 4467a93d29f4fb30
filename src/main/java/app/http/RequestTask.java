package app.http;

import java.util.ArrayList;

public class RequestTask extends Response {

    /**
     * Copied into each new HttpClientHelper at execute time; disabling after execute has no effect
     * on that request.
     */
    Boolean loggingEnabled = true;

    /*
        default constructor
    */
    public RequestTask(){}


    public void disableLogging(){
        this.loggingEnabled = false;
    }

    /*
        Runs the request on the calling thread and dispatches the result to the callback
    */
    public void execute(String url, ArrayList headers, ArrayList params, ResponseListener callback){

        // define callback function
        this.listener = callback;

        // A fresh helper per call, so disabling logging on one task does not affect other tasks.
        final HttpClientHelper httpClientHelper = new HttpClientHelper();

        if(!this.loggingEnabled){
            httpClientHelper.disableLogging();
        }

        // The runnable is run directly, not on a new thread, so this call blocks until the
        // callback has been dispatched.
        new RequestRunnable(this, httpClientHelper, url, headers, params).run();
    }

}
