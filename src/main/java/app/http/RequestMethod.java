package app.http;

/**
 * The HTTP methods that HttpClientHelper can execute.
 */
public enum RequestMethod {
    GET, POST
}
