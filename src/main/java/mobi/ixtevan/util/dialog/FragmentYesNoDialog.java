package mobi.ixtevan.util.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class FragmentYesNoDialog extends FragmentDialog{
	protected static final String EXTRA_YES= FragmentYesNoDialog.class.getName()+"y";
	protected static final String EXTRA_NO= FragmentYesNoDialog.class.getName()+"n";
	
	@Override
	protected void chance(AlertDialog.Builder builder) {
		super.chance(builder);
		
		String yesText=getString(EXTRA_YES);
		String noText=getString(EXTRA_NO);
		// A button is added only when its text is non-null, so leaving out the yes or no text
		// leaves out that button.
		if(yesText!=null)
		builder
		.setPositiveButton(yesText,
				    new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int whichButton) {
				        	onYes();
				        }
				    });
		
		if(noText!=null)
		builder.setNegativeButton(noText,
		  new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int whichButton) {
		        	onNo();
		        }
    });
	}
	
	/**
	 * The answer goes to the activity or the parent fragment, depending on the builder flag. That
	 * receiver must implement FragmentYesNoDialog$Callback, or the cast throws ClassCastException.
	 */
	protected void onNo() {
		if(getArguments().getBoolean(EXTRA_CALLER_IS_ACTIVITY))
		((FragmentYesNoDialog$Callback)getActivity()).onNo(getArguments().getInt(EXTRA_ID));
		else
		((FragmentYesNoDialog$Callback)getParentFragment()).onNo(getArguments().getInt(EXTRA_ID));
	}

	protected void onYes() {
		if(getArguments().getBoolean(EXTRA_CALLER_IS_ACTIVITY))
		((FragmentYesNoDialog$Callback)getActivity()).onYes(getArguments().getInt(EXTRA_ID));
		else
		((FragmentYesNoDialog$Callback)getParentFragment()).onYes(getArguments().getInt(EXTRA_ID));
	}
	/**
	 * This reads the same flag that decides which object receives onYes and onNo.
	 */
	@Override
	protected boolean isCallerActivity() {
		return getArguments().getBoolean(EXTRA_CALLER_IS_ACTIVITY);
	}
}
