/*
 * Receives push events from the PushReceiver base class. A message becomes a notification that
 * opens NewMainActivity. A new or changed registration id clears the stored push time and sends
 * the id to the server through ApiRequest. The PushInquiryListener attached to that request
 * records the push time again once the response reports success.
 */
package mobi.ixtevan.beirutairport.push;

import android.content.Context;
import android.content.Intent;

import mobi.ixtevan.beirutairport.NewMainActivity;
import mobi.ixtevan.beirutairport.R;
import mobi.ixtevan.beirutairport.api.ApiRequest;
import mobi.ixtevan.beirutairport.util.FlightPreferences;
import mobi.ixtevan.push.PushReceiver;

public class PushService extends PushReceiver {

    @Override
    protected String getPushClassName() {
        return null;
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        // Expects the push intent to carry a "message" extra; the same text serves as both ticker
        // and body.
        String message = intent.getExtras().getString("message");
        
        Intent notificationIntent = new Intent(context, NewMainActivity.class);
        if(notificationIntent != null){
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            // SINGLE_TOP with CLEAR_TOP reuses a NewMainActivity already in the task and drops any
            // activities above it, instead of stacking another copy.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The id drops the first five decimal digits of the current milliseconds. A 13-digit
            // count keeps its last 8 digits, at most 99,999,999, so Integer.valueOf never
            // overflows an int.
            showNotification(
                    getString(R.string.app_name), // title (not shown)
                    message, // ticker
                    message, // text
                    getString(R.string.app_name), // content title, the title shown
                    notificationIntent,
                    R.drawable.ic_launcher, // icon
                    Integer.valueOf(String.valueOf(System.currentTimeMillis()).substring(5)) // noti id
            );
        }
    }
    
    @Override
    protected void onRegistrationChanged(Context context, String regId, String extra) {
		// Clearing first means the push time stays empty until PushInquiryListener confirms the
		// new token was accepted.
		FlightPreferences.clearPushTime(context);
		runFlightInquiry(context, regId);
    }
    
	@Override
	protected void onRegistered(Context context, String regId) {
		FlightPreferences.clearPushTime(context);
		runFlightInquiry(context, regId);
	}
	
    @Override
    protected void onUnregistered(Context context, String arg1) {

    }
   
    @Override
    protected void onError(Context context, String arg1) {

    }

    /**
     * Returns true when building and running the request threw nothing. Whether the server
     * accepted the token is known only to PushInquiryListener.
     */
    public static boolean runFlightInquiry(Context context, String deviceToken) {
    	boolean result = false;
    	
    	try {
    	    ApiRequest.pushTokenRequest(context, deviceToken).setListener(new PushInquiryListener(context)).run();
    	    result = true;
    	} catch (Exception e) {
    	    e.printStackTrace();
    	}

    	
    	return result;
    }
}
