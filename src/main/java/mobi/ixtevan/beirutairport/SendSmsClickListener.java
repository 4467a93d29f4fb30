/*
 * Handles the send button of the SMS dialog: it checks the entered number, then posts it with the
 * flight's SMS id to the feed server's receivesms.php, with a progress dialog. A
 * SmsResponseHandler parses the reply, and a SmsInquiryListener shows it. An invalid number gets
 * an alert instead, and no request is sent.
 */
package mobi.ixtevan.beirutairport;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.http.Inquiry;

import org.apache.http.NameValuePair;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class SendSmsClickListener implements DialogInterface.OnClickListener {
	
	
	private final ProgressDialog progressDialog;
	private final EditText phoneField;
	final SmsButtonListener owner;

	SendSmsClickListener(final SmsButtonListener smsButtonListener, final EditText phoneField, final ProgressDialog progressDialog) {
		this.owner = smsButtonListener;
		this.phoneField = phoneField;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onClick(final DialogInterface dialog, int which) {
		
		// Hide the keyboard
		InputMethodManager imm = (InputMethodManager) owner.flightActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(phoneField.getApplicationWindowToken(), 0);

		// Kept on the flight activity, where the rest of the SMS flow reads it.
		owner.flightActivity.phoneNumber = phoneField.getEditableText().toString();
		
		// The length check counts characters before the leading zero is removed; example:
		// "01234567" has 8, passes, and is sent as "1234567".
		if ( (owner.flightActivity.phoneNumber.length() <= 8 ) 
				&& (owner.flightActivity.phoneNumber.length()>=7 ) ){
			
			
			if ( owner.flightActivity.phoneNumber.startsWith( "0" ) )
				owner.flightActivity.phoneNumber = owner.flightActivity.phoneNumber.substring( 1 );
			
			final Inquiry inquiry = new Inquiry();
			inquiry.setHttpClient(new DefaultHttpClient());
			inquiry.setMethod(Inquiry.TYPE_POST);
			// Same base address as the flight feed: the flightinfo.url property or the default.
			inquiry.setUrl(System.getProperty("flightinfo.url", "http://flightinfo.example/data/") + "receivesms.php");
			List<NameValuePair> listParam = new ArrayList<NameValuePair>();
			listParam.add(new BasicNameValuePair("phone", owner.flightActivity.phoneNumber ));
			// smsId is the flight's identifier for the SMS service, not its flight number.
			listParam.add(new BasicNameValuePair("flight", owner.flightActivity.flight.smsId ));

			inquiry.setParameters(listParam);
			inquiry.setResponseHandler(new SmsResponseHandler());
			inquiry.setListener( new SmsInquiryListener(this, progressDialog) );
			// The listener shows the progress dialog when the request starts and replaces it with
			// the server's reply.
			inquiry.run();
			
		}else{
			// Any length outside 7 to 8 characters, empty input included, ends here.
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.flightActivity.context);
			builder.setTitle("Attention");
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setMessage("Mobile number must contain 7 to 8 numbers");
			builder.setPositiveButton(android.R.string.ok, new CloseClickListener(this) );
			builder.show();
		}
	}
}
