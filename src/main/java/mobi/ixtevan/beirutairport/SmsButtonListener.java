/*
 * Answers a tap on the SMS button with a dialog holding a phone-number field. Send hands this
 * listener, the field and a new ProgressDialog to SendSmsClickListener. Cancel hands this listener
 * and the field to HideKeyboardListener.
 */
package mobi.ixtevan.beirutairport;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

/**
 * The SMS button: asks for the phone number that receives the flight's updates.
 */
class SmsButtonListener implements View.OnClickListener {

	final FlightActivity flightActivity;

	SmsButtonListener(final FlightActivity flightActivity) {
		this.flightActivity = flightActivity;
	}

	@Override
	public void onClick(final View v) {
		// A new field is made on each tap, so a number typed and then cancelled does not carry
		// over to the next dialog.
		final EditText phoneField = new EditText(flightActivity);
		phoneField.setInputType(InputType.TYPE_CLASS_PHONE);
		phoneField.setHint("Mobile number");

		final AlertDialog.Builder builder = new AlertDialog.Builder(flightActivity);
		builder.setTitle("SMS updates");
		builder.setMessage("Enter your mobile number to receive this flight's updates by SMS");
		builder.setView(phoneField);
		builder.setPositiveButton("Send", new SendSmsClickListener(this, phoneField, new ProgressDialog(flightActivity)));
		builder.setNegativeButton("Cancel", new HideKeyboardListener(this, phoneField));
		builder.show();
	}
}
