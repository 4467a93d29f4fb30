package mobi.ixtevan.beirutairport;

import android.util.Log;

class ShowErrorRunnable implements Runnable{
	
	
	final FlightFetchTask task;
	
	ShowErrorRunnable(final FlightFetchTask fetchTask) {
		this.task = fetchTask;
	}
	
	@Override
	public void run() {
		
		task.activity.ignoreNextChange = true;
		task.activity.followToggle.toggle();
        try {
            task.activity.dismissDialog(0);
        } catch (IllegalArgumentException iae) {
            Log.v("Beirut", "Exception " + iae);
        }
		task.activity.showDialog(1);
	}
}
