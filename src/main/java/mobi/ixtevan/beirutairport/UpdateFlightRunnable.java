/*
 * Refreshes the followed state on the flight screen after a follow request and closes the progress
 * dialog.
 */
package mobi.ixtevan.beirutairport;

import android.util.Log;

import mobi.ixtevan.beirutairport.util.FlightPreferences;

class UpdateFlightRunnable implements Runnable{
	
	final FollowTask task;
	
	UpdateFlightRunnable(final FollowTask followTask) {
		this.task = followTask;
	}
	
	@Override
	public void run() {
		// Reads the stored state rather than the toggle, so the screen shows what preferences
		// actually hold.
		task.activity.isFollowed = FlightPreferences.isFollowingFlight(task.activity.context, task.activity.flight);
		task.activity.updateStatus(task.activity.isFollowed );
        try {
            // Dialog 0 may not be showing; the resulting IllegalArgumentException is only logged.
            task.activity.dismissDialog(0);
        }catch(IllegalArgumentException iae){
            Log.v("Beirut", "Exception " + iae);
        }
	}

}
