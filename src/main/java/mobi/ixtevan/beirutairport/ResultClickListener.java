/*
 * Button handler for the SMS result dialog; it holds its creator but does nothing, since the
 * dialog closes itself.
 */
package mobi.ixtevan.beirutairport;

import android.content.DialogInterface;

class ResultClickListener implements DialogInterface.OnClickListener{
	
	final SmsInquiryListener owner;
	
	ResultClickListener(final SmsInquiryListener smsInquiryListener) {
		this.owner = smsInquiryListener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// nothing to do, the dialog closes itself
	}

}
