/*
 * Handles the keyboard action on the search field and always reports the action as consumed.
 */
package mobi.ixtevan.beirutairport;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {


	final FlightsFragment fragment;
	private final EditText searchField;

	SearchEditorActionListener( final FlightsFragment flightsFragment, final EditText searchField )
	{
		this.fragment = flightsFragment;
		this.searchField = searchField;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		// An empty field runs the field's own click handling; otherwise the keyboard is hidden,
		// and filtering is left to SearchTextWatcher.
		if (searchField.getText().toString().length() == 0) {
			searchField.performClick();
		}else{

			( ( InputMethodManager ) fragment.getActivity().getSystemService( Context.INPUT_METHOD_SERVICE ) ).hideSoftInputFromWindow( searchField.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY );

		}
		// Returning true stops the default handling of the action.
		return true;

	}

}
