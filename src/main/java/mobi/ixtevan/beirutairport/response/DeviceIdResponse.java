/*
 * Once the base parse has found a success status, this handler takes the device identifier from
 * the reply and stores it in a public field.
 */
package mobi.ixtevan.beirutairport.response;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceIdResponse extends ResponseHandler {

	public DeviceIdResponse(Context _context) {
		super(_context);
	}
	public String deviceId;

	@Override
	public void parseExtras(JSONObject json) {
		try {
			// Reads from the root document, so the path is root.device.deviceid. A missing object
			// or key throws JSONException, which is rethrown unchecked.
			deviceId = json.getJSONObject("device").getString("deviceid");
		} catch (JSONException e) {
			throw DeviceIdResponse.<RuntimeException>sneakyThrow(e);
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
