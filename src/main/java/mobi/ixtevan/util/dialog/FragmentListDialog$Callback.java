package mobi.ixtevan.util.dialog;

public interface FragmentListDialog$Callback extends FragmentDialog.Callback{
	/**
	 * which is the checked row position, and id is the id given to the builder, so one receiver
	 * can tell its dialogs apart.
	 */
	public void onSelectedItem(int which,int id);
}
