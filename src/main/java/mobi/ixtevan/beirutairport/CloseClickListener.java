/*
 * Button handler for the invalid-number dialog; it holds its creator but does nothing, since the
 * dialog closes itself.
 */
package mobi.ixtevan.beirutairport;

import android.content.DialogInterface;

class CloseClickListener implements DialogInterface.OnClickListener{
	
	final SendSmsClickListener owner;
	
	CloseClickListener(final SendSmsClickListener sendSmsClickListener) {
		this.owner = sendSmsClickListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// nothing to do, the dialog closes itself
		
	}

}
