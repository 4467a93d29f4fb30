/*
 * Applies the app's chosen language to the application's resources at startup, again whenever the
 * "shushlang" preference changes, and whenever the system configuration is replaced. The chosen
 * locale is kept in a field, becomes the JVM default and overrides the locale of the base
 * context's configuration. getLanguageCode and isLanguageChanged let activities detect that the
 * language moved. The class also holds a screen width and a text size.
 */
package mobi.ixtevan.beirutairport.application;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

import mobi.ixtevan.space.FooApplication;

public class LocalizedApplication extends FooApplication implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Only these codes are accepted, compared ignoring case; any other saved value leaves the
	 * locale untouched.
	 */
	public final static String[]	SUPPORTED_LANGUAGES	= { "en", "ar", "kr" };

	/**
	 * Starts at 0, and setScreenWidth only writes while it is still 0.
	 */
	int screenWidth = 0;
	int textSize = 13;

	private Locale			locale	= null;

	@Override
	public void onPostCreate() {
		super.onPostCreate();
		applySavedLanguage();
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
		if ("shushlang".equals(key)) {
			applySavedLanguage();
		}
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(final int screenWidth) {
		if (this.screenWidth == 0) {
			this.screenWidth = screenWidth;
		}
	}

	public int getTextSize() {
		return textSize;
	}

	public void setTextSize(final int textSize) {
		this.textSize = textSize;
	}

	public String getLanguageCode() {

		return locale == null ? null : locale.getLanguage();

	}

	public String getFallbackLanguage(final String unsupported) {
		return "ar";
	}

	public static String getDefaultLanguage() {
		return "ar";
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// A system configuration change would otherwise bring back the device locale, so the
		// chosen locale is applied over the new configuration.
		if (locale != null) {
			applyLocale(newConfig);
		}
	}

	private static boolean isSupportedLanguage(final String language) {
		boolean rc = false;
		for (int x = 0; x < SUPPORTED_LANGUAGES.length; x++) {
			if (SUPPORTED_LANGUAGES[x].equalsIgnoreCase(language)) {
				rc = true;
				break;
			}
		}
		return rc;
	}

	private void applySavedLanguage() {

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		final Configuration conf = getBaseContext().getResources().getConfiguration();
		String lang = prefs.getString("shushlang", getDefaultLanguage());
		if (lang == null && !isSupportedLanguage(conf.locale.getLanguage())) {
			// no saved language and the device language is unsupported: use the fallback
			lang = getFallbackLanguage(conf.locale.getLanguage());
		}

		// For an unsupported value, locale keeps its previous value, which at first startup is
		// null, so getLanguageCode then returns null.
		if (lang != null && isSupportedLanguage(lang)) {
			locale = new Locale(lang);
			applyLocale(conf);
		}
	}

	private void applyLocale(final Configuration conf) {
		Locale.setDefault(locale);
		final Configuration newConf = new Configuration(conf);
		newConf.locale = locale;
		getBaseContext().getResources().updateConfiguration(newConf,
				getBaseContext().getResources().getDisplayMetrics());
	}

	public boolean isLanguageChanged(final String language) {
		// Example: with locale "ar", isLanguageChanged("en") and isLanguageChanged(null) are true
		// and isLanguageChanged("ar") is false. Before any locale is applied it is always false.
		return locale != null && (language == null || !locale.getLanguage().equals(language));
	}

}
