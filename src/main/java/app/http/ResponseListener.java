/*
 * Callback contract: alwaysDo runs first, then onSuccess or onFailure.
 */
package app.http;

/**
 *  define a generic callback
 */
public interface ResponseListener {

    public void alwaysDo();

    public void onSuccess(String content, int statusCode, String reasonPhrase);

    public void onFailure(int statusCode, String reasonPhrase);
}
