/*
 * After the localized startup, restores the session and makes sure the device is registered with
 * the API. If no device id is stored, a registration request is sent at once and DeviceIdListener
 * saves the result; otherwise the existing id is only logged.
 */
package mobi.ixtevan.beirutairport.application;

import mobi.ixtevan.beirutairport.Session;
import mobi.ixtevan.beirutairport.api.ApiRequest;
import mobi.ixtevan.beirutairport.util.FlightPreferences;
import mobi.ixtevan.space.FooAppSetup;
import mobi.ixtevan.space.FooAppSetup.Analytics;
import mobi.ixtevan.space.FooAppSetup.YesNo;
import mobi.ixtevan.util.logging.L;

@FooAppSetup(Analytics = Analytics.GoogleAnalytics, AnalyticsTrackingId = "UA-XXXXXXX-X", CrashNotificationTitle = "Beirut Airport", CrashNotificationMessage = "Sorry, something went wrong. A report was sent and we will work on it", ProjectName = "Beirut Airport", ProjectEncryptionSalt = "000000000000000", SendCrashReport = YesNo.Yes, SoftCrash = YesNo.Yes)
public class App extends LocalizedApplication {

	@Override
	public void onPostCreate() {
		super.onPostCreate();

		// Must run before any request executes, because ApiRequest.run uses the context-free
		// Session.getInstance().
		Session.getInstance(this);

		if (FlightPreferences.getDeviceId(this) == null) {

			ApiRequest.deviceInfoRequest(this).setListener(new DeviceIdListener(this)).run();

		} else {
			L.i("DEVICE ID: " + FlightPreferences.getDeviceId(this));
		}
	}

}
