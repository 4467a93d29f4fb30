/*
 * Implements the analytics calls on a Google Analytics tracker. _init builds the tracker for the
 * tracking id, and each send method fills a parameter map and passes it to Tracker.send. hit seeds
 * the map with the hit type under "&t", and the send methods add their own fields under
 * measurement protocol keys. _init must run before any send, since every send dereferences
 * tracker.
 */
package mobi.ixtevan.analytics.impl;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

import mobi.ixtevan.analytics.FooAnalytics;

/**
 * Google Analytics: each hit goes to the tracker made for the tracking id.
 */
public class GA extends FooAnalytics {

	Tracker tracker;

	@Override
	public void _init(Context ctxt, String tid) {
		trackingID = tid;
		tracker = GoogleAnalytics.getInstance(ctxt).newTracker(tid);
	}

	/**
	 * A new map is built on each call, so fields set for one hit never carry into the next.
	 */
	private Map<String, String> hit(String type) {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("&t", type);
		return hit;
	}

	@Override
	public void _sendScreen(String screenname) {
		// The screen name is set on the tracker itself, so later hits from this tracker carry it
		// too.
		tracker.setScreenName(screenname);
		tracker.send(hit("screenview"));
	}

	@Override
	public void _sendEvent(String category, String event, String label, long value) {
		Map<String, String> hit = hit("event");
		hit.put("&ec", category);
		hit.put("&ea", event);
		hit.put("&el", label);
		hit.put("&ev", String.valueOf(value));
		tracker.send(hit);
	}

	@Override
	public void _sendTiming(String category, String timingname, String label, long value) {
		Map<String, String> hit = hit("timing");
		hit.put("&utc", category);
		hit.put("&utv", timingname);
		hit.put("&utl", label);
		hit.put("&utt", String.valueOf(value));
		tracker.send(hit);
	}

	@Override
	public void _sendCrash(String report) {
		Map<String, String> hit = hit("exception");
		hit.put("&exd", report);
		// "&exf" is the fatal flag: "1" here for a crash report, and "0" below for a caught
		// exception.
		hit.put("&exf", "1");
		tracker.send(hit);
	}

	@Override
	public void _sendException(Exception ex) {
		Map<String, String> hit = hit("exception");
		hit.put("&exd", Log.getStackTraceString(ex));
		hit.put("&exf", "0");
		tracker.send(hit);
	}
}
