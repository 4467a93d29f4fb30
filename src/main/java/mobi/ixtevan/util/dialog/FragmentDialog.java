/*
 * Shows an AlertDialog built entirely from the fragment's argument Bundle, which the framework
 * keeps when the fragment is recreated. The nested Builder (string resource ids) and BuilderString
 * (literal strings) write that Bundle and tag it with TYPE_RES or TYPE_STR. onCreateDialog reads
 * it back through getString(String), which chooses its lookup from that tag. Subclasses extend the
 * dialog through three hooks: getCustomView supplies a content view, chance adds to the
 * AlertDialog.Builder just before create, and onNeutral handles the neutral button. By default
 * onNeutral reports the dialog id to the calling activity or parent fragment through Callback.
 */
package mobi.ixtevan.util.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.DialogFragment;
import android.view.View;

public class FragmentDialog extends DialogFragment {

	/**
	 * Stored under EXTRA_TYPE: TYPE_RES means the text extras hold string resource ids, TYPE_STR
	 * means they hold the strings themselves.
	 */
	protected static final int TYPE_RES = 0;
	protected static final int TYPE_STR = 1;
	
	/**
	 * Each key is prefixed with this class's name, so keys that subclasses add under their own
	 * class-name prefix never collide with these even when the suffixes match.
	 */
	protected static final String EXTRA_ID = FragmentDialog.class.getName() + "id";
	protected static final String EXTRA_TYPE = FragmentDialog.class.getName() + "p";
	protected static final String EXTRA_TITLE = FragmentDialog.class.getName() + "t";
	protected static final String EXTRA_CANCEL = FragmentDialog.class.getName() + "c";
	protected static final String EXTRA_MESSAGE = FragmentDialog.class.getName() + "m";
	protected static final String EXTRA_ICON = FragmentDialog.class.getName() + "i";
	protected static final String EXTRA_CALLER_IS_ACTIVITY = FragmentDialog.class.getName() + "b";
	
	// Returns the argument as a plain string or, for resource-based dialogs, the resolved string resource
	protected String getString(String key) {
		String finalString = null;
		try {
			// In string mode BuilderString stores unset texts as null values, so the key is
			// present and null comes back; in resource mode -1 marks an unset text, and any other
			// id is resolved through the inherited Fragment.getString(int).
			if (getArguments().getInt(EXTRA_TYPE) == TYPE_STR && getArguments().containsKey(key)) {
					finalString = getArguments().getString(key);
			} else {
				if (getArguments().getInt(key) != -1) {
					finalString = getString(getArguments().getInt(key));
				} 
			} 
		} catch (Exception e) {
			// missing or invalid argument leaves the value null
		}
		return finalString;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Both builders always store an icon, with -1 meaning no icon.
		int iconRes = getArguments().getInt(EXTRA_ICON);
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View contentView = getCustomView();
		
		if (iconRes != -1) {
			builder.setIcon(iconRes);
		}
		
		String title = getString(EXTRA_TITLE);
		String cancel = getString(EXTRA_CANCEL);
		String message = getString(EXTRA_MESSAGE);
		
		if (contentView != null) {
			builder.setView(contentView);
		}
		
		if (title != null) {
			builder.setTitle(title);
		}

		if (message != null) {
			builder.setMessage(message);
		}
		
		// The neutral button exists only when a cancel text was given, and its listener routes
		// clicks to the overridable onNeutral hook.
		if (cancel != null) {
			builder.setNeutralButton(cancel, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
						onNeutral();
				}
			});
		}
		
		// Runs after the view, title, message and neutral button are set, so an override can add
		// more buttons or replace any of these before the dialog is created.
		chance(builder);
		
		return builder.create();
	}
	
	/**
	 * Hook that does nothing here; subclasses override it to add to the builder.
	 */
	protected void chance(AlertDialog.Builder builder) {
		
	}
	
	/**
	 * Returning null leaves the dialog without a custom view; onCreateDialog calls this each time
	 * it builds the dialog.
	 */
	protected View getCustomView() {
		return null;
	}
	
	/**
	 * The receiver must implement FragmentDialog.Callback, or the cast throws ClassCastException.
	 * EXTRA_CALLER_IS_ACTIVITY chooses between the hosting activity and the parent fragment, and
	 * the stored id tells the receiver which dialog fired.
	 */
	protected void onNeutral() {
		if (getArguments().getBoolean(EXTRA_CALLER_IS_ACTIVITY)) {
			((Callback)getActivity()).onCancel(getArguments().getInt(EXTRA_ID));
		} else {
			((Callback)getParentFragment()).onCancel(getArguments().getInt(EXTRA_ID));
		}
	}
	
	protected boolean isCallerActivity() {
		return getArguments().getBoolean(EXTRA_CALLER_IS_ACTIVITY);
	}
	
	public static interface Callback {
		
		public void onCancel(int id);
	}
	/**
	 * Collects string resource ids, with -1 meaning not set. For example, calling only setTitle
	 * leaves message at -1, so the dialog shows a title and no message.
	 */
	@Deprecated
	public static class Builder {

		int id;
		int title = -1;
		int cancel = -1;
		int message = -1;
		boolean isCallerActivity;
		int icon = -1;
		
		public Builder(boolean callerIsActivity, int id) {
			isCallerActivity = callerIsActivity;
			this.id = id;
		}
		
		public Builder setTitle(int resTitle) {
			title = resTitle;
			return this;
		}
		
		public Builder setCancel(int resCancel) {
			cancel = resCancel;
			return this;
		}
		
		public Builder setMessage(int resMessage) {
			message = resMessage;
			return this;
		}
		
		public Builder setIcon(int resIcon) {
			icon = resIcon;
			return this;
		}
		
		/**
		 * Subclass builders override newInstance to pick the fragment class and prepareBundle to
		 * append extras after calling super.
		 */
		public DialogFragment build() {
			DialogFragment fragment = newInstance();
			fragment.setArguments(prepareBundle(new Bundle()));
			return fragment;
		}
		
		public DialogFragment buildAndShow(FragmentManager manager) {
			// With a null tag the fragment is shown untagged, so findFragmentByTag cannot locate
			// it later.
			return buildAndShow(manager, null);
		}
		
		public DialogFragment buildAndShow(FragmentManager manager, String tag) {
			DialogFragment fragment = build();
			fragment.show(manager, tag);	
			return fragment;
		}
		
		protected DialogFragment newInstance() {
			return new FragmentDialog();
		}
		
		protected Bundle prepareBundle(Bundle bundle) {
			bundle.putInt(EXTRA_TYPE, TYPE_RES);
			bundle.putInt(EXTRA_ID, id);
			bundle.putInt(EXTRA_TITLE, title);
			bundle.putInt(EXTRA_CANCEL, cancel);
			bundle.putInt(EXTRA_MESSAGE, message);
			bundle.putInt(EXTRA_ICON, icon);
			bundle.putBoolean(EXTRA_CALLER_IS_ACTIVITY, isCallerActivity);
			return bundle;
		}
	}
	
	/**
	 * Follows the same flow as Builder but stores literal strings; the icon is still a resource
	 * id, with -1 meaning none.
	 */
	public static class BuilderString {

		int id;
		String title;
		String yes;
		String no;
		String cancel;
		String message;
		boolean isCallerActivity;
		int icon = -1;
		
		public BuilderString(boolean callerIsActivity, int id) {
			isCallerActivity = callerIsActivity;
			this.id = id;
		}
		
		public BuilderString setTitle(String strTitle) {
			title = strTitle;
			return this;
		}
		
		public BuilderString setYes(String strYes) {
			yes = strYes;
			return this;
		}
		
		public BuilderString setNo(String strNo) {
			no = strNo;
			return this;
		}
		
		public BuilderString setCancel(String strCancel) {
			cancel = strCancel;
			return this;
		}
		
		public BuilderString setMessage(String strMessage) {
			message = strMessage;
			return this;
		}
		
		public BuilderString setIcon(int resIcon) {
			icon = resIcon;
			return this;
		}
		
		public DialogFragment build() {
			DialogFragment fragment = newInstance();
			fragment.setArguments(prepareBundle(new Bundle()));
			return fragment;
		}
		
		public DialogFragment buildAndShow(FragmentManager manager) {
			return buildAndShow(manager, null);
		}
		
		public DialogFragment buildAndShow(FragmentManager manager, String tag) {
			DialogFragment fragment = build();
			fragment.show(manager, tag);	
			return fragment;
		}
		
		protected DialogFragment newInstance() {
			return new FragmentDialog();
		}
		
		protected Bundle prepareBundle(Bundle bundle) {
			bundle.putInt(EXTRA_TYPE, TYPE_STR);
			bundle.putInt(EXTRA_ID, id);
			bundle.putString(EXTRA_TITLE, title);
			bundle.putString(EXTRA_CANCEL, cancel);
			bundle.putString(EXTRA_MESSAGE, message);
			bundle.putInt(EXTRA_ICON, icon);
			bundle.putBoolean(EXTRA_CALLER_IS_ACTIVITY, isCallerActivity);
			return bundle;
		}
	}
}
