/*
 * Drives the dialogs of an SMS request: the progress dialog is shown at start and dismissed on
 * error or completion, and the parsed reply is shown in an alert. A successful reply also marks
 * the flight as followed and disables the SMS button.
 */
package mobi.ixtevan.beirutairport;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import mobi.ixtevan.http.Inquiry;
import mobi.ixtevan.http.InquiryListener;

import org.apache.http.client.ResponseHandler;

class SmsInquiryListener implements InquiryListener {

	final SendSmsClickListener owner;
	private final ProgressDialog progressDialog;

	SmsInquiryListener(final SendSmsClickListener sendSmsClickListener, final ProgressDialog progressDialog) {
		this.owner = sendSmsClickListener;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onRequestStart( final Inquiry inquiry ){
		progressDialog.setMessage("Loading...");
		progressDialog.show();
	}

	@Override
	public void onRequestError(final Inquiry inquiry) {
		progressDialog.dismiss();
	}

	@Override
	public void onRequestDone(final Inquiry inquiry, final ResponseHandler responseHandler ){

		// The cast relies on SendSmsClickListener having set a SmsResponseHandler on the same
		// request.
		SmsResponseHandler rh = (SmsResponseHandler) responseHandler;
		progressDialog.dismiss();
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.owner.flightActivity.context );
		builder.setIcon(android.R.drawable.ic_dialog_info);
		
		// Removes newlines and pairs of spaces, so "a   b" (three spaces) becomes "a b".
		String msg = rh.message.replace("\n", "").replace("  ", "");
		
		// This exact server text, with its leading non-breaking space, is replaced by a fixed
		// daily-limit message.
		if (msg.equals("\u00A0Your Mobile # already Inserted before this day") ){
			builder.setMessage("You have reached your limit of 3 messages for today");
			builder.setTitle("Sorry...");
		}else{
			// Only a successful reply passes the flight to addFollowedFlight and locks the button;
			// a failure just shows the reply.
			if (rh.success) {
				FlightActivity.addFollowedFlight(owner.owner.flightActivity.context, owner.owner.flightActivity.flight);
				owner.owner.flightActivity.smsButton.setText("Sms Requested");
				owner.owner.flightActivity.smsButton.setEnabled(false);
			}
			builder.setTitle(rh.title);
			builder.setMessage(msg);
		}
		// The button label also comes from the server, or is "OK" when parsing failed.
		builder.setPositiveButton(rh.button, new ResultClickListener(this) );
		builder.show();
	}

}
