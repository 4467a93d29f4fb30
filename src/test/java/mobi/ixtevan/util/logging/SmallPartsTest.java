/*
 * Robolectric tests of small app parts: the logging helpers, the font fixer, ArabicTextView's
 * direction marks, Notifier's toasts, dialogs and notifications, the analytics hits, and the two
 * threading queues. Tests that change process-wide state (the default locale, the
 * uncaught-exception handler, the analytics tracking flag) put it back in a finally block so later
 * tests see it unchanged. setUp clears the captured log before each test.
 */
package mobi.ixtevan.util.logging;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import mobi.ixtevan.TestApp;
import mobi.ixtevan.analytics.FooAnalytics;
import mobi.ixtevan.analytics.errorreporting.Notifier;
import mobi.ixtevan.analytics.impl.GA;
import mobi.ixtevan.moneta.threading.LifoBlockingQueue;
import mobi.ixtevan.moneta.threading.RunnableQueue;
import mobi.ixtevan.space.FooApplication;
import mobi.ixtevan.ui.ArabicTextView;
import mobi.ixtevan.util.fonts.FontUtils;
import mobi.ixtevan.util.fonts.ResourcesFontProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SmallPartsTest {

	Context app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		ShadowLog.clear();
	}

	/**
	 * Joins each entry's priority number and message, so a debug line "v" reads "3 v" because
	 * Log.DEBUG is 3.
	 */
	static List<String> logged(String tag) {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			lines.add(item.type + " " + item.msg);
		return lines;
	}

	@Test
	public void loggersWriteWithTheManifestTagOnlyWhenLoggingIsOn() {
		// L.v writes at DEBUG, not VERBOSE, and the non-string values below are written as their
		// text, as the expected list shows.
		L.v("v");
		L.d(1);
		L.i(true);
		L.e('e');
		L.createE("Custom").log(2.5);
		assertEquals(List.of(Log.DEBUG + " v", Log.DEBUG + " 1", Log.INFO + " true", Log.ERROR + " e"), logged("BeirutAirport"));
		assertEquals(List.of(Log.ERROR + " 2.5"), logged("Custom"));

		// A false first argument turns the logger off, so nothing reaches the "Off" tag.
		new DebugLogger(false, "Off").log("hidden");
		new FactoryInfoLogger(false, "Off").log("hidden");
		assertEquals(List.of(), logged("Off"));
	}

	@Test
	public void fontUtilsSetsTheManifestFontOnEveryTextViewOfATree() {
		LinearLayout root = new LinearLayout(app);
		FrameLayout nested = new FrameLayout(app);
		TextView label = new TextView(app);
		Button button = new Button(app);
		root.addView(label);
		root.addView(nested);
		root.addView(new ImageView(app));
		// The tree holds a direct TextView, a Button nested one group deeper and an ImageView, so
		// fix must recurse into groups and skip views that show no text.
		nested.addView(button);

		FontUtils.fix(root, ResourcesFontProvider.getInstance(app));
		Typeface font = label.getTypeface();
		assertEquals("fonts/DIN-Medium.ttf", shadowOf(font).getFontDescription().getFamilyName());
		assertSame(font, button.getTypeface());
	}

	@Test
	public void arabicTextViewWrapsPlainTextForTheLocaleDirection() {
		// The default locale is process-wide, so the finally block restores it for later tests.
		Locale before = Locale.getDefault();
		try {
			Locale.setDefault(new Locale("ar"));
			ArabicTextView view = new ArabicTextView(app);
			view.setText("ME 201");
			// Under an Arabic locale, Latin text is wrapped in right-to-left marks around a
			// left-to-right embedding closed by a pop directional formatting.
			assertEquals("\u200F\u202AME 201\u202C\u200F", view.getText().toString());
			Locale.setDefault(Locale.ENGLISH);
			view.setText("ME 201");
			assertEquals("ME 201", view.getText().toString());
			view.setText("بيروت");
			// Under English, Arabic text gets the mirror wrapping: left-to-right marks around a
			// right-to-left embedding, while Latin text above is left unchanged.
			assertEquals("\u200E\u202Bبيروت\u202C\u200E", view.getText().toString());
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void notifierShowsToastDialogsAndNotification() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Notifier.showToast(activity, 42);
		assertEquals("42", ShadowToast.getTextOfLatestToast());

		List<String> heard = new ArrayList<>();
		Notifier.showCancellableProgressDialog(activity, "Loading", "Flights", d -> heard.add("dismissed"));
		ShadowDialog.getLatestDialog().cancel();
		// Dialog sends its dismiss event as a looper message, so the looper is idled before
		// checking the listener.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("dismissed"), heard);
		Notifier.showProgressDialog(activity, "Loading", "Gates");
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// Notifier keeps the last shown progress dialog, and this call closes it without the
		// dialog being passed in.
		Notifier.dismissCurrentProgressDialog();
		assertFalse(progress.isShowing());

		Notifier.showAlertDialog(activity, "Gate", "Gate 4", (d, which) -> heard.add("ok"));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Gate 4", shadowOf(alert).getMessage().toString());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// "dismissed" remains from the cancelled dialog above; the positive button runs the given
		// click listener once.
		assertEquals(List.of("dismissed", "ok"), heard);

		Notifier.triggerNotification(app, "Flight", "ME 201 boards", true, "flights", "{}", Activity.class, android.R.drawable.ic_dialog_info);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification posted = shadowOf(manager).getNotification("flights", 0xd964);
		assertEquals("ME 201 boards", posted.tickerText.toString());
		assertEquals("Flight", shadowOf(posted).getContentTitle().toString());
	}

	@Test
	public void arabicTextViewTakesStyledText() {
		ArabicTextView view = new ArabicTextView(app);
		view.setText(Html.fromHtml("<b>ME 201</b>"));
		assertTrue(view.getText().toString().contains("ME 201"));
		// Styled input keeps its spans after setText, so the wrapping does not flatten it to a
		// plain string.
		assertTrue(view.getText() instanceof Spanned);
	}

	@Test
	public void notifierReplacesADialogQuietlyAndANotificationsExtras() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> heard = new ArrayList<>();
		Notifier.showCancellableProgressDialog(activity, "Loading", "Flights", d -> heard.add("dismissed"));
		Notifier.showProgressDialog(activity, "Loading", "Gates");
		shadowOf(Looper.getMainLooper()).idle();
		// Showing a second progress dialog does not call the first one's dismiss listener, even
		// after idling.
		assertEquals(List.of(), heard);
		Notifier.dismissCurrentProgressDialog();

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Both posts use the same tag and id, so the second replaces the first; "flights" is also
		// the extra's key in the intent the notification opens.
		for (String json : List.of("{\"f\":\"ME 201\"}", "{\"f\":\"ME 202\"}"))
			Notifier.InActivity.triggerNotification(app, "Boards", true, "flights", json, Activity.class, android.R.drawable.ic_dialog_info);
		Intent opened = shadowOf(shadowOf(manager).getNotification("flights", 0xd964).contentIntent).getSavedIntent();
		assertEquals("{\"f\":\"ME 202\"}", opened.getStringExtra("flights"));
	}

	@Test
	public void analyticsSendsNoScreenWhenNotTracked() {
		FooAnalytics analytics = ((FooApplication) app).getAnalytics();
		// The test reads the hit list of the tracker with this id; clearing it drops hits that
		// earlier tests left.
		List<Map<String, String>> hits = GoogleAnalytics.getInstance(app).newTracker("UA-TEST-1").getHits();
		hits.clear();
		// isTracked is a plain public field, restored in finally so a failing call cannot leave
		// tracking off.
		analytics.isTracked = false;
		try {
			analytics.startTrackingScreen("Board");
		} finally {
			analytics.isTracked = true;
		}
		assertEquals("Board", analytics.getActiveScreenName());
		assertEquals(List.of(), hits);
	}

	@Test
	public void analyticsTimesAScreenLoadOnceAndSendsEventsOnlyWhenTracked() {
		FooAnalytics analytics = ((FooApplication) app).getAnalytics();
		List<Map<String, String>> hits = GoogleAnalytics.getInstance(app).newTracker("UA-TEST-1").getHits();
		hits.clear();
		analytics.startTiming("UI", "Board", "Load");
		analytics.sendTiming("UI", "Board", "Load");
		analytics.sendTiming("UI", "Board", "Load");
		analytics.sendEvent("Flights", "Follow", "ME 201", 1);
		new GA().sendEvent("Flights", "Follow", "ME 202", 1);

		// Two hits: one timing for startTiming plus the first sendTiming, and one event; the
		// second sendTiming and the new GA's event add none.
		assertEquals(2, hits.size());
		// Keys follow the Measurement Protocol: &t hit type, &utc timing category, &utv variable,
		// &utl label, and for events &ec, &ea, &el, &ev, with &tid the tracking id.
		assertEquals("timing", hits.get(0).get("&t"));
		assertEquals("UI", hits.get(0).get("&utc"));
		assertEquals("Board", hits.get(0).get("&utv"));
		assertEquals("Load", hits.get(0).get("&utl"));
		Map<String, String> event = new HashMap<>(hits.get(1));
		event.remove("&cd"); // the stand-in tracker adds the last screen shown, if any
		assertEquals(Map.of("&t", "event", "&ec", "Flights", "&ea", "Follow", "&el", "ME 201", "&ev", "1", "&tid", "UA-TEST-1"), event);
	}

	@Test
	public void runnableQueueRunsItsRunnablesOneAfterAnother() throws Exception {
		List<String> steps = new CopyOnWriteArrayList<>();
		// Each task counts down once; awaiting all three with a 5 second limit keeps a stuck queue
		// from hanging the test.
		CountDownLatch done = new CountDownLatch(3);
		RunnableQueue queue = new RunnableQueue();
		for (int i = 1; i <= 3; i++) {
			String name = "r" + i;
			queue.queue(() -> {
				steps.add(name + " starts");
				try {
					// The pause gives a later task time to start if tasks overlapped, which would
					// interleave the recorded steps.
					Thread.sleep(20);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
				steps.add(name + " ends");
				done.countDown();
			});
		}
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals(List.of("r1 starts", "r1 ends", "r2 starts", "r2 ends", "r3 starts", "r3 ends"), steps);
	}

	@Test
	public void runnableQueueGoesOnAfterATaskThrows() throws Exception {
		CountDownLatch done = new CountDownLatch(2);
		// the failed task's exception reaches this handler, not the crash reporter an earlier test may have set
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		// The thrown exception reaches this handler and counts the latch down once; the second
		// task counts it down again, so reaching zero proves the queue ran on.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> done.countDown());
		try {
			RunnableQueue queue = new RunnableQueue();
			queue.queue(() -> { throw new IllegalStateException("task failed"); });
			queue.queue(done::countDown);
			assertTrue(done.await(5, TimeUnit.SECONDS));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
	}

	@Test
	public void lifoBlockingQueueHandsOutTheNewestFirst() throws Exception {
		LifoBlockingQueue queue = new LifoBlockingQueue();
		queue.offer(1);
		queue.add(2);
		queue.put(3);
		queue.offer(4, 1, TimeUnit.SECONDS);
		// List.of evaluates its arguments left to right, so take, poll, remove and take return 4,
		// 3, 2, 1: newest first, whichever add method put them in.
		assertEquals(List.of(4, 3, 2, 1), List.of(queue.take(), queue.poll(), queue.remove(), queue.take()));
	}
}
