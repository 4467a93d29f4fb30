/*
 * Declares the hooks an analytics backend supplies: setup with a context and tracking ID, and
 * reporting of screens, UX actions and clicks, crashes, exceptions, timings and generic events.
 */
package mobi.ixtevan.analytics;

import android.content.Context;

public interface AnalyticsInterface {
	
	void _init(Context ctxt, String tid);
	
	void _sendScreen(String screenname);
	
	void _sendAction(String category, String action);
	
	void _sendClick(String category, String action);
	
	void _sendScreenAction(String action);
	
	void _sendScreenClick(String action);
	
	void _sendCrash(Exception ex);
	
	void _sendCrash(String report);
	
	void _sendException(Exception ex);

	void _sendTiming(String category, String timingname, String label, long value);
	
	void _sendEvent(String category, String event, String label, long value);
	
}
