package mobi.ixtevan.util.dialog;

import android.os.Bundle;
import android.support.v4.a.u;

@Deprecated
public class FragmentYesNoDialog$Builder extends FragmentDialog$Builder{
	boolean isCallerActivity;
	/**
	 * -1 marks a button text that was never set.
	 */
	int yes=-1 ,no=-1;
	
	public FragmentYesNoDialog$Builder(boolean callerIsActivity,int id) {
		super(callerIsActivity,id);
	}

	public FragmentYesNoDialog$Builder setYes(int resYesText) {
		this.yes = resYesText;
		return this;
	}

	public FragmentYesNoDialog$Builder setNo(int resNoText) {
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
		args.putInt(FragmentYesNoDialog.EXTRA_YES, this.yes);
		args.putInt(FragmentYesNoDialog.EXTRA_NO, this.no);
		return args;
	}
}
