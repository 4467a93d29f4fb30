/*
 * Shows one flight list, arrivals or departures, with a pinned header, a row of column titles and
 * a search filter, and opens the detail screen when a row is tapped. newInstance puts the list and
 * column widths into the arguments; onCreate reads them back, and GUI builds the adapter from
 * them. A tap either opens the flight at once or, while the activity reports interstitialReady,
 * leaves it to FlightsAdListener through the static selectedFlight. A changed flight coming back
 * from the detail screen replaces its entry, and the adapter is rebuilt.
 */
package mobi.ixtevan.beirutairport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.foound.widget.AmazingListView;

import java.util.ArrayList;

import mobi.ixtevan.beirutairport.base.BaseFragment;
import mobi.ixtevan.beirutairport.flight.Flight;
import mobi.ixtevan.beirutairport.ui.CompactFlightRowView;
import mobi.ixtevan.beirutairport.ui.FlightItemView;
import mobi.ixtevan.beirutairport.ui.SectionedFlightAdapter;
import mobi.ixtevan.beirutairport.util.FlightPreferences;
import mobi.ixtevan.beirutairport.util.TimeFormatter;

public class FlightsFragment extends BaseFragment implements android.widget.AdapterView.OnItemClickListener {

	int arrOrdep;         // string resource id naming arrivals or departures
	int maxCity;          // max length of all cities displayed on screen
	int maxTime;          // max length of all time displayed on screen
	int maxStatus;        // max length of all status displayed on screen
	int maxFlight;        // max length of all flight number displayed on screen
	/**
	 * Edited in place by replaceFlight, so a rebuilt adapter reads the updated entries.
	 */
	ArrayList flightList; // the whole list of flights

	/**
	 * Static so FlightsAdListener can open the last tapped flight; all pages share this one slot.
	 */
	public static Flight selectedFlight = null;
	/**
	 * Set only by newInstance, and refreshed from getActivity in onItemClick.
	 */
	public NewMainActivity activity = null;
	/**
	 * Created in GUI and replaced in onActivityResult; SearchTextWatcher filters through it, so it
	 * must exist before the user types.
	 */
	SectionedFlightAdapter adapter;

	@Override
	public void onItemClick(AdapterView av, View itemViewClicked, int position, long id) {
		// The cast requires every row view to be a FlightItemView.
		FlightsFragment.selectedFlight = ((FlightItemView) itemViewClicked).getFlight();
		// a page that the system recreated has no activity from newInstance
		activity = (NewMainActivity) getActivity();
		
		if (activity.interstitialReady) {
			// Index 0 is the value FlightsAdListener checks before opening the stored flight.
			activity.selectedIndex = 0;
			// the tapped page opens the flight when the ad closes
			activity.interstitialAd.a(new FlightsAdListener(this));
			activity.interstitialAd.a();
		} else {
			openFlight(FlightsFragment.selectedFlight);
		}
	}

	final void openFlight(final Flight selFlight) {
		// The flag is a string and is the inverse of the stored arriving choice: arrivals give
		// "false", departures "true".
		selFlight.departing = FlightPreferences.isArriving(mContext) ? "false" : "true";
		final Intent i=new Intent(getActivity(), FlightActivity.class);
		i.putExtra("flight", (android.os.Parcelable) selFlight);
		// arrOrdep is a resource id, so it is turned into text here before going to the other
		// activity.
		i.putExtra("arrOrdep", getResources().getString(arrOrdep));
		// Request code 556 is matched, together with result code 557, in onActivityResult.
		startActivityForResult(i, 556);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arrOrdep = getArguments().getInt("arrOrdep");
		maxCity = getArguments().getInt("maxCity");
		maxTime = getArguments().getInt("maxTime");
		maxStatus = getArguments().getInt("maxStatus");
		maxFlight = getArguments().getInt("maxFlight");
		flightList = (ArrayList<Flight>) getArguments().getSerializable("flightList");

		Log.v("Beirut", "created new");
		// activity is null when the system recreated the fragment without newInstance, so no
		// listener is registered in that case.
		if (null != activity) {
			activity.interstitialAd.a(new FlightsAdListener(this));
		}
	}

	@Override
	public void GUI(Bundle savedInstanceState) {

		final AmazingListView lstView = (AmazingListView) findViewById(R.id.listview22);
		lstView.setDivider(null);
		lstView.setOnItemClickListener(this);

		final View pinnedHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_header,
				(AmazingListView) findViewById(R.id.listview22), false);

		// The pinned header is selected only when isDaytime returns 1.
		if (TimeFormatter.isDaytime() == 1) {
			pinnedHeaderView.setSelected(true);
		} else {
			pinnedHeaderView.setSelected(false);
		}
		lstView.setPinnedHeaderView(pinnedHeaderView);

		adapter = new SectionedFlightAdapter(mContext, flightList, maxTime, maxFlight, maxCity, maxStatus );
		lstView.setAdapter( adapter );
		lstView.setSelection(0);

		buildHeader();
		setupSearch();
	}

	/**
	 * Column titles are a Flight filled with label strings, drawn with the same row view and
	 * widths as the list so the titles line up; removeAllViews stops repeated calls from stacking
	 * rows.
	 */
	private void buildHeader() {
		LinearLayout customLinearLayout = (LinearLayout) findViewById(R.id.headerLL22);
		customLinearLayout.removeAllViews();
		Flight headerFlight = new Flight();
		headerFlight.time = getString(R.string.tag1);
		headerFlight.flightNumber = getString(R.string.tag2);
		headerFlight.city = getString(R.string.tag3);
		headerFlight.status = getString(R.string.tag4);
		headerFlight.estimatedTime = getString(R.string.tag5);
		customLinearLayout.addView(new CompactFlightRowView(this.mContext, headerFlight, maxTime, maxFlight, maxCity, maxStatus ) );
	}

	@Override
	public int getContentView(Bundle savedInstanceState) {
		return R.layout.fragment_flights;
	}

	/**
	 * Only the Bundle survives a recreation; the activity reference is a plain field and is lost
	 * then.
	 */
	public static android.support.v4.app.Fragment newInstance(NewMainActivity activity, ArrayList flightList, int maxTime, int maxFlight, int maxCity, int maxStatus, int arrOrdep) {
		Log.v( "Beirut", "newInstance");
		FlightsFragment tf = new FlightsFragment();
		Bundle b = new Bundle();
		b.putSerializable("flightList", flightList);
		b.putInt("arrOrdep", arrOrdep);
		b.putInt("maxTime", maxTime);
		b.putInt("maxFlight", maxFlight);
		b.putInt("maxCity", maxCity);
		b.putInt("maxStatus", maxStatus);
		tf.activity = activity;
		tf.setArguments(b);
		return tf;
	}

	/**
	 * The field is looked up in the activity's view, so all pages share the same search bar.
	 */
	private void setupSearch(){
		
		final EditText searchField =  ( EditText ) getActivity().findViewById( R.id.inputsearch );

		searchField.setOnEditorActionListener( new SearchEditorActionListener( this ,searchField ) );
		searchField.addTextChangedListener(new SearchTextWatcher( this, searchField ) );
	}



	/**
	 * Replaces the first flight with the same flight number and date.
	 * @param flights the list of all flights.
	 * @param updatedFlight the updated flight to set.
	 * @return true if we successfully updated the flight.
	 */
	private boolean replaceFlight(ArrayList<Flight> flights, Flight updatedFlight) {
		// The list's entries call equals, so each stored flight needs a non-null number and date;
		// no match leaves the list as it was.
		for (int i = 0; i < flights.size(); i++) {
			if (flights.get(i).flightNumber.equals(updatedFlight.flightNumber)
					&& flights.get(i).date.equals(updatedFlight.date)) {
				flights.set(i, updatedFlight);

				return true;
			}
		}
		return false;
	}

	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult( requestCode, resultCode, data );

		// Closes an open search bar: hides the keyboard, restores the search icon, clears the text
		// (so SearchTextWatcher filters again with an empty string) and hides the field.
		if ( getActivity().findViewById(R.id.inputsearch).getVisibility() == View.VISIBLE ){

			( ( InputMethodManager ) getActivity().getSystemService( Context.INPUT_METHOD_SERVICE ) ).hideSoftInputFromWindow( getActivity().findViewById( R.id.inputsearch ).getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY );
			( ( ImageView ) getActivity().findViewById( R.id.imagesearch ) ).setImageResource( R.drawable.search );
			( ( EditText ) getActivity().findViewById( R.id.inputsearch ) ).setText( "" );
			getActivity().findViewById( R.id.inputsearch ).setVisibility( View.GONE );
		}
		// 557 marks a changed flight from the detail screen; any other result only closes the
		// search bar.
		if (requestCode == 556 && resultCode == 557) {
			if (replaceFlight(flightList, (Flight) data.getParcelableExtra("flight"))  ) {

				// A new adapter is needed to show the replaced flight; when nothing matched, the
				// existing adapter is set again below.
				adapter = new SectionedFlightAdapter( mContext, flightList, maxTime, maxFlight, maxCity, maxStatus );
			}
			final AmazingListView l = (AmazingListView) findViewById(R.id.listview22);
			l.setAdapter( adapter );
			((NewMainActivity) getActivity()).showCurrentTab();
		}
	}

}
