/*
 * Shows a dialog whose custom view is a vertical column of EditText fields, one per FormItem in
 * the arguments, and reports all their texts together. The nested Builder appends the FormItem
 * list to the bundle that its parent builder writes. getCustomView turns that list into fields
 * once and caches the layout and fields in mLayout and mEditTexts. Each button handler reads the
 * fields through getTexts and passes the list and the dialog id to the activity or parent fragment
 * implementing this class's Callback. It then dismisses the dialog.
 */
package mobi.ixtevan.util.dialog;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class FragmentFormDialog extends FragmentYesNoDialog {

	static final String EXTRA_ITEMS = FragmentFormDialog.class.getName() + "i";
	/**
	 * Built on the first getCustomView call and reused afterwards; mEditTexts holds the fields in
	 * the same order as the FormItem list.
	 */
	LinearLayout mLayout;
	ArrayList mEditTexts;
	
	@Override
	protected View getCustomView() {
		if (mLayout == null) {
			// Expects the builder to have stored a list of FormItem objects; the casts below fail
			// on any other element type.
			ArrayList items = getArguments().getParcelableArrayList(EXTRA_ITEMS);
			mEditTexts = new ArrayList(items.size());
			mLayout = new LinearLayout(getActivity());
			// Fixed ids let Android's view-state saving match each field to its saved text. Field
			// i gets id 2 + i, so the third item's field has id 4 and never clashes with the
			// layout's id 1.
			mLayout.setId(1);
			mLayout.setOrientation(LinearLayout.VERTICAL);
			
			for (int i = 0; i < items.size(); i++) {
				EditText edit = new EditText(getActivity());
				edit.setId(2 + i);
				edit.setInputType(((FormItem)items.get(i)).type);
				
				// A maxlength of -1 means no limit; any other value, for example 20, installs a
				// LengthFilter that stops input beyond 20 characters.
				if (((FormItem)items.get(i)).maxlength != -1) {
					InputFilter[] filterArray = new InputFilter[1];
					filterArray[0] = new InputFilter.LengthFilter(((FormItem)items.get(i)).maxlength);
					edit.setFilters(filterArray);
				}
				if (((FormItem)items.get(i)).hint != null) {
					edit.setHint(((FormItem)items.get(i)).hint);
				}
				mLayout.addView(edit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				mEditTexts.add(edit);
			}
			return mLayout;
		} else {
			return mLayout;
		}
	}
	
	/**
	 * Returns the fields' current texts in item order, with an empty field giving an empty string.
	 * It depends on getCustomView having already filled mEditTexts.
	 */
	private ArrayList getTexts() {
		ArrayList texts = new ArrayList(mEditTexts.size());
		for (int i = 0; i < mEditTexts.size(); i++) {
			texts.add(((EditText)mEditTexts.get(i)).getText().toString());
		}
		return texts;
	}

	@Override
	protected void onNeutral() {
		// The host receives the texts before the dismiss. The state-loss variant avoids an
		// exception when the click arrives after the host has saved its state.
		if (isCallerActivity()) {
			((Callback) getActivity()).onCancel(getTexts(), getArguments().getInt(EXTRA_ID));	
		} else {
			((Callback) getParentFragment()).onCancel(getTexts(), getArguments().getInt(EXTRA_ID));
		}
		dismissAllowingStateLoss();
	}
	
	@Override
	protected void onNo() {
		if (isCallerActivity()) {
			((Callback) getActivity()).onNo(getTexts(), getArguments().getInt(EXTRA_ID));
		} else {
			((Callback) getParentFragment()).onNo(getTexts(), getArguments().getInt(EXTRA_ID));
		}
		dismissAllowingStateLoss();
	}
	
	@Override
	protected void onYes() {
		if (isCallerActivity()) {
			((Callback) getActivity()).onYes(getTexts(), getArguments().getInt(EXTRA_ID));
		} else {
			((Callback) getParentFragment()).onYes(getTexts(), getArguments().getInt(EXTRA_ID));
		}
		dismissAllowingStateLoss();
	}
	
	/**
	 * Every method here also receives the field texts. The host must implement this interface
	 * rather than FragmentDialog.Callback, or the casts above throw.
	 */
	public static interface Callback {
		
		public void onCancel(ArrayList texts, int id);
		
		public void onYes(ArrayList texts, int id);
		
		public void onNo(ArrayList texts, int id);
	}
	
	/**
	 * Extends the string-based parent builder and stores the item list under EXTRA_ITEMS after
	 * super.prepareBundle has written the shared extras.
	 */
	public static class Builder extends FragmentYesNoDialog.BuilderString {

		ArrayList items;
		
		public Builder(boolean callerIsActivity, int id) {
			super(callerIsActivity, id);
		}

		public Builder setFormItems(ArrayList items) {
			this.items = items;
			return this;
		}
		
		/**
		 * Creates the list on the first call, so fields appear in the order the items were added.
		 */
		public Builder addFormItem(FormItem item) {
			if (items == null) {
				items = new ArrayList();
			}
			items.add(item);
			return this;
		}
		
		@Override
		protected DialogFragment newInstance() {
			return new FragmentFormDialog();
		}
		
		@Override
		protected Bundle prepareBundle(Bundle bundle) {
			bundle = super.prepareBundle(bundle);
			bundle.putParcelableArrayList(EXTRA_ITEMS, items);
			return bundle;
		}
	}
	
	/**
	 * Defaults to plain text input, no length limit and no hint. It is Parcelable so that the item
	 * list can live in the arguments Bundle.
	 */
	public static class FormItem implements Parcelable {
		
		int type;
		int maxlength;
		String hint;
		
		public FormItem() {
			type = InputType.TYPE_CLASS_TEXT;
			maxlength = -1;
			hint = null;
		}
		
		public void setInputType(int inputtype) {
			type = inputtype;
		}
		
		public void setHint(String strHint) {
			hint = strHint;
		}
		
		public void setMaxLength(int length) {
			maxlength = length;
		}
		
		/**
		 * Reads the fields in the same order that writeToParcel writes them: type, maxlength,
		 * hint. Changing one order without the other corrupts restored items.
		 */
		FormItem(Parcel parcel) {
			type = parcel.readInt();
			maxlength = parcel.readInt();
			hint = parcel.readString();
		}
		
		/**
		 * Parcelable requires this creator so the Bundle can rebuild FormItem instances when the
		 * arguments are restored.
		 */
		public static final Creator<FormItem> CREATOR = new Creator<FormItem>() {

			@Override
			public FormItem createFromParcel(Parcel parcel) {
				return new FormItem(parcel);
			}

			@Override
			public FormItem[] newArray(int size) {
				return new FormItem[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(type);
			dest.writeInt(maxlength);
			dest.writeString(hint);
		}
		
	}
}
