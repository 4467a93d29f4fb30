/*
 * Feeds a two-page view pager: page 0 shows arrivals and page 1 shows departures, each as a
 * FlightsFragment built from the given list and the activity's current column widths.
 * getItemPosition reports every page as gone, so replacing the lists and notifying the adapter
 * rebuilds both pages with the new data and widths.
 */
package mobi.ixtevan.beirutairport;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class TimetablePagerAdapter extends FragmentStatePagerAdapter {
	ArrayList		arrivals;
	ArrayList		departures;
	final NewMainActivity	activity;

	public TimetablePagerAdapter(final NewMainActivity activity, final FragmentManager fragmentManager, final ArrayList arrivals,
			final ArrayList departures) {
		super(fragmentManager);
		this.activity = activity;
		this.arrivals = arrivals;
		this.departures = departures;
	}

	@Override
	public Fragment getItem(final int position) {
		// Any position other than 0 yields the departures page.
		return position == 0 ? FlightsFragment.newInstance(activity, arrivals, activity.maxTimeWidth,
				activity.maxFlightWidth, activity.maxCityWidth, activity.maxStatusWidth, R.string.arrivals)
				: FlightsFragment.newInstance(activity, departures, activity.maxTimeWidth, activity.maxFlightWidth,
						activity.maxCityWidth, activity.maxStatusWidth, R.string.departures);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public int getItemPosition(final Object object) {
		// pages are always recreated when the data set changes
		return POSITION_NONE;
	}
}
