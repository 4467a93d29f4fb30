/*
 * Shows a dialog with a single EditText as its custom view. Each button handler reports the text
 * and the dialog id to the host's Callback and then dismisses the dialog. Both nested builders
 * extend the matching parent builder and add an input type, an optional maximum length and an
 * optional hint to the arguments. getCustomView applies each extra only if its key is present,
 * builds the field once and caches it in mEditText, which the button handlers then read.
 */
package mobi.ixtevan.util.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

public class FragmentInputDialog extends FragmentYesNoDialog {

	/**
	 * The class-name prefix keeps these keys apart from the base class's keys, even though both
	 * use short suffixes such as "i" and "m".
	 */
	static final String EXTRA_INPUTTYPE = FragmentInputDialog.class.getName() + "i";
	static final String EXTRA_MAXLENGTH = FragmentInputDialog.class.getName() + "m";
	static final String EXTRA_HINT = FragmentInputDialog.class.getName() + "h";
	EditText mEditText;
	
	@Override
	protected View getCustomView() {
		// Returns the cached field so that repeated calls never replace the field the handlers
		// read.
		if (mEditText != null) {
			return mEditText;
		} else {
			mEditText = new EditText(LayoutInflater.from(getActivity()).getContext());
			// A fixed id lets the framework restore the typed text along with the dialog's view
			// state.
			mEditText.setId(android.R.id.text1);
			// Builders always write the input type but write maximum length and hint only when
			// set, so a missing key leaves the EditText's default in place.
			if (getArguments().containsKey(EXTRA_INPUTTYPE)) {
				mEditText.setInputType(getArguments().getInt(EXTRA_INPUTTYPE));
			}
			if (getArguments().containsKey(EXTRA_MAXLENGTH)) {
				InputFilter[] filterArray = new InputFilter[1];
				filterArray[0] = new InputFilter.LengthFilter(getArguments().getInt(EXTRA_MAXLENGTH));
				mEditText.setFilters(filterArray);
			}
			if (getArguments().containsKey(EXTRA_HINT)) {
				mEditText.setHint(getArguments().getString(EXTRA_HINT));
			}
			return mEditText;
		}
	}

	@Override
	protected void onNeutral() {
		// mEditText is set by getCustomView, which runs while the dialog is built and therefore
		// before any button can be clicked.
		if (isCallerActivity()) {
			((Callback) getActivity()).onCancel(mEditText.getText().toString(), getArguments().getInt(EXTRA_ID));	
		} else {
			((Callback) getParentFragment()).onCancel(mEditText.getText().toString(), getArguments().getInt(EXTRA_ID));
		}
		dismissAllowingStateLoss();
	}
	
	@Override
	protected void onNo() {
		if (isCallerActivity()) {
			((Callback) getActivity()).onNo(mEditText.getText().toString(), getArguments().getInt(EXTRA_ID));
		} else {
			((Callback) getParentFragment()).onNo(mEditText.getText().toString(), getArguments().getInt(EXTRA_ID));
		}
		dismissAllowingStateLoss();
	}
	
	@Override
	protected void onYes() {
		if (isCallerActivity()) {
			((Callback) getActivity()).onYes(mEditText.getText().toString(), getArguments().getInt(EXTRA_ID));
		} else {
			((Callback) getParentFragment()).onYes(mEditText.getText().toString(), getArguments().getInt(EXTRA_ID));
		}
		dismissAllowingStateLoss();
	}
	
	/**
	 * The host must implement this interface, or the casts in the handlers throw
	 * ClassCastException.
	 */
	public static interface Callback {
		
		public void onCancel(String text, int id);
		
		public void onYes(String text, int id);
		
		public void onNo(String text, int id);
	}

	/**
	 * Resource-based variant, but its hint is still a literal string rather than a resource id.
	 */
	@Deprecated
	public static class Builder extends FragmentYesNoDialog.Builder {

		String hint;
		int type = InputType.TYPE_CLASS_TEXT;
		int maxLength = -1;

		public Builder(boolean callerIsActivity, int id) {
			super(callerIsActivity, id);
		}
		
		public Builder setInputType(int typeFlags) {
			type = typeFlags;
			return this;
		}
		
		public Builder setMaxLength(int length) {
			this.maxLength = length;
			return this;
		}
		
		public Builder setHint(String strHint) {
			hint = strHint;
			return this;
		}
		
		@Override
		protected DialogFragment newInstance() {
			return new FragmentInputDialog();
		}
		
		@Override
		protected Bundle prepareBundle(Bundle bundle) {
			bundle = super.prepareBundle(bundle);
			bundle.putInt(EXTRA_INPUTTYPE, type);
			// A value of -1 means no limit, so the key is left out and no filter is installed. For
			// example, setMaxLength(8) stores 8 and limits input to 8 characters.
			if (maxLength != -1) {
				bundle.putInt(EXTRA_MAXLENGTH, maxLength);
			}
			if (hint != null) {
				bundle.putString(EXTRA_HINT, hint);
			}
			return bundle;
		}
	}

	/**
	 * String-based variant, with the same extras and the same rules as Builder.
	 */
	public static class BuilderString extends FragmentYesNoDialog.BuilderString {

		String hint;
		int type = InputType.TYPE_CLASS_TEXT;
		int maxLength = -1;

		public BuilderString(boolean callerIsActivity, int id) {
			super(callerIsActivity, id);
		}
		
		public BuilderString setInputType(int typeFlags) {
			type = typeFlags;
			return this;
		}
		
		public BuilderString setMaxLength(int length) {
			this.maxLength = length;
			return this;
		}
		
		public BuilderString setHint(String strHint) {
			hint = strHint;
			return this;
		}
		
		@Override
		protected DialogFragment newInstance() {
			return new FragmentInputDialog();
		}
		
		@Override
		protected Bundle prepareBundle(Bundle bundle) {
			bundle = super.prepareBundle(bundle);
			bundle.putInt(EXTRA_INPUTTYPE, type);
			if (maxLength != -1) {
				bundle.putInt(EXTRA_MAXLENGTH, maxLength);
			}
			if (hint != null) {
				bundle.putString(EXTRA_HINT, hint);
			}
			return bundle;
		}
	}
}
