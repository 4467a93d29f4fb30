/*
 * Drives FlightActivity under Robolectric against the shared BackendServer: opening it from the
 * arrivals list, following and unfollowing a flight, and the SMS dialog with each of its answers.
 * The server starts once per class through Backend.start() and keeps its recorded requests,
 * follows and SMS requests across tests, so tests compare against sizes taken before they act or
 * use fresh phone numbers. Each test builds the activity from an intent with a Parcelable Flight
 * and the "Arrivals" label, acts on its views, then waits with Backend.idleUntil for background
 * requests and main-looper results before checking dialogs, preferences and the server's records.
 */
package mobi.ixtevan.beirutairport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Random;
import java.util.Set;

import mobi.ixtevan.beirutairport.flight.Flight;
import mobi.ixtevan.beirutairport.ui.FlightItemView;
import mobi.ixtevan.beirutairport.ui.FlightRowView;
import mobi.ixtevan.beirutairport.util.FlightPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.BackendServer;

/** The flight screen: opened from a row, following a flight, and the SMS request. */
@RunWith(RobolectricTestRunner.class)
public class FlightActivityTest {

	private static BackendServer server;

	@BeforeClass
	public static void startBackend() throws Exception {
		server = Backend.start();
	}

	/** A flight of today's stand-in schedule (ME212, the first row of schedule.csv). */
	private static Flight flight() {
		// The date comes from today because the flight has to be in the server's schedule for
		// today; smsId is the same date as yyyyMMdd followed by the flight number.
		final LocalDate today = LocalDate.now();
		final Flight f = new Flight();
		f.date = today.format(BackendServer.DATE);
		f.time = "06:35";
		f.flightNumber = "ME212";
		f.country = "France";
		f.city = "Paris";
		f.airport = "Charles de Gaulle";
		f.transitRoute = "CDG - BEY";
		f.beltCounter = "Belt 3";
		f.status = "Arrived";
		f.estimatedTime = "06:28";
		f.smsId = today.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "ME212";
		return f;
	}

	private static FlightActivity launch(final Flight f) {
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightActivity.class)
				.putExtra("flight", (Parcelable) f).putExtra("arrOrdep", "Arrivals");
		return Robolectric.buildActivity(FlightActivity.class, intent).setup().get();
	}

	/** A phone number no other test uses, so the stand-in's daily count starts at nought. */
	private static String newPhone() {
		// Gives seven digits, 1000000 to 9999999, which fits the form's 7 to 8 digit rule; the
		// random pick makes a clash between tests unlikely, not impossible.
		return String.valueOf(1000000 + new Random().nextInt(9000000));
	}

	private static String text(final FlightActivity a, final int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The arrivals page's row of the flight, laid out; null when it has none. */
	private static FlightItemView arrivalRow(final NewMainActivity main, final Flight f) {
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			// Both pages are FlightsFragment instances; arrOrdep picks the arrivals one, and
			// isAdded skips fragments that are no longer attached.
			if (fragment instanceof FlightsFragment && fragment.isAdded()
					&& ((FlightsFragment) fragment).arrOrdep == R.string.arrivals) {
				final ListView list = (ListView) fragment.getView().findViewById(R.id.listview22);
				// A ListView creates its child rows only during layout, so this fixed 1000 by 3000
				// pass makes the visible rows exist before the search.
				list.measure(1000, 3000);
				list.layout(0, 0, 1000, 3000);
				for (int i = 0; i < list.getChildCount(); i++) {
					final View row = list.getChildAt(i);
					// A flight number repeats across days (ME212 flies today and tomorrow), so the
					// date has to match as well.
					if (row instanceof FlightItemView && ((FlightItemView) row).getFlight().flightNumber.equals(f.flightNumber)
							&& ((FlightItemView) row).getFlight().date.equals(f.date)) {
						return (FlightItemView) row;
					}
				}
			}
		}
		return null;
	}

	private static ImageView followingIcon(final View view) {
		// The following marker is taken to be an ImageView sitting directly inside a
		// FlightRowView; the search goes depth first and returns the first one found.
		if (view instanceof ImageView && view.getParent() instanceof FlightRowView) {
			return (ImageView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			final ImageView icon = followingIcon(((ViewGroup) view).getChildAt(i));
			if (icon != null) {
				return icon;
			}
		}
		return null;
	}

	/**
	 * Passes 0 as position and id whatever the row's place, then idles so that an activity started
	 * by the click is recorded before it is taken; the result is null when nothing started.
	 */
	private static Intent tap(final NewMainActivity main, final FlightItemView row) {
		((ListView) row.getParent()).performItemClick(row, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void rowTapShowsTheFlightAndAFollowComesBackToTheRow() throws Exception {
		final NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
		// Mode 1 with a FINISHED status means the fresh download is done, and interstitialReady
		// means an ad is loaded, so the first tap goes through the interstitial.
		Backend.idleUntil(() -> main.refreshTask.mode == 1 && main.refreshTask.getStatus() == AsyncTask.Status.FINISHED
				&& main.interstitialReady);
		final Flight f = flight();

		// the first tap shows the interstitial ad, whose closing opens the flight
		final Intent opened = tap(main, arrivalRow(main, f));
		assertEquals("Arrivals", opened.getStringExtra("arrOrdep"));
		final FlightActivity a = Robolectric.buildActivity(FlightActivity.class, opened).setup().get();
		assertEquals("Arrivals", text(a, R.id.title));
		final String details = text(a, R.id.details);
		for (String field : new String[] { f.date, "06:35", "ME212", "Paris", "France", "Charles de Gaulle",
				"CDG - BEY", "Belt 3", "Arrived", "06:28" }) {
			assertTrue(field + " in " + details, details.contains(field));
		}
		assertFalse(a.followToggle.isChecked());
		assertEquals(View.VISIBLE, a.smsButton.getVisibility());
		assertEquals("SMS updates", a.smsButton.getText().toString());
		// arrivalRow lays the list out again, so the icon read here reflects the list's current
		// data.
		assertEquals(View.INVISIBLE, followingIcon(arrivalRow(main, f)).getVisibility());

		a.followToggle.performClick();
		// Following sends a request behind a progress dialog; waiting for isFollowed and for the
		// dialog to close makes the result final before finish().
		Backend.idleUntil(() -> a.isFollowed && !progressShowing());
		a.finish();
		// The result is delivered to main by hand through its shadow, with the intent main used to
		// start the flight screen, so main can update that row.
		shadowOf(main).receiveResult(opened, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, followingIcon(arrivalRow(main, f)).getVisibility());

		// A second tap opens the list's updated copy of the flight, so its toggle starts checked.
		final FlightActivity again = Robolectric.buildActivity(FlightActivity.class, tap(main, arrivalRow(main, f)))
				.setup().get();
		assertTrue(again.followToggle.isChecked());
	}

	@Test
	public void followThenUnfollowReachesTheServerAndReturnsTheFlight() throws Exception {
		final Flight f = flight();
		final FlightActivity a = launch(f);
		// The GCM registration id is sent as uID and is also the key under which the server stores
		// follows.
		final String regId = GCMRegistrar.getRegistrationId(a);
		final BackendServer.Follow follow = new BackendServer.Follow("ME212", f.date);

		a.followToggle.performClick();
		// getOrDefault with an empty set avoids a null while the server has no follows for this id
		// yet.
		Backend.idleUntil(() -> server.follows.getOrDefault(regId, Set.of()).contains(follow)
				&& a.isFollowed && !progressShowing());
		// requests holds raw request lines; fID comes right after the path, while contains leaves
		// the order of the other parameters open.
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /data/follow.php?fID=ME212&")
				&& r.contains("uID=" + regId) && r.contains("uType=android") && r.contains("push=true")));
		assertTrue(FlightPreferences.isFollowingFlight(a, f));
		assertTrue(a.followToggle.isChecked());

		a.followToggle.performClick();
		Backend.idleUntil(() -> !a.isFollowed && !progressShowing());
		assertFalse(server.follows.get(regId).contains(follow));
		assertFalse(FlightPreferences.isFollowingFlight(a, f));
		assertFalse(a.followToggle.isChecked());

		a.finish();
		// After the unfollow the activity finishes with code 557 and a "flight" extra whose
		// following flag is false.
		assertEquals(557, shadowOf(a).getResultCode());
		final Flight result = shadowOf(a).getResultIntent().getParcelableExtra("flight");
		assertEquals("ME212", result.flightNumber);
		assertFalse(result.following);
	}

	private static boolean progressShowing() {
		// Any ProgressDialog still showing counts, including one left by an earlier activity in
		// the same test.
		return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
	}

	@Test
	public void followWithoutRegistrationTurnsTheToggleBackAndShowsTheError() throws Exception {
		final FlightActivity a = launch(flight());
		// Clearing the GCM library's preferences removes the stored registration id, so the follow
		// has no id to send.
		a.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE).edit().clear().commit();
		// The request list is shared across tests, so only entries after this size are checked
		// below.
		final int before = server.requests.size();

		a.followToggle.performClick();
		Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("The flight could not be updated, please try again later",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(a.followToggle.isChecked());
		// The flag must be false again once the toggle has been turned back.
		assertFalse(a.ignoreNextChange);
		assertFalse(progressShowing());
		assertFalse(FlightPreferences.isFollowingFlight(a, a.flight));
		assertTrue(server.requests.subList(before, server.requests.size()).stream()
				.noneMatch(r -> r.contains("follow.php")));
	}

	/** Opens the SMS dialog, types the number and presses Send; returns the dialog. */
	private static AlertDialog sendSms(final FlightActivity a, final String phone) {
		a.smsButton.performClick();
		// The latest dialog is the SMS entry dialog that the click just showed; its custom view is
		// the EditText.
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(phone);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the Send handler's posted work, but the server's answer comes later, so
		// callers still wait for it.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void smsRequestIsSentAndFollowsTheFlight() throws Exception {
		final FlightActivity a = launch(flight());
		final String phone = newPhone();

		// The number is typed with a leading 0, and both the server record and the answer are
		// expected without it, so "01234567" turns into "1234567".
		final AlertDialog asked = sendSms(a, "0" + phone);
		// A new latest dialog means the answer has replaced the entry dialog; the progress dialog
		// must be gone as well.
		Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != asked && !progressShowing());
		final AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Thank you", shadowOf(answer).getTitle().toString());
		assertEquals("You will receive an SMS on " + phone + " when flight ME212 changes status",
				shadowOf(answer).getMessage().toString());
		assertEquals("OK", answer.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// Tests in the class run one at a time, so the last SMS request the server holds is this
		// test's.
		final BackendServer.Sms sms = server.smsRequests.get(server.smsRequests.size() - 1);
		assertEquals(phone, sms.phone());
		assertEquals(a.flight.smsId, sms.flight());
		assertTrue(sms.accepted());
		assertEquals("Sms Requested", a.smsButton.getText().toString());
		assertFalse(a.smsButton.isEnabled());
		assertTrue(FlightPreferences.isFollowingFlight(a, a.flight));
	}

	@Test
	public void fourthSmsOfTheDayShowsTheLimit() throws Exception {
		final FlightActivity a = launch(flight());
		final String phone = newPhone();
		// Preloads SMS_PER_DAY accepted requests for this phone today, so the next one is over the
		// limit, which the message expects to be 3.
		for (int i = 0; i < BackendServer.SMS_PER_DAY; i++) {
			server.smsRequests.add(new BackendServer.Sms(phone, a.flight.smsId, LocalDate.now(), true));
		}

		final AlertDialog asked = sendSms(a, phone);
		Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != asked && !progressShowing());
		final AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sorry...", shadowOf(answer).getTitle().toString());
		assertEquals("You have reached your limit of 3 messages for today", shadowOf(answer).getMessage().toString());
		assertTrue(a.smsButton.isEnabled());
		assertFalse(FlightPreferences.isFollowingFlight(a, a.flight));
	}

	@Test
	public void refusedSmsShowsTheAnswerAndLeavesTheFlightUnfollowed() throws Exception {
		final Flight f = flight();
		// An smsId for a day outside the server's schedule makes the server refuse the request.
		f.smsId = "19700101ME212";
		final FlightActivity a = launch(f);

		final AlertDialog asked = sendSms(a, newPhone());
		Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != asked && !progressShowing());
		final AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sorry", shadowOf(answer).getTitle().toString());
		assertEquals("Flight not found", shadowOf(answer).getMessage().toString());
		assertEquals("SMS updates", a.smsButton.getText().toString());
		assertTrue(a.smsButton.isEnabled());
		assertFalse(FlightPreferences.isFollowingFlight(a, a.flight));
	}

	@Test
	public void wrongLengthNumberShowsAttentionAndCancelHidesTheKeyboard() throws Exception {
		final FlightActivity a = launch(flight());
		final int before = server.requests.size();

		// Five digits fail the 7 to 8 digit check before any request, so an Attention dialog
		// replaces the entry one and no receivesms.php request is made.
		final AlertDialog asked = sendSms(a, "12345");
		final AlertDialog attention = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(asked, attention);
		assertEquals("Attention", shadowOf(attention).getTitle().toString());
		assertEquals("Mobile number must contain 7 to 8 numbers", shadowOf(attention).getMessage().toString());
		assertTrue(server.requests.subList(before, server.requests.size()).stream()
				.noneMatch(r -> r.contains("receivesms.php")));

		a.smsButton.performClick();
		final AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		final View field = shadowOf(again).getView();
		final InputMethodManager imm = a.getSystemService(InputMethodManager.class);
		// The keyboard is shown on the field first, so that Cancel has a keyboard to hide.
		imm.showSoftInput(field, 0);
		assertTrue(shadowOf(imm).isSoftInputVisible());
		again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shadowOf(imm).isSoftInputVisible());
		assertFalse(again.isShowing());
	}
}
