/*
 * Abstract analytics front end. Each public send method does nothing unless isTracked is true;
 * otherwise it forwards to an underscore hook that a subclass implements. The click, action and
 * crash hooks are implemented here by recasting their arguments as generic events, so they end up
 * in sendEvent and then _sendEvent. isTracked starts false and init sets it from the application,
 * so unless the field is set some other way, calls made before init are dropped. The class also
 * remembers the current screen name and keeps stopwatches keyed per timing.
 */
package mobi.ixtevan.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import mobi.ixtevan.space.FooApplication;

@SuppressLint("UseSparseArrays") public abstract class FooAnalytics implements AnalyticsInterface {

	public String trackingID = "";
	public Boolean isTracked = false;

	/**
	 * Prefix for screen action and click events; it stays empty until setActiveScreen or
	 * startTrackingScreen runs, which gives labels such as "/Click".
	 */
	public String activeScreenName = "";
	public String getActiveScreenName() {return activeScreenName;}

	public void setActiveScreen(String screenname){this.activeScreenName = screenname;}


	/**
	 * Raw map from the Integer hash of a TrackingEvent to its running Timer; the keys are hashes,
	 * not the events themselves.
	 */
	HashMap timers = new HashMap();

	/**
	 * Closes a timing opened by startTiming with the same three strings, sends the elapsed
	 * milliseconds and removes the timer so a later start begins fresh. For example, a start
	 * followed by this call 1.2 s later sends the value 1200; without a matching start nothing is
	 * sent.
	 */
	public void sendTiming(String category, String timingname, String label){

		TrackingEvent event = new TrackingEvent();
		event.event = category;
		event.category = timingname;
		event.label = label;
		
		// The key must be built exactly as in startTiming, or the running timer is never found.
		int key = event.hashCode();

		if (timers.containsKey(key)){
			Timer timer = (Timer) timers.get(key);
			sendTiming(category, timingname, label, timer.getTime());
			timers.remove(key);
		}
	}

	public void startTiming(String category, String timingname, String label){
		
		TrackingEvent event = new TrackingEvent();
		event.event = category;
		event.category = timingname;
		event.label = label;
		
		int key = event.hashCode();
		
		// A repeated start on a running key is ignored, so the first start time is kept.
		if (!timers.containsKey(key)){
			Timer timer = new Timer();
			timer.startMeasuring();
			timers.put(key, timer);
		}

	}
	
	public void startTrackingScreen(String screenname){
		setActiveScreen(screenname);
		sendScreen(screenname);
	}

	@Override
	public void _sendAction(String action, String value) {
		sendEvent("UX", action+"/Action", value, 1);
	}

	@Override
	public void _sendClick(String category, String label) {
		sendEvent("UX", category+"/Click", label, 1);
	}

	@Override
	public void _sendScreenAction(String label) {
		sendEvent("UX", activeScreenName+"/Action", label, 1);
	}

	@Override
	public void _sendScreenClick(String label) {
		sendEvent("UX", activeScreenName+"/Click", label, 1);
	}

	@Override
	public void _sendCrash(Exception ex) {
		sendEvent("PROBLEMS", "Crash", Log.getStackTraceString(ex), 1);
	}




	/*ACTUAL_CALLS*/
	public void init(Context ctxt, String tid){
		// The application object must be a FooApplication; its setting decides whether any send
		// goes out.
		isTracked = ((FooApplication) ctxt.getApplicationContext()).isAnalyticsTracked();
		// The backend is initialised even when tracking is off.
		_init(ctxt, tid);
	}

	public void sendScreen(String screenname){
		if (isTracked){
			_sendScreen(screenname);
		}
	}



	public void sendAction(String action, String value){
		if (isTracked){
			_sendAction(action, value);
		}
	}
	
	public void sendClick(String category, String label){
		if (isTracked){
			_sendClick(category, label);
		}
	}
	
	public void sendScreenAction(String action){
		if (isTracked){
			_sendScreenAction(action);
		}
	}
	
	public void sendScreenClick(String label){
		if (isTracked){
			_sendScreenClick(label);
		}
	}
	
	
	public void sendCrash(Exception ex){
		if (isTracked){
			_sendCrash(ex);
		}
	}

	public void sendCrash (String report){
		if (isTracked){
			_sendCrash(report);
			// Besides the backend crash hook, the report is also sent as a PROBLEMS/CRASH event.
			sendEvent("PROBLEMS", "CRASH", report, 1);
		}
	}

	public void sendException(Exception ex){
		if (isTracked){
			_sendException(ex);
			// The exception also goes out as a PROBLEMS/EXCEPTION event, with its stack trace text
			// as the label.
			sendEvent("PROBLEMS", "EXCEPTION", Log.getStackTraceString(ex), 1);
		}
	}


	public void sendTiming(String category, String timingname, String label, long value){
		if (isTracked){
			_sendTiming(category, timingname, label, value);
		}
	}

	public void sendEvent(String category, String event, String label, long value){
		if (isTracked){
			_sendEvent(category, event, label, value);
		}
	}
}
