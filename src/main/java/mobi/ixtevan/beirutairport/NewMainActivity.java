/*
 * Builds the launcher screen around a two-page ViewPager, page 0 for arrivals and page 1 for
 * departures. The two selector buttons follow the tab remembered in FlightPreferences. GUI wires
 * the buttons, refresh and search, sets up interstitialAd and starts a SecondaryRefreshTask; the
 * refresh button later replaces it with an AirportDataTask. showCurrentTab hands the arrivals and
 * departures lists to a new TimetablePagerAdapter each time it runs. onDestroy removes the status
 * runnable and pauses the current task.
 */
package mobi.ixtevan.beirutairport;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.g_2;
import com.google.android.gms.ads.h_2;
import com.google.android.gms.ads.i;

import java.util.ArrayList;

import mobi.ixtevan.analytics.FooGA;
import mobi.ixtevan.beirutairport.application.LocalizedApplication;
import mobi.ixtevan.beirutairport.base.BaseActivity;
import mobi.ixtevan.beirutairport.ui.SplashView;
import mobi.ixtevan.beirutairport.util.FlightPreferences;

/**
 * The launcher screen: arrivals and departures in a pager, the download status line, search and the
 * ads. The stored feed is shown first, then a fresh download replaces it.
 */
@FooGA(screenName = "Flights")
public class NewMainActivity extends BaseActivity {

	static final String BANNER_AD_UNIT = "ca-app-pub-banner";
	static final String INTERSTITIAL_AD_UNIT = "ca-app-pub-interstitial";

	/**
	 * Created along with the activity, so it posts to the main thread's looper; onDestroy removes
	 * updateRunnable from it.
	 */
	final Handler statusHandler = new Handler();
	final DownloadStatusUpdater updateRunnable = new DownloadStatusUpdater(this);
	/**
	 * Only the most recent task is kept here, so that is the one onDestroy pauses.
	 */
	AirportDataTask refreshTask;

	ArrayList arrivals = new ArrayList();
	ArrayList departures = new ArrayList();

	/**
	 * Column widths in pixels, set by adjustBasedOnCityLength.
	 */
	int maxTimeWidth, maxFlightWidth, maxCityWidth, maxStatusWidth;

	ViewGroup adContainer;
	h_2 adView;
	i interstitialAd;
	boolean interstitialReady = false;
	/** Set when a tap waits for the interstitial to close; 0 opens the tapped flight then. */
	int selectedIndex = -1;

	SplashView splash;
	ViewPager pager;

	@Override
	public int getContentView(final Bundle savedInstanceState) {
		return R.layout.activity_main;
	}

	@Override
	public void GUI(final Bundle savedInstanceState) {
		splash = (SplashView) findViewById(R.id.splash);
		adContainer = (ViewGroup) findViewById(R.id.adContainer);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setOnPageChangeListener(new ArrivalDeparturePageListener(this));

		findViewById(R.id.buttonarriving).setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				pager.setCurrentItem(0);
			}
		});
		findViewById(R.id.buttondeparting).setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				pager.setCurrentItem(1);
			}
		});
		findViewById(R.id.refresh_img).setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				// Each tap makes a new AirportDataTask with argument 1 and replaces refreshTask;
				// the first load in GUI uses SecondaryRefreshTask with 0.
				refreshTask = new AirportDataTask(NewMainActivity.this, 1);
				refreshTask.execute();
			}
		});
		findViewById(R.id.imagesearch).setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				toggleSearch();
			}
		});

		// The buttons are marked from the stored tab before any data is shown.
		final boolean arriving = FlightPreferences.isArriving(mContext);
		setButtons(R.id.buttonarriving, arriving);
		setButtons(R.id.buttondeparting, !arriving);

		interstitialAd = new i(this);
		interstitialAd.a(INTERSTITIAL_AD_UNIT);
		interstitialAd.a(new MainAdListener(this));

		refreshTask = new SecondaryRefreshTask(this, 0);
		refreshTask.execute();
	}

	private void toggleSearch() {
		final EditText search = (EditText) findViewById(R.id.inputsearch);
		final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The field's visibility is the search state. When it is visible, this branch closes
		// search: it hides the keyboard, clears the text and restores the search icon.
		if (search.getVisibility() == View.VISIBLE) {
			imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
			search.setText("");
			search.setVisibility(View.GONE);
			((ImageView) findViewById(R.id.imagesearch)).setImageResource(R.drawable.search);
		} else {
			search.setVisibility(View.VISIBLE);
			search.requestFocus();
			// SHOW_IMPLICIT only asks for the keyboard, and the system may decline to show it.
			imm.showSoftInput(search, InputMethodManager.SHOW_IMPLICIT);
			((ImageView) findViewById(R.id.imagesearch)).setImageResource(R.drawable.close);
		}
	}

	void showSplash() {
		splash.setVisibility(View.VISIBLE);
	}

	void hideSplash() {
		splash.clearAnimation();
		splash.setVisibility(View.GONE);
	}

	/**
	 * Sizes the columns from the row text size and the longest city, a character taking 0.6 of the
	 * text size, and keeps the screen width as the rows' full width.
	 */
	void adjustBasedOnCityLength(final int maxCityLength) {
		final LocalizedApplication application = (LocalizedApplication) getApplication();
		application.setScreenWidth(getResources().getDisplayMetrics().widthPixels);

		// With a text size of 10 sp and a scaled density of 2, applyDimension gives 20 px and
		// charWidth 12 px. Time is then 60 px, flight 72, status 108, and a 15-character city 180.
		final float charWidth = 0.6f * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, application.getTextSize(),
				getResources().getDisplayMetrics());
		maxTimeWidth = (int) (charWidth * "00:00".length());
		maxFlightWidth = (int) (charWidth * "XX0000".length());
		// Only the city column follows the data; the other columns are measured on fixed sample
		// strings.
		maxCityWidth = (int) (charWidth * maxCityLength);
		maxStatusWidth = (int) (charWidth * "Cancelled".length());
	}

	/** Rebuilds the pages from the current lists and shows the remembered one. */
	void showCurrentTab() {
		// A new adapter resets the pager, so the current item is set again from the stored tab
		// right after.
		pager.setAdapter(new TimetablePagerAdapter(this, getSupportFragmentManager(), arrivals, departures));
		final boolean arriving = FlightPreferences.isArriving(mContext);
		pager.setCurrentItem(arriving ? 0 : 1);
		setButtons(R.id.buttonarriving, arriving);
		setButtons(R.id.buttondeparting, !arriving);
	}

	void setButtons(final int buttonId, final boolean selected) {
		findViewById(buttonId).setSelected(selected);
	}

	void loadAds() {
		// adView is created, sized 320 by 50 and added to adContainer only on the first call.
		// Later calls skip this block, while interstitialAd is asked again on each call until
		// interstitialReady is set.
		if (adView == null) {
			adView = new h_2(this);
			adView.setAdSize(new g_2(320, 50));
			adView.setAdUnitId(BANNER_AD_UNIT);
			adView.setAdListener(new BannerAdListener(this));
			adContainer.addView(adView);
			adView.a(new f_2().a());
		}
		if (!interstitialReady) {
			interstitialAd.a(new f_2().a());
		}
	}

	@Override
	protected void onDestroy() {
		// The pending updateRunnable is removed so that it does not run against a destroyed
		// activity; the task is only paused, through setPaused.
		statusHandler.removeCallbacks(updateRunnable);
		if (refreshTask != null) {
			refreshTask.setPaused(true);
		}
		super.onDestroy();
	}
}
