/*
 * Tests how opening the main screen handles push registration, and how PushService turns a
 * received message into a notification. Before each test it waits for the startup device
 * registration, points ApiRequest at that test's application and makes AsyncTask work run inline,
 * so each request reaches the server before the call that made it returns. The stored time of the
 * last push send decides whether the token is sent again. Tests write that time directly into
 * preferences and check the server's requests list and pushTokens map.
 */
package mobi.ixtevan.beirutairport.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import java.util.stream.Stream;

import mobi.ixtevan.beirutairport.Backend;
import mobi.ixtevan.beirutairport.NewMainActivity;
import mobi.ixtevan.beirutairport.api.ApiRequest;
import mobi.ixtevan.beirutairport.util.FlightPreferences;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.BackendServer;

/** Push registration with the main screen, the daily resend of the token, and push messages. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * One hour in milliseconds. The push-time checks allow this much slack, and 23 and 25 hours
	 * fall either side of the one-day rule.
	 */
	static final long HOUR = 60 * 60 * 1000L;
	static BackendServer server;
	Context app;

	@BeforeClass
	public static void startBackend() throws Exception {
		server = Backend.start();
	}

	@Before
	public void waitForStartupRegistration() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Backend.idleUntil(() -> FlightPreferences.getDeviceId(app) != null);
		// ApiRequest keeps the first application it is given, and Robolectric makes one for each test
		ReflectionHelpers.setStaticField(ApiRequest.class, "appContext", app);
		// requests run as soon as they are made, so a test sees at once whether one was sent
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Builds and starts the activity, then idles the main looper so the callbacks it posted, such
	 * as request results, have run before the assertions.
	 */
	void openMainScreen() {
		Robolectric.buildActivity(NewMainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void mainScreenRegistersTheDeviceAndThenSendsTheToken() {
		FlightPreferences.setDeviceId(app, null); // as after a failed registration at start

		openMainScreen();

		String regId = GCMRegistrar.getRegistrationId(app);
		String deviceId = FlightPreferences.getDeviceId(app);
		assertTrue(regId.startsWith("reg-"));
		// The server must hold the same registration id under the device id the screen registered.
		assertEquals(regId, server.pushTokens.get(deviceId));
		// A push time within the last hour shows the send was just recorded.
		assertTrue(FlightPreferences.getPushTime(app) > System.currentTimeMillis() - HOUR);
	}

	@Test
	public void tokenIsSentAgainOnlyWhenTheLastPushIsOverADayOld() {
		// Registering first gives the app a token, so only the elapsed push time decides whether
		// the screen resends it; sent counts the registerpush requests made so far.
		GCMRegistrar.register(app);
		shadowOf(Looper.getMainLooper()).idle();
		long sent = pushRequests().count();

		// 23 hours is less than a day, so opening the screen must send nothing new.
		setPushTime(System.currentTimeMillis() - 23 * HOUR);
		openMainScreen();
		assertEquals(sent, pushRequests().count());

		// 25 hours ago is past the one-day mark, so exactly one new request must go out, carrying
		// the current token.
		setPushTime(System.currentTimeMillis() - 25 * HOUR);
		openMainScreen();
		assertEquals(sent + 1, pushRequests().count());
		// A reduce that keeps its right operand yields the last matching request.
		assertTrue(pushRequests().reduce((a, b) -> b).get().contains("pushtoken=" + GCMRegistrar.getRegistrationId(app)));
		assertTrue(FlightPreferences.getPushTime(app) > System.currentTimeMillis() - HOUR);
	}

	/**
	 * Each call builds a new stream over the server's requests list, so counts taken at different
	 * times reflect the requests made by then.
	 */
	Stream<String> pushRequests() {
		return server.requests.stream().filter(r -> r.contains("/registerpush.php"));
	}

	void setPushTime(long time) {
		// Writes the last push time straight into the fooprefs file under pushlast; commit makes
		// it visible before the screen opens.
		app.getSharedPreferences("fooprefs", Context.MODE_PRIVATE).edit().putLong("pushlast", time).commit();
	}

	@Test
	public void messageIsShownAsANotificationOpeningTheMainScreen() {
		Intent push = new Intent(GCMBaseIntentService.ACTION_RECEIVE).putExtra("message", "ME 231 has landed");

		// onHandleIntent is called directly on a created service, so the message is handled on the
		// test thread without delivering an intent to the service.
		Robolectric.buildService(PushService.class).create().get().onHandleIntent(push);

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The first posted notification must carry the app title, the message as both short and
		// expanded text, and an intent that opens NewMainActivity.
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Beirut Airport", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("ME 231 has landed", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("ME 231 has landed", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		assertEquals(NewMainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
