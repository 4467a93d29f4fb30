/*
 * Checks what the application does when it starts under Robolectric: it registers the device with
 * the backend, which is started once for the class, and sets up analytics, ACRA crash reporting
 * and the language. On a later start it keeps the stored device id. Each test first idles until
 * the startup registration has stored an id. Two tests call onCreate again with AsyncTask work run
 * inline, so the server's records can be checked right after the call.
 */
package mobi.ixtevan.beirutairport.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.Locale;

import mobi.ixtevan.analytics.impl.GA;
import mobi.ixtevan.beirutairport.Backend;
import mobi.ixtevan.beirutairport.util.FlightPreferences;
import mobi.ixtevan.space.FooApplication;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.server.BackendServer;

/** The manifest's application starting, and registering the device with the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/**
	 * Shared by all tests in the class; its devices map, requests list and rejectDevices flag
	 * record and steer what the app sends.
	 */
	static BackendServer server;
	App app;

	@BeforeClass
	public static void startBackend() throws Exception {
		server = Backend.start();
	}

	@Before
	public void waitForStartupRegistration() throws Exception {
		app = (App) RuntimeEnvironment.getApplication();
		// Startup registration runs in the background, so idling until an id is stored keeps the
		// assertions from racing it.
		Backend.idleUntil(() -> FlightPreferences.getDeviceId(app) != null);
	}

	@After
	public void acceptDevicesAgain() {
		// Reset after every test so a rejecting server set by failedRegistrationStoresNoId does
		// not refuse the next test's startup registration.
		server.rejectDevices = false;
	}

	@Test
	public void freshStartSetsUpTheAppAndRegistersTheDevice() {
		String id = FlightPreferences.getDeviceId(app);
		// The registration record is looked up under the id the app stored, so this also shows the
		// app kept the id it registered under.
		assertEquals("android", server.devices.get(id).get("client"));
		assertEquals("robolectric", server.devices.get(id).get("aMODEL"));

		assertEquals("UA-XXXXXXX-X", ((GA) app.getAnalytics()).trackingID);
		assertTrue(app.getAnalytics().isTracked);
		assertEquals(ReportingInteractionMode.TOAST, ACRA.getConfig().mode());
		assertEquals("BeirutAirport", FooApplication.getShushSpace().getTag());
		assertTrue(FooApplication.getShushSpace().doLog());
		// Arabic is used when no shushlang preference is saved; the next test shows a saved one
		// taking over.
		assertEquals("ar", app.getLanguageCode());
		assertEquals("ar", Locale.getDefault().getLanguage());
	}

	@Test
	public void laterStartKeepsTheStoredIdAndAppliesTheSavedLanguage() {
		String id = FlightPreferences.getDeviceId(app);
		int devices = server.devices.size();
		// commit writes synchronously, so the preference is in place before onCreate reads it.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("shushlang", "en").commit();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // a request would be made right away

		app.onCreate();

		// An unchanged device count means the second onCreate sent no new registration, because an
		// id was already stored.
		assertEquals(devices, server.devices.size());
		assertEquals(id, FlightPreferences.getDeviceId(app));
		assertEquals("en", app.getResources().getConfiguration().locale.getLanguage());
	}

	@Test
	public void failedRegistrationStoresNoId() throws Exception {
		// Clearing the id makes onCreate attempt registration again, as on a first start.
		FlightPreferences.setDeviceId(app, null);
		server.rejectDevices = true;
		int requests = server.requests.size();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		app.onCreate();
		// Idling the main looper runs the posted result of the request, so the failure has been
		// handled before the id is checked.
		shadowOf(Looper.getMainLooper()).idle();

		// The request at the index counted before onCreate is the first one this start sent, and
		// it must be the device registration.
		assertTrue(server.requests.get(requests).contains("device.php"));
		assertNull(FlightPreferences.getDeviceId(app));
	}
}
