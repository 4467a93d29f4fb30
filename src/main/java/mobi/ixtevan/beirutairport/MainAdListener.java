/*
 * Mirrors the interstitial state into interstitialReady: b clears it, a sets it, and c only defers
 * to the superclass.
 */
package mobi.ixtevan.beirutairport;

class MainAdListener extends com.google.android.gms.ads.a_2 {
	
	final NewMainActivity activity;

	MainAdListener( final NewMainActivity newMainActivity )
	{
		this.activity = newMainActivity;
	}

	@Override
	public void b() {
		super.b();
		activity.interstitialReady = false;
	}

	@Override
	public void c() {
		super.c();
	}

	@Override
	public void a() {
		super.a();
		activity.interstitialReady = true;
	}
}
