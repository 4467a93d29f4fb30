/*
 * Holds one request's outcome and delivers it to listener. setStatusCode also derives success, so
 * the status must be set before dispatch, and listener must be non-null by then.
 */
package app.http;

public class Response {

    //define callback to listen
    public ResponseListener listener;

    /**
     * Derived only in setStatusCode; it starts false, so dispatching before any status is set
     * reports a failure with status 0.
     */
    private Boolean success = false;
    private String content = "";
    private int statusCode = 0;
    private String reasonPhrase = "";


    /*
        always calls alwaysDo, then dispatches the onSuccess or onFailure callback
    */
    public void dispatch(){

        this.listener.alwaysDo();

        if(this.success){
            this.listener.onSuccess(this.content, this.statusCode, this.reasonPhrase);
        }
        else{
            this.listener.onFailure(this.statusCode, this.reasonPhrase);
        }

    }

    /*
        getters and setters
    */
    public String getContent() {
        return content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        // Only exactly 200 counts as success: 201 or 204 go to onFailure, as does the 999 that
        // RequestRunnable sets on an exception.
        this.success = statusCode == 200;
    }

    public void setReasonPhrase(String reasonPhrase) {
        this.reasonPhrase = reasonPhrase;
    }
}
