/*
 * Response handler whose result executeSync passes back through parse.
 */
package mobi.ixtevan.http;

import org.apache.http.client.ResponseHandler;

public interface InquiryHandler extends ResponseHandler{
    
    public void parse(Object response) throws Exception;

}
