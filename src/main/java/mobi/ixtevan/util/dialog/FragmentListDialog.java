/*
 * Shows a single-choice list dialog whose labels and preselected index travel in the fragment
 * arguments. Builders write these arguments in prepareBundle, and getCustomView reads them back. A
 * builder collects labels as strings and an optional selection, then stores them next to the base
 * builder's entries. getCustomView builds the ListView once and applies the saved selection in a
 * posted task. On a click, it reports the checked position and the dialog id to the Callback
 * receiver, then dismisses.
 */
package mobi.ixtevan.util.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class FragmentListDialog extends FragmentDialog{
	/**
	 * Both keys are the class name plus a one-letter suffix, so they differ from each other and
	 * from keys built on other class names.
	 */
	protected static final String EXTRA_ITEMS= FragmentListDialog.class.getName()+"i";
	protected static final String EXTRA_SELECTED= FragmentListDialog.class.getName()+"s";
	/**
	 * Created by the first getCustomView call and reused by later calls.
	 */
	ListView mListDialog;
	
	@Override
	protected View getCustomView() {
		// Returning the cached list keeps a second call from building another list with its own
		// adapter and listeners.
		if(mListDialog!=null) return mListDialog;
		
		mListDialog = new ListView(LayoutInflater.from(getActivity()).getContext());
		mListDialog.setId(android.R.id.list);
		mListDialog.setItemsCanFocus(true);
		// In single-choice mode the clicked row is checked before the click listener runs, so
		// getCheckedItemPosition below returns the clicked row.
		mListDialog.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// A fully transparent cache color hint keeps rows from being painted over a solid color
		// while the list scrolls.
		mListDialog.setCacheColorHint(Color.argb(0,0,0,0));
		@SuppressWarnings("unchecked")
		ArrayAdapter<String>  adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice, 
				(ArrayList<String>)getArguments().getSerializable(EXTRA_ITEMS));
		mListDialog.setAdapter(adapter);
		mListDialog.requestFocusFromTouch();
		
		// -1 is the builders' default and means no preselected row; any other index, for example
		// 3, makes row 3 selected, checked and scrolled to.
		if(getArguments().getInt(EXTRA_SELECTED)!=-1){
			// Posting runs these calls in a later pass of the UI thread, after the list has been
			// given its adapter.
			mListDialog.post(new Runnable(){
				@Override
				public void run() {
					mListDialog.setSelection(getArguments().getInt(EXTRA_SELECTED));
					mListDialog.setItemChecked(getArguments().getInt(EXTRA_SELECTED),true);
					mListDialog.smoothScrollToPosition(getArguments().getInt(EXTRA_SELECTED));
				}
			});
		}
		
		mListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position,
					long id) {
				// The result goes to the activity or the parent fragment, depending on the flag
				// the builder set. That receiver must implement FragmentListDialog.Callback, or
				// the cast throws ClassCastException.
				if(getArguments().getBoolean(EXTRA_CALLER_IS_ACTIVITY))
					((Callback)getActivity())
						.onSelectedItem(mListDialog.getCheckedItemPosition(),getArguments().getInt(EXTRA_ID));
				else
					((Callback)getParentFragment())
						.onSelectedItem(mListDialog.getCheckedItemPosition(),getArguments().getInt(EXTRA_ID));
				// Each click reports once and then closes the dialog.
				dismiss();
			}});
		
		return mListDialog;
	}

	@Deprecated
	public static class Builder extends FragmentDialog.Builder{
		/**
		 * Stays -1, meaning no preselected row, unless setSelection is called.
		 */
		int selected=-1;
		ArrayList<String> items;
	
		public Builder(boolean callerIsActivity,int id) {
			super(callerIsActivity,id);
		}

		/**
		 * Copies each element's toString into a new list, so later changes to the passed list do
		 * not reach the dialog. A null element throws NullPointerException, and an empty list
		 * gives an empty dialog.
		 */
		public Builder setItems(ArrayList items) {
			this.items = new ArrayList<String>();
			for (int i=0; i<items.size(); i++)
				this.items.add(items.get(i).toString());
			
			return this;
		}
	
		public Builder setSelection(int selection) {
			this.selected = selection;
			return this;
		}
	
		@Override
		protected DialogFragment newInstance() {
			return new FragmentListDialog();
		}

		@Override
		protected Bundle prepareBundle(Bundle args) {
			// Keeps the base builder's entries, then adds the selection and labels; items is
			// stored as null if setItems was never called.
			args = super.prepareBundle(args);
			args.putInt(FragmentListDialog.EXTRA_SELECTED, selected);
			args.putSerializable(FragmentListDialog.EXTRA_ITEMS, items);
			return args;
		}
	}

	/**
	 * Same list setup as Builder, built on FragmentDialog.BuilderString instead.
	 */
	public static class BuilderString extends FragmentDialog.BuilderString{
		int selected=-1;
		ArrayList<String> items;
	
		public BuilderString(boolean callerIsActivity,int id) {
			super(callerIsActivity,id);
		}
	
		public BuilderString setItems(ArrayList items) {
			this.items = new ArrayList<String>();
			for (int i=0; i<items.size(); i++)
				this.items.add(items.get(i).toString());
			return this;
		}
	
		public BuilderString setSelection(int selection) {
			this.selected = selection;
			return this;
		}
	
		@Override
		protected DialogFragment newInstance() {
			return new FragmentListDialog();
		}

		@Override
		protected Bundle prepareBundle(Bundle args) {
			args = super.prepareBundle(args);
			args.putInt(FragmentListDialog.EXTRA_SELECTED, selected);
			args.putSerializable(FragmentListDialog.EXTRA_ITEMS, items);
			return args;
		}
	}

	/**
	 * Implemented by the activity or parent fragment that opens the list; which is the checked row
	 * and id is the id given to the builder.
	 */
	public static interface Callback extends FragmentDialog.Callback{
		public void onSelectedItem(int which,int id);
	}
}
