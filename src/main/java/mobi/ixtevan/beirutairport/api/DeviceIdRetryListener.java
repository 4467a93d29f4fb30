/*
 * Stands in as the listener of the device registration that ApiRequest.run sends when no device id
 * is stored. Start and error events are passed on to the listener of the waiting request. On
 * success the returned id is saved and the waiting request runs again with its original arguments.
 */
package mobi.ixtevan.beirutairport.api;

import mobi.ixtevan.beirutairport.response.DeviceIdResponse;
import mobi.ixtevan.beirutairport.util.FlightPreferences;
import mobi.ixtevan.http.Inquiry;
import mobi.ixtevan.http.InquiryListener;
import mobi.ixtevan.util.logging.L;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;

class DeviceIdRetryListener implements InquiryListener {

	final ApiRequest	request;
	private final NameValuePair[] originalParams;

	DeviceIdRetryListener(final ApiRequest request, final NameValuePair[] originalParams) {
		super();
		this.request = request;
		this.originalParams = originalParams;
	}

	@Override
	public void onRequestStart(final Inquiry request) {
		this.request.getListener().onRequestStart(this.request);
	}

	@Override
	public void onRequestError(final Inquiry request) {
		this.request.getListener().onRequestError(this.request);
	}

	@Override
	public void onRequestDone(final Inquiry request, final ResponseHandler responseHandler) {

		final mobi.ixtevan.beirutairport.response.ResponseHandler response = (mobi.ixtevan.beirutairport.response.ResponseHandler) responseHandler;
		// A failed registration ends the waiting request with onRequestError and does not retry.
		if (response.isSuccess()) {
			// The double cast holds because DeviceIdResponse extends ResponseHandler.
			final DeviceIdResponse deviceIdResponse = (DeviceIdResponse) responseHandler;
			FlightPreferences.setDeviceId(ApiRequest.appContext, deviceIdResponse.deviceId);
			L.i("DEVICE ID: " + FlightPreferences.getDeviceId(ApiRequest.appContext));
			// The id is saved before this rerun, so ApiRequest.run now finds it and sends the
			// request instead of registering again.
			this.request.run(originalParams);
		} else {
			this.request.getListener().onRequestError(this.request);
		}

	}
}
