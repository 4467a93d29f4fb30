/*
 * Robolectric tests that build each dialog fragment kind (plain, yes/no, list, single input, form)
 * from its builder, show it, press a button or row and check which callback fires with which
 * arguments. Each test shows one dialog from the activity's own manager and one from the parent
 * fragment's child manager, and checks that the answer lands on the activity or on the fragment.
 * Both receivers write each callback as a line of text into their own list, so one list equality
 * checks the method, its arguments and that nothing else fired.
 */
package mobi.ixtevan.util.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.R;
import mobi.ixtevan.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class DialogsTest {

	/** Receives every dialog callback and records it. */
	interface Receiver extends FragmentYesNoDialog.Callback, FragmentListDialog.Callback, FragmentInputDialog.Callback,
			FragmentFormDialog.Callback {
		/**
		 * Each default method below formats its callback as text and appends it here; the
		 * overloads differ only by argument types, so "cancel 7" comes from onCancel(int) while
		 * "cancel Ann 4" comes from onCancel(String, int).
		 */
		List<String> calls();
		default void onCancel(int id) { calls().add("cancel " + id); }
		default void onYes(int id) { calls().add("yes " + id); }
		default void onNo(int id) { calls().add("no " + id); }
		default void onSelectedItem(int which, int id) { calls().add("item " + which + " " + id); }
		default void onCancel(String text, int id) { calls().add("cancel " + text + " " + id); }
		default void onYes(String text, int id) { calls().add("yes " + text + " " + id); }
		default void onNo(String text, int id) { calls().add("no " + text + " " + id); }
		default void onCancel(ArrayList texts, int id) { calls().add("cancel " + texts + " " + id); }
		default void onYes(ArrayList texts, int id) { calls().add("yes " + texts + " " + id); }
		default void onNo(ArrayList texts, int id) { calls().add("no " + texts + " " + id); }
	}

	public static class Host extends FragmentActivity implements Receiver {
		final List<String> calls = new ArrayList<>();

		public List<String> calls() { return calls; }
	}

	public static class Parent extends Fragment implements Receiver {
		final List<String> calls = new ArrayList<>();

		public List<String> calls() { return calls; }
	}

	Host host;
	Parent parent;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so fragment transactions
		// can be committed on it.
		host = Robolectric.buildActivity(Host.class).setup().get();
		parent = new Parent();
		// commitNow attaches the fragment at once, so its child fragment manager can show dialogs
		// without first waiting for the looper.
		host.getSupportFragmentManager().beginTransaction().add(parent, "parent").commitNow();
	}

	static AlertDialog shown(DialogFragment fragment) {
		// Showing a dialog fragment commits a transaction that runs later on the main looper;
		// idling runs it so getDialog is not null when read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) fragment.getDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling after the click lets work the click posted, such as the dismissal, finish before
		// the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(AlertDialog dialog, int button) {
		return dialog.getButton(button).getText().toString();
	}

	@Test
	public void dialogShowsTitleMessageAndCancelReachesTheCaller() {
		// In these tests the boolean is true when the dialog is shown from the activity's manager
		// and false from a fragment's child manager; the int is the id handed back in every
		// callback. BuilderString takes texts, Builder resource ids.
		AlertDialog dialog = shown(new FragmentDialog.BuilderString(true, 7).setTitle("Gate change").setMessage("Now gate 4")
				.setCancel("Close").buildAndShow(host.getSupportFragmentManager()));
		assertEquals("Gate change", shadowOf(dialog).getTitle().toString());
		assertEquals("Now gate 4", shadowOf(dialog).getMessage().toString());
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(List.of("cancel 7"), host.calls);
		assertFalse(dialog.isShowing());

		dialog = shown(new FragmentDialog.Builder(false, 8).setTitle(R.string.app_name).setCancel(android.R.string.cancel)
				.buildAndShow(parent.getChildFragmentManager()));
		assertEquals("Beirut Airport", shadowOf(dialog).getTitle().toString());
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(List.of("cancel 8"), parent.calls);
	}

	@Test
	public void yesNoDialogAnswersYesAndNo() {
		AlertDialog dialog = shown(new FragmentYesNoDialog.BuilderString(true, 1).setTitle("Follow ME 201?").setYes("Follow")
				.setNo("Skip").buildAndShow(host.getSupportFragmentManager()));
		assertEquals("Follow", text(dialog, AlertDialog.BUTTON_POSITIVE));
		assertEquals("Skip", text(dialog, AlertDialog.BUTTON_NEGATIVE));
		click(dialog, AlertDialog.BUTTON_POSITIVE);

		dialog = shown(new FragmentYesNoDialog.Builder(false, 2).setYes(android.R.string.ok).setNo(android.R.string.cancel)
				.setMessage(R.string.acra_error).buildAndShow(parent.getChildFragmentManager()));
		assertEquals(host.getString(R.string.acra_error), shadowOf(dialog).getMessage().toString());
		assertEquals(host.getString(android.R.string.cancel), text(dialog, AlertDialog.BUTTON_NEGATIVE));
		click(dialog, AlertDialog.BUTTON_NEGATIVE);

		// Each receiver holds only the answer of the dialog shown through its own manager.
		assertEquals(List.of("yes 1"), host.calls);
		assertEquals(List.of("no 2"), parent.calls);
	}

	@Test
	public void listDialogHandsTheChosenRowToTheCaller() {
		// The Integer 3 in the item list shows that rows are shown as text: the adapter gives "3"
		// for it at position 2.
		ArrayList<Object> gates = new ArrayList<>(List.of("A1", "A2", 3));
		DialogFragment fragment = new FragmentListDialog.BuilderString(true, 5).setItems(gates).setTitle("Gate")
				.buildAndShow(host.getSupportFragmentManager());
		AlertDialog dialog = shown(fragment);
		ListView list = dialog.findViewById(android.R.id.list);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("3", list.getAdapter().getItem(2));
		// Clicks row 2 with id 2 and no row view; the callback carries which=2 and the dialog id
		// 5, giving "item 2 5", and the dialog is gone afterwards.
		list.performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("item 2 5"), host.calls);
		assertNull(fragment.getDialog());

		dialog = shown(new FragmentListDialog.Builder(false, 6).setItems(gates).setSelection(1).setTitle(R.string.app_name)
				.buildAndShow(parent.getChildFragmentManager()));
		list = dialog.findViewById(android.R.id.list);
		assertEquals(1, list.getCheckedItemPosition());
		list.performItemClick(null, 0, 0);
		// Asserted without idling the looper, so the row callback runs within performItemClick.
		assertEquals(List.of("item 0 6"), parent.calls);
	}

	@Test
	public void inputDialogHandsOverTheTypedText() {
		// setMaxLength(5) limits the field, so "Georgette" typed below is cut to "Georg" before
		// onYes gets it.
		AlertDialog dialog = shown(new FragmentInputDialog.BuilderString(true, 3).setHint("name").setMaxLength(5).setYes("OK")
				.setNo("No").setTitle("Who?").buildAndShow(host.getSupportFragmentManager()));
		EditText edit = dialog.findViewById(android.R.id.text1);
		assertEquals("name", edit.getHint().toString());
		edit.setText("Georgette");
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(List.of("yes Georg 3"), host.calls);

		dialog = shown(new FragmentInputDialog.Builder(false, 4).setNo(android.R.string.no).setCancel(android.R.string.cancel)
				.buildAndShow(parent.getChildFragmentManager()));
		edit = dialog.findViewById(android.R.id.text1);
		edit.setText("Ann");
		// The neutral button carries the setCancel text and reports onCancel with the typed text,
		// here "cancel Ann 4".
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(List.of("cancel Ann 4"), parent.calls);
	}

	@Test
	public void formDialogHandsOverEveryFieldInOrder() {
		FragmentFormDialog.FormItem first = new FragmentFormDialog.FormItem();
		first.setHint("first name");
		FragmentFormDialog.FormItem code = new FragmentFormDialog.FormItem();
		code.setMaxLength(3);
		AlertDialog dialog = shown(new FragmentFormDialog.Builder(true, 9).addFormItem(first).addFormItem(code).setYes("Send")
				.setNo("Back").setTitle("Passenger").buildAndShow(host.getSupportFragmentManager()));
		// The two form items get view ids 2 and 3, in the order they were added.
		EditText name = dialog.findViewById(2), short_ = dialog.findViewById(3);
		assertEquals("first name", name.getHint().toString());
		name.setText("Ann");
		// The second item's limit of 3 cuts "BEYX" to "BEY"; the texts arrive as an ArrayList in
		// item order, printed "[Ann, BEY]".
		short_.setText("BEYX");
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(List.of("yes [Ann, BEY] 9"), host.calls);

		dialog = shown(new FragmentFormDialog.Builder(false, 10).addFormItem(first).setNo("Back")
				.buildAndShow(parent.getChildFragmentManager()));
		// "no [] 10" holds both for an empty list and for a list with one empty text, since both
		// print as "[]".
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(List.of("no [] 10"), parent.calls);
	}
}
