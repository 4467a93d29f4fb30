package mobi.ixtevan.beirutairport;

import android.support.v4.a.ah;
import android.support.v4.a.av;

import java.util.ArrayList;

/**
 * Two fixed pages over the flight lists, with page 0 showing arrivals and any other position
 * showing departures.
 */
public class TimetablePagerAdapter extends av {
	ArrayList		arrivals;
	ArrayList		departures;
	final NewMainActivity	activity;

	public TimetablePagerAdapter(final NewMainActivity activity, final ah fragmentManager, final ArrayList arrivals,
			final ArrayList departures) {
		super(fragmentManager);
		this.activity = activity;
		this.arrivals = arrivals;
		this.departures = departures;
	}

	@Override
	public android.support.v4.a.v a(final int position) {
		// A new fragment is built on every call, sized with the activity's current column widths
		// so both pages line up.
		return position == 0 ? (FlightsFragment) FlightsFragment.newInstance(activity, arrivals, activity.maxTimeWidth,
				activity.maxFlightWidth, activity.maxCityWidth, activity.maxStatusWidth, R.string.arrivals)
				: (FlightsFragment) FlightsFragment.newInstance(activity, departures, activity.maxTimeWidth, activity.maxFlightWidth,
						activity.maxCityWidth, activity.maxStatusWidth, R.string.departures);
	}

	@Override
	public int b() {
		return 2;
	}

	@Override
	public int a(final Object object) {
		// pages are always recreated when the data set changes
		return -2;
	}
}
