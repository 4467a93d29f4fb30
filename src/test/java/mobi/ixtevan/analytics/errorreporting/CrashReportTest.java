/*
 * Checks that a crash handed to ACRA's reporter, and an exception passed to
 * ExceptionReporter.report, each reach BackendServer as a JSON crash report with the expected
 * level and application fields. Both tests share one server, started once per class through
 * Backend.start() so the application finds its URL properties set. A crash must also appear as a
 * fatal exception hit in Google Analytics and post a notification carrying the title and message
 * from App's FooAppSetup annotation.
 */
package mobi.ixtevan.analytics.errorreporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.Map;

import mobi.ixtevan.beirutairport.Backend;
import mobi.ixtevan.beirutairport.application.App;
import mobi.ixtevan.space.FooAppSetup;

import org.acra.ACRA;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

/** Crashes through ACRA to AcraSender, and ExceptionReporter's reports, uploaded to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

	static BackendServer server;

	@BeforeClass
	public static void startBackend() throws Exception {
		server = Backend.start();
	}

	/** The uploaded report whose stack trace starts with the throwable, once it has arrived. */
	static JSONObject awaitReport(Throwable thrown) throws Exception {
		// toString() gives the class name and message, such as "java.lang.IllegalStateException:
		// crash 123"; the nanoTime suffix keeps reports left by other tests from matching.
		String head = thrown.toString();
		Backend.idleUntil(() -> server.crashReports.stream().anyMatch(r -> r.contains(head)));
		for (String report : server.crashReports) {
			JSONObject json = new JSONObject(report);
			// The wait matched the text anywhere in the raw report; this second pass keeps only
			// the report whose StackTrace field begins with it, skipping one that only mentions
			// it, for instance as a cause.
			if (json.getString("StackTrace").startsWith(head)) return json;
		}
		throw new AssertionError("no report for " + head);
	}

	@Test
	public void crashIsTrackedNotifiedAndUploaded() throws Exception {
		App app = (App) RuntimeEnvironment.getApplication();
		assertSame(ACRA.getErrorReporter(), Thread.getDefaultUncaughtExceptionHandler());
		IllegalStateException crash = new IllegalStateException("crash " + System.nanoTime());

		ACRA.getErrorReporter().handleException(crash);

		JSONObject report = awaitReport(crash);
		assertEquals("CRASH", report.getString("Level"));
		assertEquals("Beirut Airport", report.getString("Application"));
		assertEquals(app.getPackageName(), report.getString("PackageName"));

		boolean tracked = false;
		for (Map<String, String> hit : GoogleAnalytics.getInstance(app).newTracker("UA-XXXXXXX-X").getHits()) {
			// In a Google Analytics hit, &t is the hit type, &exd the exception description and
			// &exf the fatal flag, so "1" marks the crash as fatal.
			tracked |= "exception".equals(hit.get("&t")) && "1".equals(hit.get("&exf"))
					&& hit.get("&exd").startsWith(crash.toString());
		}
		assertTrue(tracked);

		FooAppSetup setup = App.class.getAnnotation(FooAppSetup.class);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// get(0) takes the first notification posted in this test, so the crash's must be the
		// first one.
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals(setup.CrashNotificationTitle(), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(setup.CrashNotificationMessage(), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void exceptionReporterUploadsAnExceptionReport() throws Exception {
		IllegalArgumentException caught = new IllegalArgumentException("caught " + System.nanoTime());

		ExceptionReporter.report(RuntimeEnvironment.getApplication(), caught);

		JSONObject report = awaitReport(caught);
		assertEquals("EXCEPTION", report.getString("Level"));
		assertEquals("Beirut Airport", report.getString("Application"));
	}
}
