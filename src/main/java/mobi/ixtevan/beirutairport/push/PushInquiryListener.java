/*
 * Handles the result of the push-token request, storing the push time in FlightPreferences only
 * when the response reports success. Start and error events change nothing.
 */
package mobi.ixtevan.beirutairport.push;

import android.content.Context;

import mobi.ixtevan.beirutairport.util.FlightPreferences;
import mobi.ixtevan.http.Inquiry;
import mobi.ixtevan.http.InquiryListener;

import org.apache.http.client.ResponseHandler;

class PushInquiryListener implements InquiryListener {
	private final Context context;

	PushInquiryListener(Context context) {
		this.context = context;
	}
	
	public void onRequestStart(Inquiry inquiry) {

	}
	
	public void onRequestError(Inquiry inquiry) {
		
	}
	
	/**
	 * Because only success records the push, an error or an unsuccessful response leaves the push
	 * time as clearPushTime left it after registration.
	 */
	public void onRequestDone(Inquiry inquiry, ResponseHandler handler) {
		// Assumes the request was built with a response.ResponseHandler; any other handler type throws
		// ClassCastException here.
		mobi.ixtevan.beirutairport.response.ResponseHandler response = (mobi.ixtevan.beirutairport.response.ResponseHandler) handler;
		if(response.isSuccess()) {
			FlightPreferences.recordPush(this.context);
		}
	}
}
