package mobi.ixtevan.util.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.ArrayList;

public class FragmentListDialog$BuilderString extends FragmentDialog.BuilderString{
	int selected=-1;
	ArrayList<String> items;
	
	public FragmentListDialog$BuilderString(boolean callerIsActivity,int id) {
		super(callerIsActivity,id);
	}
	
	/**
	 * Each element is stored as its toString() text, so a list of any objects can be passed. A
	 * null list or a null element throws NullPointerException.
	 */
	public FragmentListDialog$BuilderString setItems(ArrayList items) {
		this.items = new ArrayList<String>();
		for (int i=0; i<items.size(); i++)
			this.items.add(items.get(i).toString());
		return this;
	}
	
	public FragmentListDialog$BuilderString setSelection(int selection) {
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
		// The selection stays -1 unless setSelection was called, and the dialog reads -1 as no
		// preselected row.
		args.putInt(FragmentListDialog.EXTRA_SELECTED, selected);
		args.putSerializable(FragmentListDialog.EXTRA_ITEMS, items);
		return args;
	}
}
