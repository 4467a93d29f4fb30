package mobi.ixtevan.util.dialog;

public interface FragmentYesNoDialog$Callback extends FragmentDialog$Callback{
	/**
	 * id is the id given to the builder, so one receiver can handle several dialogs.
	 */
	public void onYes(int id);
	public void onNo(int id);
}
