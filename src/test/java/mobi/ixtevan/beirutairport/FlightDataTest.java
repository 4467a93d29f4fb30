/*
 * Tests the app's data code directly: AirportDataTask in mode 0 parsing the feed saved through
 * FlightPreferences, the followed-flight list keyed by number and date, Flight surviving a Parcel
 * both as a Parcelable and inside a serialized list, SectionedFlightAdapter's date sections and
 * filter, and TimeFormatter's update text. Backend.start() still runs first, so the application
 * finds its URL properties set. Each test saves in preferences whatever it later reads back.
 */
package mobi.ixtevan.beirutairport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;

import mobi.ixtevan.beirutairport.flight.Flight;
import mobi.ixtevan.beirutairport.parser.FlightXmlHandler;
import mobi.ixtevan.beirutairport.ui.SectionedFlightAdapter;
import mobi.ixtevan.beirutairport.util.FlightPreferences;
import mobi.ixtevan.beirutairport.util.TimeFormatter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The feed parser, the followed flights, the flight's parcel forms, the list's filter and the update text. */
@RunWith(RobolectricTestRunner.class)
public class FlightDataTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Builds one <Flight> element with fixed time, route, belt and estimated time; SmsId is the
	 * number with its spaces removed, so "ME 212" gives "ME212".
	 */
	private static String flightXml(String date, String number, String country, String city, String airport,
			String status, String departing) {
		return "<Flight><Date>" + date + "</Date><Time>10:15</Time><FlightNo>" + number + "</FlightNo><Country>"
				+ country + "</Country><City>" + city + "</City><Airport>" + airport
				+ "</Airport><FlightRouteForTransitFlights>LCA</FlightRouteForTransitFlights><BeltCounter>4</BeltCounter><Status>"
				+ status + "</Status><EstimatedActualTime>10:40</EstimatedActualTime><departing>" + departing
				+ "</departing><SmsId>" + number.replace(" ", "") + "</SmsId></Flight>\n";
	}

	/**
	 * sectionTitle is set to the date because the adapter groups flights by that field, just as
	 * parsed flights carry it.
	 */
	private static Flight flight(String number, String date, String city) {
		Flight f = new Flight();
		f.flightNumber = number;
		f.date = date;
		f.sectionTitle = date;
		f.city = city;
		return f;
	}

	@Test
	public void storedFeedParsesIntoArrivalsAndDeparturesWithFollowedFlightMarked() throws Exception {
		// Only the second ME 212, the one dated 02/06/2025, matches this followed flight, because
		// following is matched on number and date.
		FlightPreferences.addFollowedFlight(context, flight("ME 212", "02/06/2025", ""));
		FlightPreferences.setFlights(context, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Flights>\n<A>\n"
				+ flightXml("01/06/2025", "ME 212", "France", "Paris", "Charles de Gaulle", "Landed", "false")
				+ flightXml("02/06/2025", "ME 212", "France", "Paris", "Charles de Gaulle", "On time", "false")
				+ "</A>\n<D>\n"
				+ flightXml("02/06/2025", "LH 1313", "Germany", "Frankfurt am Main", "Frankfurt", "Boarding", "true")
				+ "</D>\n</Flights>\n");
		NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).get();
		// mContext is set directly because the activity is only built, without create().
		activity.mContext = context;
		AirportDataTask task = new AirportDataTask(activity, 0);

		// Mode 0 reads the stored feed and parses it without a download.
		FlightXmlHandler handler = task.fetchAirportData();

		assertFalse(task.hasError);
		assertEquals(2, handler.getArrivals().size());
		Flight first = (Flight) handler.getArrivals().get(0);
		// The parser copies the date into sectionTitle and keeps departing as the text "false".
		assertEquals(Arrays.asList("01/06/2025", "10:15", "ME 212", "France", "Paris", "Charles de Gaulle", "LCA", "4",
				"Landed", "10:40", "false", "ME212", "01/06/2025"),
				Arrays.asList(first.date, first.time, first.flightNumber, first.country, first.city, first.airport,
						first.transitRoute, first.beltCounter, first.status, first.estimatedTime, first.departing,
						first.smsId, first.sectionTitle));
		assertFalse(first.following);
		assertTrue(((Flight) handler.getArrivals().get(1)).following);
		assertEquals(1, handler.getDepartures().size());
		Flight departure = (Flight) handler.getDepartures().get(0);
		assertEquals("LH 1313", departure.flightNumber);
		assertEquals("true", departure.departing);
		assertEquals("02/06/2025", departure.sectionTitle);
		// The longest city across arrivals and departures, "Frankfurt am Main" at 17 characters,
		// is what the handler reports.
		assertEquals("Frankfurt am Main".length(), handler.getMaxCityLength());
	}

	@Test
	public void taskStartedWithoutArgumentsParsesTextThatComesInPieces() {
		// The &amp; entity makes the SAX parser split the country into chunks, so a handler that
		// kept only the last chunk would give " Tobago".
		FlightPreferences.setFlights(context, "<Flights><A>"
				+ flightXml("03/06/2025", "BW 7", "Trinidad &amp; Tobago", "Port of Spain", "Piarco", "Landed", "false")
				+ "</A></Flights>");
		NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).get();
		activity.mContext = context;

		// The parser hands the text around the entity over in three pieces.
		FlightXmlHandler handler = (FlightXmlHandler) new AirportDataTask(activity, 0).doInBackground();

		// Called with no arguments, doInBackground still returns the parsed handler, which is cast
		// back here.
		Flight flight = (Flight) handler.getArrivals().get(0);
		assertEquals(Arrays.asList("Trinidad & Tobago", "Port of Spain", "Landed"),
				Arrays.asList(flight.country, flight.city, flight.status));
	}

	@Test
	public void followedFlightsAreKeptByNumberAndDate() {
		Flight today = flight("ME 212", "01/06/2025", "");
		Flight tomorrow = flight("ME 212", "02/06/2025", "");
		Flight other = flight("LH 1313", "01/06/2025", "");

		// Removing from an empty list, or a flight that is not followed, changes nothing.
		assertFalse(FlightPreferences.removeFollowedFlight(context, today));
		// Adding the same flight a second time still returns true, yet a single removal later
		// makes isFollowingFlight false, so the flight is stored only once.
		assertTrue(FlightPreferences.addFollowedFlight(context, today));
		assertTrue(FlightPreferences.addFollowedFlight(context, other));
		assertTrue(FlightPreferences.addFollowedFlight(context, today));
		assertFalse(FlightPreferences.isFollowingFlight(context, tomorrow));
		// The same number on another date is a different flight, so neither the check nor the
		// removal matches it.
		assertFalse(FlightPreferences.removeFollowedFlight(context, tomorrow));

		assertTrue(FlightPreferences.removeFollowedFlight(context, today));

		assertFalse(FlightPreferences.isFollowingFlight(context, today));
		assertTrue(FlightPreferences.isFollowingFlight(context, other));
		assertTrue(FlightPreferences.removeFollowedFlight(context, other));
		assertFalse(FlightPreferences.isFollowingFlight(context, other));
	}

	@Test
	public void flightSurvivesParcelAndSerializedListInBundle() {
		Flight f = flight("ME 212", "01/06/2025", "Paris");
		f.estimatedTime = "10:40";
		f.following = true;
		ArrayList<Flight> list = new ArrayList<>();
		list.add(f);
		Bundle bundle = new Bundle();
		bundle.putParcelable("flight", f);
		bundle.putSerializable("flightList", list);
		Parcel parcel = Parcel.obtain();
		bundle.writeToParcel(parcel, 0);
		// Parcel reads from its current position, so it is rewound to the start before the bundle
		// is read back.
		parcel.setDataPosition(0);

		// Passing Flight's class loader lets the bundle rebuild Flight objects as it reads.
		Bundle read = parcel.readBundle(Flight.class.getClassLoader());
		parcel.recycle();

		Flight fromParcel = read.getParcelable("flight");
		Flight fromList = ((ArrayList<Flight>) read.getSerializable("flightList")).get(0);
		for (Flight copy : new Flight[] { fromParcel, fromList }) {
			assertTrue(copy != f);
			// Fields never set, status and smsId, come back as empty strings in both forms.
			assertEquals(Arrays.asList("ME 212", "01/06/2025", "01/06/2025", "Paris", "10:40", "", ""),
					Arrays.asList(copy.flightNumber, copy.date, copy.sectionTitle, copy.city, copy.estimatedTime,
							copy.status, copy.smsId));
			assertTrue(copy.following);
		}
	}

	@Test
	public void adapterSectionsByDateAndFilterKeepsMatchingFlights() throws Exception {
		Flight paris = flight("ME 212", "01/06/2025", "Paris");
		Flight frankfurt = flight("LH 1313", "01/06/2025", "Frankfurt");
		frankfurt.country = "Germany";
		Flight dubai = flight("EK 958", "02/06/2025", "Dubai");
		dubai.airport = "Dubai International";
		SectionedFlightAdapter adapter = new SectionedFlightAdapter(context,
				new ArrayList<>(Arrays.asList(paris, frankfurt, dubai)), 0, 0, 0, 0);

		assertEquals(Arrays.asList("01/06/2025", "02/06/2025"), Arrays.asList(adapter.getSectionTitles()));
		// Sections count from 0: section 1, the second date, starts at position 2, the Dubai
		// flight, so position 2 lies in section 1.
		assertEquals(2, adapter.getPositionForSection(1));
		assertEquals(1, adapter.getSectionForPosition(2));
		// matches ignores case and finds substrings in several fields: the number ("me 2"), the
		// country ("GERM") and the airport ("international").
		assertTrue(paris.matches("me 2"));
		assertTrue(frankfurt.matches("GERM"));
		assertTrue(dubai.matches("international"));
		assertFalse(paris.matches("Dubai"));

		adapter.getFilter().filter("dubai");
		// Filtering runs off the main thread and publishes its result on the main looper, so the
		// count is polled.
		Backend.idleUntil(() -> adapter.getCount() == 1);
		assertEquals(dubai, adapter.getItem(0));

		// An empty filter brings back all three flights.
		adapter.getFilter().filter("");
		Backend.idleUntil(() -> adapter.getCount() == 3);
	}

	@Test
	public void formatTimeAgoReadsLastUpdate() {
		long now = System.currentTimeMillis();
		long minute = 60000, hour = 60 * minute, day = 24 * hour;

		assertEquals("Last update: never", TimeFormatter.formatTimeAgo(context, -1));
		// The extra seconds show that partial minutes are dropped: 5 minutes 30 seconds reads as 5
		// minutes.
		assertEquals("Last update: 5 minutes ago", TimeFormatter.formatTimeAgo(context, now - 5 * minute - 30000));
		assertEquals("Last update: 2 hours 1 minute ago",
				TimeFormatter.formatTimeAgo(context, now - 2 * hour - minute - 30000));
		// From one day upwards only days and hours show, so the 10 minutes drop out.
		assertEquals("Last update: 1 day 3 hours ago",
				TimeFormatter.formatTimeAgo(context, now - day - 3 * hour - 10 * minute));
		// Beyond a week the text stops counting.
		assertEquals("Last update: over a week ago", TimeFormatter.formatTimeAgo(context, now - 8 * day));
	}
}
