/*
 * Keeps the activity's interstitialReady flag in step (b clears it, a sets it) and, in c, opens
 * the flight that was tapped last.
 */
package mobi.ixtevan.beirutairport;

class FlightsAdListener extends com.google.android.gms.ads.a_2 {

	final FlightsFragment fragment;

	FlightsAdListener(FlightsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void c() {
		super.c();
		
		// selectedIndex 0 is set by FlightsFragment.onItemClick; any other value leaves the flight
		// unopened.
		if ( 0 == fragment.activity.selectedIndex) {
			fragment.openFlight(FlightsFragment.selectedFlight);
		}
	}

	@Override
	public void b() {
		super.b();
		fragment.activity.interstitialReady = false;
	}

	@Override
	public void a() {
		super.a();
		fragment.activity.interstitialReady = true;
	}
}
