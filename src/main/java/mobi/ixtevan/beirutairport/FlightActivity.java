/*
 * Shows the flight passed in the intent and lets the user follow or unfollow it. GUI reads the
 * flight, takes its follow state from FlightPreferences, and hands the toggle and the SMS button
 * to their listener classes. runInBackground starts a FollowTask on a new thread. updateStatus
 * brings the flight and the toggle in line with a follow state, and finish returns the flight when
 * resultChanged is set.
 */
package mobi.ixtevan.beirutairport;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import mobi.ixtevan.analytics.FooGA;
import mobi.ixtevan.beirutairport.base.BaseActivity;
import mobi.ixtevan.beirutairport.flight.Flight;
import mobi.ixtevan.beirutairport.util.FlightPreferences;

/**
 * One flight's details, with the follow toggle and the SMS request. Leaving after a change hands
 * the updated flight back with result 557.
 */
@FooGA(screenName = "Flight")
public class FlightActivity extends BaseActivity {

	Context context;
	Flight flight;
	boolean isFollowed;
	CompoundButton followToggle;
	Button smsButton;
	String phoneNumber;
	/**
	 * Both endpoints share a base taken from the flightinfo.url system property, or the built-in
	 * default when it is unset. The page name is appended directly, so the base must end with a
	 * slash.
	 */
	String followUrl = System.getProperty("flightinfo.url", "http://flightinfo.example/data/") + "follow.php";
	String unfollowUrl = System.getProperty("flightinfo.url", "http://flightinfo.example/data/") + "unfollow.php";
	/** Set before the code itself turns the toggle, so that the change starts no request. */
	boolean ignoreNextChange = false;
	boolean resultChanged = false;

	@Override
	public int getContentView(final Bundle savedInstanceState) {
		return R.layout.activity_flight;
	}

	@Override
	public void GUI(final Bundle savedInstanceState) {
		context = this;
		// The caller must put a Flight under "flight"; without it the lines below fail on null.
		flight = getIntent().getParcelableExtra("flight");
		// isFollowed is read once here, and FollowTask reads it to choose between follow and
		// unfollow.
		isFollowed = FlightPreferences.isFollowingFlight(context, flight);

		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("arrOrdep"));
		((TextView) findViewById(R.id.details)).setText("Date: " + flight.date + "\nTime: " + flight.time
				+ "\nFlight: " + flight.flightNumber + "\nCity: " + flight.city + "\nCountry: " + flight.country
				+ "\nAirport: " + flight.airport + "\nTransit route: " + flight.transitRoute
				+ "\nBelt / counter: " + flight.beltCounter + "\nStatus: " + flight.status
				+ "\nEstimated time: " + flight.estimatedTime);

		followToggle = (CompoundButton) findViewById(R.id.followToggle);
		// The state is restored before the listener is attached, so this setChecked starts no
		// request.
		followToggle.setChecked(isFollowed);
		followToggle.setOnCheckedChangeListener(new ToggleCheckedListener(this));

		smsButton = (Button) findViewById(R.id.smsButton);
		smsButton.setOnClickListener(new SmsButtonListener(this));
	}

	void runInBackground() {
		// The request runs off the UI thread, and FollowTask posts its dialogs and results back
		// through runOnUiThread.
		new Thread(new FollowTask(this)).start();
	}

	void updateStatus(final boolean followed) {
		flight.following = followed;
		// The toggle is turned only when it differs. setChecked with the current value fires no
		// change, so the flag would stay set and swallow the user's next tap.
		if (followToggle.isChecked() != followed) {
			ignoreNextChange = true;
			followToggle.setChecked(followed);
		}
	}

	static void addFollowedFlight(final Context context, final Flight flight) {
		FlightPreferences.addFollowedFlight(context, flight);
		flight.following = true;
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		// Dialog id 0 is the progress dialog, which cannot be cancelled; any other id gets the
		// failure alert.
		if (id == 0) {
			final ProgressDialog progress = new ProgressDialog(this);
			progress.setMessage("Please wait…");
			progress.setCancelable(false);
			return progress;
		}
		return new AlertDialog.Builder(this).setTitle("Sorry...")
				.setMessage("The flight could not be updated, please try again later")
				.setPositiveButton(android.R.string.ok, null).create();
	}

	@Override
	public void finish() {
		if (resultChanged) {
			// The stored preference, not the toggle, decides the follow state handed back.
			flight.following = FlightPreferences.isFollowingFlight(context, flight);
			// The cast selects the Parcelable overload of putExtra. Flight is also Serializable,
			// so without it the call would be ambiguous.
			setResult(557, new Intent().putExtra("flight", (Parcelable) flight));
		}
		super.finish();
	}
}
