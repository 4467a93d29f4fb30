/*
 * Filters the fragment's flight list on every text change in the search field.
 */
package mobi.ixtevan.beirutairport;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class SearchTextWatcher implements TextWatcher {

	final FlightsFragment fragment;
	private final EditText searchField;

	SearchTextWatcher( final FlightsFragment flightsFragment, final EditText searchField  )
	{
		this.fragment = flightsFragment;
		this.searchField = searchField;
	}

	@Override
	public void afterTextChanged( final Editable arg0 )
	{}

	@Override
	public void beforeTextChanged( final CharSequence s, int start, int count, int after )
	{}

	@Override
	public void onTextChanged( final CharSequence cs, int arg1, int arg2, int arg3 )
	{
		// Reads the whole field rather than the changed part, so clearing the text resets the
		// filter to an empty query.
		fragment.adapter.getFilter().filter( searchField.getText().toString() );
	}

}
