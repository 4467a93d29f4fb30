package mobi.ixtevan.util.dialog;

import android.os.Bundle;
import android.support.v4.a.u;

public class FragmentYesNoDialog$BuilderString extends FragmentDialog$BuilderString{
	/**
	 * Texts left unset are stored as null under the yes and no keys.
	 */
	String yes,no;
	
	public FragmentYesNoDialog$BuilderString(boolean callerIsActivity,int id) {
		super(callerIsActivity,id);
	}
	
	@Override
	public FragmentYesNoDialog$BuilderString setYes(String resYesText) {
		this.yes = resYesText;
		return this;
	}

	@Override
	public FragmentYesNoDialog$BuilderString setNo(String resNoText) {
		this.no = resNoText;
		return this;
	}

	@Override
	protected u newInstance() {
		return new FragmentYesNoDialog();
	}

	@Override
	protected Bundle prepareBundle(Bundle args) {
		// The bundle passed in is filled in place, and the same object is returned.
		super.prepareBundle(args);
		args.putString(FragmentYesNoDialog.EXTRA_YES, this.yes);
		args.putString(FragmentYesNoDialog.EXTRA_NO, this.no);
		return args;
	}
}
