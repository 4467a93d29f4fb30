/*
 * Robolectric tests for the screen base classes SkeletonActivity, SkeletonFragment and
 * SplashActivity, and for the analytics hits they send. Board and Departures record each lifecycle
 * hook they receive, giving the order in which the base class calls them. The GUI hook also
 * records whether the content view was already inflated. setUp clears the tracker's hit list, and
 * sent() reduces hits of one type to short strings for comparison. The splash tests control the
 * wait through a static sleep value and check the background work, the timing and the next
 * activity started.
 */
package mobi.ixtevan.util.activity.impl;

import static mobi.ixtevan.TestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.android.gms.analytics.GoogleAnalytics;

import mobi.ixtevan.TestApp;
import mobi.ixtevan.analytics.FooGA;
import mobi.ixtevan.analytics.FooAnalytics;
import mobi.ixtevan.space.FooApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ScreensTest {

	@FooGA(screenName = "Board")
	public static class Board extends SkeletonActivity {
		/**
		 * Filled as the base class calls each hook, so the test can compare the order.
		 */
		final List<String> hooks = new ArrayList<>();

		public void preGUI(Bundle state) { hooks.add("preGUI"); }

		public int getContentView(Bundle state) {
			hooks.add("content view");
			// This layout contains android.R.id.text1, so GUI can tell whether the content view is
			// already set.
			return android.R.layout.simple_list_item_1;
		}

		/**
		 * Records "GUI after content" only when the content view is in place before GUI runs.
		 */
		public void GUI(Bundle state) { hooks.add(findViewById(android.R.id.text1) != null ? "GUI after content" : "GUI"); }
		public void postGUI(Bundle state) { hooks.add("postGUI"); }
	}

	@FooGA(screenName = "Departures")
	public static class Departures extends SkeletonFragment {
		final List<String> hooks = new ArrayList<>();

		public void preGUI(Bundle state) { hooks.add("preGUI"); }

		public int getContentView(Bundle state) {
			hooks.add("content view");
			return android.R.layout.simple_list_item_1;
		}

		public void GUI(Bundle state) { hooks.add(mView != null ? "GUI after content" : "GUI"); }
		public void postGUI(Bundle state) { hooks.add("postGUI"); }
	}

	public static class Splash extends SplashActivity {
		/**
		 * Static because Robolectric builds the activity itself. work is cleared in setUp, and
		 * each test sets sleep before building.
		 */
		static final List<String> work = new CopyOnWriteArrayList<>();
		static long sleep;

		public Intent getNextIntent() { return new Intent(this, Board.class); }
		public void doInBackground() { work.add(Looper.myLooper() == Looper.getMainLooper() ? "main" : "background"); }
		public boolean isFullScreen() { return true; }
		public long getSleepTime() { return sleep; }
		public boolean isCancelable() { return true; }
		public int getContentView(Bundle state) { return 0; }
	}

	FooAnalytics analytics;
	List<Map<String, String>> hits;

	@Before
	public void setUp() {
		analytics = ((FooApplication) RuntimeEnvironment.getApplication()).getAnalytics();
		// The hit list is shared across tests, so it is emptied to count only this test's hits.
		hits = GoogleAnalytics.getInstance(null).newTracker("UA-TEST-1").getHits();
		hits.clear();
		Splash.work.clear();
	}

	List<String> sent(String type) {
		List<String> sent = new ArrayList<>();
		for (Map<String, String> hit : hits)
			if (hit.get("&t").equals(type))
				sent.add(type.equals("timing") ? hit.get("&utv") + " " + hit.get("&utc") + " " + hit.get("&utl") : hit.get("&cd"));
		return sent;
	}

	static Object font() {
		return FooApplication.get().getFontProvider().getTypeface(null);
	}

	@Test
	public void skeletonActivityRunsItsHooksInOrderWithFontsAndScreenName() {
		Board board = Robolectric.buildActivity(Board.class).setup().get();
		// setup drives the activity through create, start and resume, so all four hooks have run
		// by now.
		assertEquals(List.of("preGUI", "content view", "GUI after content", "postGUI"), board.hooks);
		assertNotNull(font());
		// The same typeface object from the font provider must be set on the list item's text
		// view.
		assertSame(font(), ((TextView) board.findViewById(android.R.id.text1)).getTypeface());
		assertEquals("Board", analytics.getActiveScreenName());
		assertEquals(List.of("Board"), sent("screenview"));
		assertEquals(List.of("Board UI Load"), sent("timing"));
	}

	@Test
	public void skeletonFragmentRunsItsHooksInOrderWithFontsAndScreenName() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		Departures departures = new Departures();
		// commitNow attaches the fragment synchronously, so its hooks have run before the
		// assertions.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, departures).commitNow();
		assertEquals(List.of("preGUI", "content view", "GUI after content", "postGUI"), departures.hooks);
		assertSame(font(), ((TextView) departures.findViewById(android.R.id.text1)).getTypeface());
		assertEquals("Departures", analytics.getActiveScreenName());
		assertEquals(List.of("Departures UI Load"), sent("timing"));
	}

	@Test
	public void normalActivityShowsMessagesAndDialogsOnTheUiThread() throws Exception {
		Board board = Robolectric.buildActivity(Board.class).setup().get();
		List<String> dismissed = new ArrayList<>();
		// The message and dialog are requested from a worker thread. They must only appear once
		// the main looper runs what was posted.
		Thread worker = new Thread(() -> {
			board.showMessageShort("Boarding");
			board.showMessageDialog("Gate", "Gate 4", dialog -> dismissed.add("dismissed"));
		});
		worker.start();
		worker.join(5000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Boarding", ShadowToast.getTextOfLatestToast());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Gate", shadowOf(alert).getTitle().toString());
		assertEquals("Gate 4", shadowOf(alert).getMessage().toString());
		// Pressing the neutral button must dismiss the dialog and reach the listener passed in.
		alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("dismissed"), dismissed);

		board.showLoadingDialog("Loading", "Flights");
		shadowOf(Looper.getMainLooper()).idle();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof ProgressDialog && loading.isShowing());
		board.dismissLoadingDialog();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(loading.isShowing());
	}

	@Test
	public void splashWorksInTheBackgroundWaitsAndStartsTheNextScreen() {
		Splash.sleep = 300;
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		await(() -> shadowOf(splash).peekNextStartedActivity() != null);
		// At least 300 ms must pass between mStartTime and the next screen starting.
		assertTrue(System.currentTimeMillis() - splash.mStartTime >= 300);
		assertEquals(List.of("background"), Splash.work);
		assertEquals(Board.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void aSplashLeftWithBackOpensNoNextScreen() {
		Splash.sleep = 200;
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		splash.onBackPressed();
		// Waits until well past the 200 ms sleep, so a start that back failed to stop would
		// already have happened.
		await(() -> System.currentTimeMillis() - splash.mStartTime > 700);
		assertEquals(List.of("background"), Splash.work);
		assertNull(shadowOf(splash).peekNextStartedActivity());
	}

	@Test
	public void aTouchEndsTheWaitOfACancelableSplash() {
		Splash.sleep = 60_000;
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		await(() -> {
			// Sends a touch on every poll. The next screen must start long before the 60-second
			// wait ends.
			splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
			return shadowOf(splash).peekNextStartedActivity() != null;
		});
		assertTrue(splash.isFinishing());
	}
}
