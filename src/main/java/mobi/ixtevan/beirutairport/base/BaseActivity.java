/*
 * Base for the app's screens; it handles push registration and restarts the screen when the app
 * language changes. preGUI registers with GCM, or, when a registration id exists, refreshes the
 * push inquiry at most once a day, and it records the language the screen was built with. While
 * resumed, the activity listens for changes to "shushlang". While paused, it stops listening and
 * notes the saved value, and on resume a mismatch with the application's locale restarts the
 * activity.
 */
package mobi.ixtevan.beirutairport.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.google.android.gcm.GCMRegistrar;

import mobi.ixtevan.beirutairport.application.App;
import mobi.ixtevan.beirutairport.util.FlightPreferences;
import mobi.ixtevan.beirutairport.push.PushService;
import mobi.ixtevan.util.activity.impl.SkeletonActivity;

public abstract class BaseActivity extends SkeletonActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	private String language;
	private Handler handler;

	@Override
	public void preGUI(final Bundle bundle) {

		final String regId = GCMRegistrar.getRegistrationId(mContext);
		if (regId == null || regId.equals("")) {

			// Registration is not present, register now with GCM
			GCMRegistrar.register(mContext, "YOUR_GCM_SENDER_ID");
		} else {

			final long pushTime = FlightPreferences.getPushTime(mContext);
			final long currentTime = System.currentTimeMillis();
			// Example: with the last push at 09:00, the inquiry runs again only from 09:00 the
			// next day.
			if (currentTime - pushTime > 24 * 60 * 60 * 1000L) {

				PushService.runFlightInquiry(mContext, regId);
			}
		}

		handler = new Handler();
		language = ((App) getApplication()).getLanguageCode();
	}

	protected boolean isLanguageSupported(final String language) {
		return true;
	}

	@Override
	public void postGUI(final Bundle bundle) {}

	@Override
	protected void onPause() {

		// The value read here is compared in onResume with the application's locale, so a change
		// made while paused restarts the activity on resume.
		language = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("shushlang",
				App.getDefaultLanguage());
		PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onPause();
	}

	@Override
	public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {

		if (key.equals("shushlang")) {

			restartActivity();
		}
	}

	protected void restartActivity() {

		// Reusing the current intent reopens the same screen with the same extras, and the new
		// instance is built under the updated language.
		final Intent intent = getIntent();
		finish();
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (((App) getApplication()).isLanguageChanged(language)) {
			restartActivity();
		} else {
			PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
					.registerOnSharedPreferenceChangeListener(this);
		}
	}

	// result code 1111 makes every activity below this one finish as well
	public void exitApplication() {

		setResult(1111);
		finish();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1111) {
			exitApplication();
		}
	}
}
