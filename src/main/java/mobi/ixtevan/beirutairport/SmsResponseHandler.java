/*
 * Reads the SMS server's JSON reply into four public fields that SmsInquiryListener shows to the
 * user.
 */
package mobi.ixtevan.beirutairport;

import mobi.ixtevan.http.handler.JsonHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SmsResponseHandler extends JsonHandler{

	
	public boolean success;
	public String message;
	public String title;
	public String button;
	
	/**
	 * Headers and response code are ignored; only the body matters.
	 */
	@Override
	public void parseHeaders(int responseCode, Header[] headers)
	{
		
	}	

	@Override
	public void parse(final String body)
	{
		JSONObject entry;
		try
		{
			entry = new JSONObject(body);
			// Any missing key or wrong type throws JSONException, and the catch then overwrites
			// all four fields, including those already read.
			success = entry.getBoolean( "success" );
			message = entry.getString( "message" );
			title = entry.getString( "title" );
			button = entry.getString( "button" );

		}
		catch( JSONException ex )
		{
			// The fallback values keep SmsInquiryListener from getting null title, message or
			// button.
			ex.printStackTrace();
			success = false;
			message = "Error no response";
			title = "Sorry...";
			button = "OK";
		}
	}
}
