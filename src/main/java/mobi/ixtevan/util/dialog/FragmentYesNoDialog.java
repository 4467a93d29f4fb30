/*
 * Shows a confirmation dialog with optional positive and negative buttons and routes the press to
 * a Callback receiver. A builder stores the two labels in the arguments alongside the base
 * entries. While the alert is built, chance reads the labels back and adds a button for each label
 * that is present. A press calls onYes or onNo, which forward the dialog id to the activity or the
 * parent fragment, chosen by the caller flag in the arguments.
 */
package mobi.ixtevan.util.dialog;

import android.support.v4.app.DialogFragment;
import android.os.Bundle;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class FragmentYesNoDialog extends FragmentDialog{
	/**
	 * The class name plus a one-letter suffix keeps the two label keys distinct.
	 */
	protected static final String EXTRA_YES= FragmentYesNoDialog.class.getName()+"y";
	protected static final String EXTRA_NO= FragmentYesNoDialog.class.getName()+"n";
	
	@Override
	protected void chance(AlertDialog.Builder builder) {
		// Base setup runs first, so these buttons are added to whatever the base class configured.
		super.chance(builder);
		
		String yesText=getString(EXTRA_YES);
		String noText=getString(EXTRA_NO);
		// A null label leaves that button out, so the dialog can show one button or none.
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
	 * receiver must implement FragmentYesNoDialog.Callback, or the cast throws ClassCastException.
	 */
	protected void onNo() {
		if(getArguments().getBoolean(EXTRA_CALLER_IS_ACTIVITY))
		((Callback)getActivity()).onNo(getArguments().getInt(EXTRA_ID));
		else
		((Callback)getParentFragment()).onNo(getArguments().getInt(EXTRA_ID));
	}

	/**
	 * Mirrors onNo, with the same choice of receiver and the same cast requirement.
	 */
	protected void onYes() {
		if(getArguments().getBoolean(EXTRA_CALLER_IS_ACTIVITY))
		((Callback)getActivity()).onYes(getArguments().getInt(EXTRA_ID));
		else
		((Callback)getParentFragment()).onYes(getArguments().getInt(EXTRA_ID));
	}
	/**
	 * Reads the same flag that onYes and onNo use to pick their receiver.
	 */
	@Override
	protected boolean isCallerActivity() {
		return getArguments().getBoolean(EXTRA_CALLER_IS_ACTIVITY);
	}

	@Deprecated
	public static class Builder extends FragmentDialog.Builder{
		boolean isCallerActivity;
		/**
		 * Each label id stays -1 when setYes or setNo is not called, and -1 is what prepareBundle
		 * then stores.
		 */
		int yes=-1 ,no=-1;
		
		public Builder(boolean callerIsActivity,int id) {
			super(callerIsActivity,id);
		}

		public Builder setYes(int resYesText) {
			this.yes = resYesText;
			return this;
		}

		public Builder setNo(int resNoText) {
			this.no = resNoText;
			return this;
		}

		@Override
		protected DialogFragment newInstance() {
			return new FragmentYesNoDialog();
		}

		@Override
		protected Bundle prepareBundle(Bundle args) {
			super.prepareBundle(args);
			args.putInt(FragmentYesNoDialog.EXTRA_YES, this.yes);
			args.putInt(FragmentYesNoDialog.EXTRA_NO, this.no);
			return args;
		}
	}

	public static class BuilderString extends FragmentDialog.BuilderString{
		/**
		 * Left null unless set, in which case prepareBundle stores null for that label.
		 */
		String yes,no;
		
		public BuilderString(boolean callerIsActivity,int id) {
			super(callerIsActivity,id);
		}
		
		@Override
		public BuilderString setYes(String resYesText) {
			this.yes = resYesText;
			return this;
		}

		@Override
		public BuilderString setNo(String resNoText) {
			this.no = resNoText;
			return this;
		}

		@Override
		protected DialogFragment newInstance() {
			return new FragmentYesNoDialog();
		}

		@Override
		protected Bundle prepareBundle(Bundle args) {
			super.prepareBundle(args);
			args.putString(FragmentYesNoDialog.EXTRA_YES, this.yes);
			args.putString(FragmentYesNoDialog.EXTRA_NO, this.no);
			return args;
		}
	}

	/**
	 * Implemented by whichever side receives the answer; each method gets the id that was passed
	 * to the builder.
	 */
	public static interface Callback extends FragmentDialog.Callback{
		public void onYes(int id);
		public void onNo(int id);
	}
}
