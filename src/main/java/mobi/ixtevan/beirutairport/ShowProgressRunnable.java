/*
 * Shows dialog 0, which ShowErrorRunnable and UpdateFlightRunnable later dismiss.
 */
package mobi.ixtevan.beirutairport;

class ShowProgressRunnable implements Runnable {
	
	final FollowTask task;
	
	ShowProgressRunnable(final FollowTask followTask) {
		this.task = followTask;
	}
	
	@Override
	public void run() {
		task.activity.showDialog(0);
	}
}
