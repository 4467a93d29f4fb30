/*
 * Runs NewMainActivity under Robolectric against the shared BackendServer, whose schedule gives
 * seven arrivals and seven departures spread over today and tomorrow. Tests launch the screen,
 * wait with Backend.idleUntil until the fresh download is shown, and then read each page's rows
 * back as text through its adapter to compare with expected lines. The helpers turn a row's
 * visible views into a line of words, find each page's ListView through its FlightsFragment, and
 * count feed downloads on the server, so a test can tell a stored feed from a fresh one. One test
 * points the feed URL at a closed port and restores it in finally.
 */
package mobi.ixtevan.beirutairport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.ServerSocket;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import mobi.ixtevan.beirutairport.application.App;
import mobi.ixtevan.beirutairport.application.LocalizedApplication;
import mobi.ixtevan.beirutairport.flight.Flight;
import mobi.ixtevan.beirutairport.ui.FlightRowView;
import mobi.ixtevan.beirutairport.util.FlightPreferences;
import mobi.ixtevan.beirutairport.util.TimeFormatter;
import stubs.server.BackendServer;

/** The main screen: flight lists, status line, search, ads, language change and exit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	static BackendServer server;
	/**
	 * The dates use the server schedule's format so that they match the section titles.
	 */
	static final String TODAY = LocalDate.now().format(BackendServer.DATE);
	static final String TOMORROW = LocalDate.now().plusDays(1).format(BackendServer.DATE);
	/** A stored feed, unlike the stand-in's: one arrival and one departure. */
	static final String STORED = "<Flights><A><Flight><Date>01/01/2020</Date><Time>10:00</Time><FlightNo>XX1</FlightNo>"
			+ "<City>Rome</City><Airport>Fiumicino</Airport><Status>Arrived</Status></Flight></A><D><Flight><Date>01/01/2020"
			+ "</Date><Time>11:00</Time><FlightNo>XX2</FlightNo><City>Nice</City><Airport>Cote d'Azur</Airport>"
			+ "<Status>Departed</Status></Flight></D></Flights>";

	final Context context = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void startBackend() throws Exception {
		server = Backend.start();
	}

	static NewMainActivity launch() {
		return Robolectric.buildActivity(NewMainActivity.class).setup().get();
	}

	/** Waits until the fresh download (the mode-1 task) has been shown. */
	static NewMainActivity launchAndLoad() throws InterruptedException {
		final NewMainActivity a = launch();
		Backend.idleUntil(() -> freshDone(a));
		return a;
	}

	static boolean freshDone(NewMainActivity a) {
		// The fresh download counts as shown once the current task is no SecondaryRefreshTask and
		// the refresh button is visible again.
		return !(a.refreshTask instanceof SecondaryRefreshTask)
				&& a.findViewById(R.id.refresh_img).getVisibility() == View.VISIBLE;
	}

	static int feedRequests() {
		// Counts requests for the feed file; the list is shared by every test, so tests compare
		// against a count taken beforehand.
		return (int) server.requests.stream().filter(r -> r.endsWith("/airport.txt")).count();
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/** The visible texts of a view, a visible image as "*". */
	static String line(View v) {
		// Hidden and gone views add nothing, so columns that a row hides drop out of its line.
		if (v.getVisibility() != View.VISIBLE) return "";
		if (v instanceof TextView) return text(v);
		if (v instanceof ImageView) return "*";
		String s = "";
		for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			final String child = line(((ViewGroup) v).getChildAt(i));
			// Children are joined by single spaces and empty ones add no space, so "06:35", "" and
			// "ME212" give "06:35 ME212".
			s += s.isEmpty() || child.isEmpty() ? child : " " + child;
		}
		return s;
	}

	static ListView list(NewMainActivity a, int page) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			// Every fragment here is cast to FlightsFragment; page 0 is arrivals and page 1
			// departures.
			if (((FlightsFragment) f).arrOrdep == (page == 0 ? R.string.arrivals : R.string.departures)) {
				return (ListView) f.getView().findViewById(R.id.listview22);
			}
		}
		throw new AssertionError("no page " + page);
	}

	/** The rows of a page as the adapter builds them: "[section title] row" or "row". */
	static List<String> rows(NewMainActivity a, int page) {
		final ListView list = list(a, page);
		final List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView builds each row from the adapter, so off-screen rows count too and no layout
			// is needed; child 0 is the section header and child 1 the flight row.
			final ViewGroup item = (ViewGroup) list.getAdapter().getView(i, null, list);
			final String title = line(item.getChildAt(0));
			rows.add((title.isEmpty() ? "" : "[" + title + "] ") + line(item.getChildAt(1)));
		}
		return rows;
	}

	static int closedPort() throws Exception {
		// Binding to port 0 gets a free port, and closing the socket leaves nothing listening
		// there, so connections to it are refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@Test
	public void showsBothPagesOfTheFeedUnderTheSplashAndTheStatusLine() throws Exception {
		final Flight followed = new Flight();
		followed.flightNumber = "EK953";
		followed.date = TODAY;
		// EK953 today is followed, so its row shows the marker, the "*" after 08:10 in the
		// expected lines.
		FlightPreferences.addFollowedFlight(context, followed);

		// create() alone stops before start and resume, so the splash and the refreshing state can
		// be checked before any list appears.
		final ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class).create();
		final NewMainActivity a = controller.get();
		assertEquals(View.VISIBLE, a.splash.getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.downloadingPB).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.refresh_img).getVisibility());
		assertEquals("Refreshing…", text(a.findViewById(R.id.downloadingTV)));

		controller.start().postCreate(null).resume().visible();
		// The splash stays until the pager gets its first adapter.
		Backend.idleUntil(() -> a.pager.getAdapter() != null);
		assertEquals(View.GONE, a.splash.getVisibility());
		Backend.idleUntil(() -> freshDone(a));
		assertEquals(View.GONE, a.findViewById(R.id.downloadingPB).getVisibility());
		assertEquals("Last update: 0 minutes ago", text(a.findViewById(R.id.downloadingTV)));

		// A section title appears only on the first row of each date, and cancelled flights show
		// --:-- as the estimated time.
		assertEquals(List.of("[" + TODAY + "] 06:35 ME212 Paris Arrived 06:28", "08:10 * EK953 Dubai Delayed 09:05",
				"13:45 ME569 Abidjan On Time 13:45", "17:20 MS707 Cairo Cancelled --:--",
				"[" + TOMORROW + "] 06:35 ME212 Paris Scheduled 06:35", "10:50 LH1310 Frankfurt Scheduled 10:50",
				"21:10 ME427 Riyadh Scheduled 21:10"), rows(a, 0));
		assertEquals(List.of("[" + TODAY + "] 07:15 ME201 London Departed 07:22", "11:30 QR419 Doha Delayed 12:40",
				"15:55 RJ412 Amman On Time 15:55", "19:05 TK827 Istanbul Cancelled --:--",
				"[" + TOMORROW + "] 07:15 ME201 London Scheduled 07:15", "14:25 ME322 Kuwait Scheduled 14:25",
				"23:40 ME571 Lagos Scheduled 23:40"), rows(a, 1));
		assertEquals(0, a.pager.getCurrentItem());

		// the status line counts on every second; the refresh button downloads again
		FlightPreferences.setLastUpdate(a, System.currentTimeMillis() - 2 * 60 * 1000);
		// After the last update is backdated by two minutes, one looper second is enough for the
		// line to read "2 minutes".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("Last update: 2 minutes ago", text(a.findViewById(R.id.downloadingTV)));
		final int requests = feedRequests();
		a.findViewById(R.id.refresh_img).performClick();
		assertEquals("Refreshing…", text(a.findViewById(R.id.downloadingTV)));
		Backend.idleUntil(() -> freshDone(a));
		assertEquals(requests + 1, feedRequests());
		assertEquals("Last update: 0 minutes ago", text(a.findViewById(R.id.downloadingTV)));
	}

	@Test
	public void showsTheStoredFeedFirstThenTheFreshOne() throws Exception {
		FlightPreferences.setFlights(context, STORED);
		final int requests = feedRequests();
		final List<String> shown = new ArrayList<>();
		final ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class).create();
		final NewMainActivity a = controller.get();
		// At each adapter change this records the first arrival and the number of feed downloads
		// so far, which shows which feed each list came from.
		a.pager.addOnAdapterChangeListener((pager, old, adapter) -> shown
				.add(((Flight) ((TimetablePagerAdapter) adapter).arrivals.get(0)).flightNumber + "/" + feedRequests()));
		controller.start().postCreate(null).resume().visible();
		Backend.idleUntil(() -> freshDone(a));
		// The stored feed's XX1 is shown before any new download, then the server's ME212 after
		// exactly one more.
		assertEquals(List.of("XX1/" + requests, "ME212/" + (requests + 1)), shown);
		assertEquals(7, rows(a, 0).size());
	}

	@Test
	public void aFailedDownloadKeepsTheStoredListsAndSaysSo() throws Exception {
		FlightPreferences.setFlights(context, STORED);
		FlightPreferences.setLastUpdate(context, System.currentTimeMillis() - 5 * 60 * 1000);
		final String url = System.getProperty("flightinfo.url");
		// Pointing the feed URL at a closed port makes the download fail; finally restores the URL
		// for the tests that follow.
		System.setProperty("flightinfo.url", "http://127.0.0.1:" + closedPort() + "/data/");
		try {
			final NewMainActivity a = launch();
			Backend.idleUntil(() -> ShadowToast.showedToast("Download failed, showing the stored flights"));
			assertTrue(freshDone(a));
			// Stored rows have no estimated time, so each line ends at the status.
			assertEquals(List.of("[01/01/2020] 10:00 XX1 Rome Arrived"), rows(a, 0));
			assertEquals(List.of("[01/01/2020] 11:00 XX2 Nice Departed"), rows(a, 1));
			// The failed download leaves the stored update time in place.
			assertEquals("Last update: 5 minutes ago", text(a.findViewById(R.id.downloadingTV)));
		} finally {
			System.setProperty("flightinfo.url", url);
		}
	}

	@Test
	public void remembersTheChosenPageForTheNextStart() throws Exception {
		final NewMainActivity a = launchAndLoad();
		// The chosen page is saved, so the next launch in the same application opens on
		// departures.
		a.findViewById(R.id.buttondeparting).performClick();
		assertEquals(1, a.pager.getCurrentItem());
		assertTrue(a.findViewById(R.id.buttondeparting).isSelected());
		assertFalse(a.findViewById(R.id.buttonarriving).isSelected());

		final NewMainActivity next = launchAndLoad();
		assertEquals(1, next.pager.getCurrentItem());
		assertTrue(next.findViewById(R.id.buttondeparting).isSelected());
		assertFalse(next.findViewById(R.id.buttonarriving).isSelected());
		next.findViewById(R.id.buttonarriving).performClick();
		assertEquals(0, next.pager.getCurrentItem());
		assertTrue(FlightPreferences.isArriving(context));
	}

	/** Columns of a row after sizing for the text size and the longest city, on the 320-pixel screen. */
	static String columns(NewMainActivity a, int textSize, int maxCityLength) {
		((LocalizedApplication) a.getApplication()).setTextSize(textSize);
		a.adjustBasedOnCityLength(maxCityLength);
		final Flight flight = new Flight();
		flight.time = "06:35";
		flight.flightNumber = "ME212";
		flight.city = "Paris";
		flight.status = "Arrived";
		flight.estimatedTime = "06:28";
		// The widths come from adjustBasedOnCityLength; a column the row hides drops out of
		// line().
		return line(new FlightRowView(a, flight, a.maxTimeWidth, a.maxFlightWidth, a.maxCityWidth, a.maxStatusWidth));
	}

	@Test
	public void rowsShowTheColumnsThatTheScreenHasRoomFor() throws Exception {
		final NewMainActivity a = launch();
		// At text size 13 with a nine-letter city all five columns fit; size 15 drops the
		// estimated time, a 20-letter city drops the city and the estimated time, and size 26
		// leaves nothing.
		assertEquals("06:35 ME212 Paris Arrived 06:28", columns(a, 13, 9));
		assertEquals("06:35 ME212 Paris Arrived", columns(a, 15, 9));
		assertEquals("06:35 ME212 Arrived", columns(a, 13, 20));
		assertEquals("", columns(a, 26, 9));
	}

	@Test
	public void statusLineTellsTheTimeSinceTheLastUpdate() {
		final long now = System.currentTimeMillis();
		assertEquals("Last update: never", TimeFormatter.formatTimeAgo(context, -1));
		// 125 minutes reads as 2 hours 5 minutes, and 27 hours as 1 day 3 hours.
		assertEquals("Last update: 1 minute ago", TimeFormatter.formatTimeAgo(context, now - 60_000));
		assertEquals("Last update: 2 hours 5 minutes ago", TimeFormatter.formatTimeAgo(context, now - 125 * 60_000));
		assertEquals("Last update: 1 day 3 hours ago", TimeFormatter.formatTimeAgo(context, now - 27 * 3600_000L));
		assertEquals("Last update: over a week ago", TimeFormatter.formatTimeAgo(context, now - 8 * 86400_000L));
	}

	@Test
	public void searchOpensFiltersTheListsAndCloses() throws Exception {
		final NewMainActivity a = launchAndLoad();
		final EditText search = (EditText) a.findViewById(R.id.inputsearch);
		a.findViewById(R.id.imagesearch).performClick();
		assertEquals(View.VISIBLE, search.getVisibility());

		search.setText("paris");
		// The filter acts on both pages and publishes on the main looper; "paris" keeps ME212 on
		// both days and leaves no departures.
		Backend.idleUntil(() -> rows(a, 0).size() == 2);
		assertEquals(List.of("[" + TODAY + "] 06:35 ME212 Paris Arrived 06:28",
				"[" + TOMORROW + "] 06:35 ME212 Paris Scheduled 06:35"), rows(a, 0));
		assertEquals(0, rows(a, 1).size());

		a.findViewById(R.id.imagesearch).performClick();
		assertEquals(View.GONE, search.getVisibility());
		assertEquals("", search.getText().toString());
		// Closing the search clears the text and so the filter; row 4 is again tomorrow's first
		// arrival, with its section title.
		Backend.idleUntil(() -> rows(a, 0).size() == 7 && rows(a, 1).size() == 7);
		assertEquals("[" + TOMORROW + "] 06:35 ME212 Paris Scheduled 06:35", rows(a, 0).get(4));
	}

	@Test
	public void theBannerReplacesTheHouseAd() throws Exception {
		final NewMainActivity a = launchAndLoad();
		// Once the banner container is visible, the house ad must be gone and the container must
		// hold exactly one view.
		Backend.idleUntil(() -> a.adContainer.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, a.findViewById(R.id.fooad).getVisibility());
		assertEquals(1, a.adContainer.getChildCount());
	}

	@Test
	public void aTapShowsTheReadyInterstitialAndThenTheFlight() throws Exception {
		final NewMainActivity a = launchAndLoad();
		Backend.idleUntil(() -> a.interstitialReady);
		final ListView list = list(a, 0);
		// Position 1 on the arrivals page is today's second arrival, EK953.
		list.performItemClick(list.getChildAt(1), 1, 0);
		// The flight screen starts only after the interstitial has been shown and closed, so its
		// start is polled.
		Backend.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertFalse(a.interstitialReady);
		final Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(FlightActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("EK953", ((Flight) intent.getParcelableExtra("flight")).flightNumber);
		assertEquals("Arrivals", intent.getStringExtra("arrOrdep"));
	}

	@Test
	public void aTapOnAPageThatTheSystemRecreatedOpensTheFlight() throws Exception {
		final ActivityController<NewMainActivity> shown = Robolectric.buildActivity(NewMainActivity.class).setup();
		Backend.idleUntil(() -> freshDone(shown.get()));
		final Bundle saved = new Bundle();
		// The saved bundle holds the fragments' state, so the new screen rebuilds its pages from
		// it.
		shown.saveInstanceState(saved);

		// the system rebuilds the screen and its pages from the saved state; the tap comes before the new lists
		final NewMainActivity a = Robolectric.buildActivity(NewMainActivity.class).create(saved).start().get();
		final ListView list = list(a, 0);
		// The list has not been laid out, so the row view is built directly through getView.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		assertEquals("EK953", ((Flight) shadowOf(a).getNextStartedActivity().getParcelableExtra("flight")).flightNumber);
	}

	@Test
	public void aLanguageChangeRestartsTheScreenOnceInTheNewLanguageAndResult1111ClosesIt() throws Exception {
		final App app = (App) context;
		final ActivityController<NewMainActivity> shown = Robolectric.buildActivity(NewMainActivity.class).setup();
		Backend.idleUntil(() -> freshDone(shown.get()));
		// Committing the language preference alone restarts the screen: it finishes, starts a new
		// NewMainActivity, and the application and default locale turn English.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("shushlang", "en").commit();
		assertTrue(shown.get().isFinishing());
		assertEquals(NewMainActivity.class.getName(), shadowOf(shown.get()).getNextStartedActivity().getComponent().getClassName());
		assertEquals("en", app.getLanguageCode());
		assertEquals("en", Locale.getDefault().getLanguage());
		shown.pause();

		// the restarted screen outlives a pause and resume, and a change made while it is paused restarts it at resume
		final ActivityController<NewMainActivity> paused = Robolectric.buildActivity(NewMainActivity.class).setup().pause().resume();
		assertFalse(paused.get().isFinishing());
		paused.pause();
		// A change made while the screen is paused is applied at resume, not at once.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("shushlang", "ar").commit();
		assertFalse(paused.get().isFinishing());
		paused.resume();
		assertTrue(paused.get().isFinishing());
		assertEquals(NewMainActivity.class.getName(), shadowOf(paused.get()).getNextStartedActivity().getComponent().getClassName());
		assertEquals("ar", app.getLanguageCode());
		paused.pause();

		final NewMainActivity b = launchAndLoad();
		assertFalse(b.isFinishing());
		final ListView list = list(b, 0);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Backend.idleUntil(() -> shadowOf(b).peekNextStartedActivity() != null);
		final Intent flight = shadowOf(b).getNextStartedActivity();
		// Result code 1111 from the flight screen makes the main screen finish with the same code.
		shadowOf(b).receiveResult(flight, 1111, null);
		assertTrue(b.isFinishing());
		assertEquals(1111, shadowOf(b).getResultCode());
	}
}
