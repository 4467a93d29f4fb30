/*
 * Dialog button handler that only hides the soft keyboard opened for the phone number field.
 */
package mobi.ixtevan.beirutairport;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class HideKeyboardListener implements DialogInterface.OnClickListener{

	final SmsButtonListener owner;
	private final EditText phoneField;

	HideKeyboardListener(final SmsButtonListener smsButtonListener, final EditText phoneField) {
		this.owner = smsButtonListener;
		this.phoneField = phoneField;
	}

	@Override
	public void onClick(final DialogInterface dialog, int which) {
		InputMethodManager imm = (InputMethodManager) owner.flightActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the phone field's window token, so the field must still be attached when the button
		// is pressed.
		imm.hideSoftInputFromWindow(phoneField.getApplicationWindowToken(), 0);
	}
}
