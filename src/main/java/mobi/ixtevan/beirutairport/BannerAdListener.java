/*
 * Overrides a() to hide the fooad placeholder and show adContainer in its place, and overrides
 * a(int) only to pass the code on to the superclass.
 */
package mobi.ixtevan.beirutairport;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class BannerAdListener extends com.google.android.gms.ads.a_2
{

	final NewMainActivity activity;

	BannerAdListener( final NewMainActivity newMainActivity )
	{
		this.activity = newMainActivity;
	}

	@Override
	public void a()
	{
		super.a();

		activity.findViewById( R.id.fooad ).setVisibility( View.GONE );

		// Fades from fully transparent to opaque over 250 ms while the container becomes visible.
		final Animation animation = new AlphaAnimation( 0.0f, 1.0f );
		animation.setDuration( 250 );
		activity.adContainer.startAnimation( animation );

		activity.adContainer.setVisibility( View.VISIBLE );
	}

	@Override
	public void a( int errorCode )
	{
		super.a( errorCode );
	}
}
