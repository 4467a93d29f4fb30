/*
 * Undoes a follow toggle after a failed follow request and replaces the progress dialog with
 * dialog 1.
 */
package mobi.ixtevan.beirutairport;

import android.util.Log;

class ShowErrorRunnable implements Runnable{
	
	
	final FollowTask task;
	
	ShowErrorRunnable(final FollowTask followTask) {
		this.task = followTask;
	}
	
	@Override
	public void run() {
		
		// Set before the toggle so ToggleCheckedListener skips this change instead of starting
		// another request.
		task.activity.ignoreNextChange = true;
		task.activity.followToggle.toggle();
        try {
            // dismissDialog throws IllegalArgumentException when dialog 0 was never shown; that
            // case is only logged.
            task.activity.dismissDialog(0);
        } catch (IllegalArgumentException iae) {
            Log.v("Beirut", "Exception " + iae);
        }
		task.activity.showDialog(1);
	}
}
