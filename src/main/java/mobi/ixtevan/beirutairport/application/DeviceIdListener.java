/*
 * Receives the outcome of the startup device registration and stores the returned device id in
 * preferences for later requests to send. Start and error events are ignored, so a failed
 * registration leaves no id, and the next ApiRequest.run registers again.
 */
package mobi.ixtevan.beirutairport.application;

import mobi.ixtevan.beirutairport.response.DeviceIdResponse;
import mobi.ixtevan.beirutairport.util.FlightPreferences;
import mobi.ixtevan.http.Inquiry;
import mobi.ixtevan.http.InquiryListener;
import mobi.ixtevan.util.logging.L;

import org.apache.http.client.ResponseHandler;

class DeviceIdListener implements InquiryListener {

	final App app;


	DeviceIdListener(final App app) {
		super();
		this.app = app;
	}

	@Override
	public void onRequestStart(final Inquiry request) {
	}

	@Override
	public void onRequestError(final Inquiry request) {

	}

	@Override
	public void onRequestDone(final Inquiry request, final ResponseHandler responseHandler) {
		final DeviceIdResponse deviceIdResponse = (DeviceIdResponse) responseHandler;
		FlightPreferences.setDeviceId(app, deviceIdResponse.deviceId);
		L.i("DEVICE ID: " + FlightPreferences.getDeviceId(app));
	}

}
