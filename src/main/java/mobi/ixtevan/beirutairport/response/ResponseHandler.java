/*
 * Parses a JSON reply whose root holds a response object with status and show fields, plus
 * optional finish, errorcode, messagetitle and message fields, and records them in fields. parse
 * is final, so subclasses hook in through parseExtras. parseExtras runs only when status equals
 * success, and it receives the whole root object. Header parsing does nothing here.
 */
package mobi.ixtevan.beirutairport.response;

import android.content.Context;

import mobi.ixtevan.http.handler.JsonHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHandler extends JsonHandler {

	private boolean showMessage = false;
	private String message = "";
	private String messageTitle = "";
	private String errorCode;
	private boolean success=false;
	private boolean finished = false;

	public ResponseHandler(Context _context) {

	}


	public boolean isSuccess() {
		return success;
	}
	
	@Override
	public void parseHeaders(int statusCode, Header[] headers){
		
		
	}
	
	public void parseExtras(JSONObject json){
		
	}

	@Override
	public final void parse(String data) {
		try {
			JSONObject json = new JSONObject(data);
			
			JSONObject response = json.getJSONObject("response");

			String status = response.getString("status");
			// Only the string "true" counts as finished. A missing key falls back to "false".
			finished = response.optString("finish","false").equals("true");
			
			errorCode = response.optString("errorcode", null);
			
			if (status.equals("success"))
				success = true;
			else
				success = false;

			// show is required: a missing key throws, so the whole parse fails even when the
			// status is success, and parseExtras never runs.
			String show = response.getString("show");
			showMessage = show.equals("true");
			if (showMessage) {
				messageTitle = response.optString("messagetitle", "");
				message = response.optString("message", "");
			}
			// extras are read from the whole document, not only the "response" object
			if(success)
				parseExtras(json);
		} catch (JSONException e) {
			// The explicit type argument makes T a RuntimeException, so the compiler needs no
			// throws clause. The original JSONException still propagates unchanged.
			throw ResponseHandler.<RuntimeException>sneakyThrow(e);
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
	
}
