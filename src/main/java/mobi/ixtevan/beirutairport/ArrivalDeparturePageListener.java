/*
 * Keeps the arriving/departing choice in step with the pager: page 0 stores arriving and
 * highlights the arriving button, and any other page does the same for departing.
 */
package mobi.ixtevan.beirutairport;

import android.support.v4.view.ViewPager;

import mobi.ixtevan.beirutairport.util.FlightPreferences;

class ArrivalDeparturePageListener implements ViewPager.OnPageChangeListener{
	
	final NewMainActivity activity;
	
	ArrivalDeparturePageListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {

		// The stored choice is what FlightsFragment.openFlight reads later to set a flight's
		// departing flag.
		if (position == 0) {
			FlightPreferences.setArriving(activity.mContext, true);
			activity.setButtons(R.id.buttonarriving, true);
			activity.setButtons(R.id.buttondeparting, false);
		} else {
			FlightPreferences.setArriving(activity.mContext, false);
			activity.setButtons(R.id.buttonarriving, false);
			activity.setButtons(R.id.buttondeparting, true);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// Not Implemented
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// Not
		// Implemented
	}
}
