package mobi.ixtevan.beirutairport;

class ShowProgressRunnable implements Runnable {
	
	final FlightFetchTask task;
	
	ShowProgressRunnable(final FlightFetchTask fetchTask) {
		this.task = fetchTask;
	}
	
	@Override
	public void run() {
		task.activity.showDialog(0);
	}
}
