/*
 * Refreshes the download label with how long ago the feed was last stored, using the time saved by
 * AirportDataTask.
 */
package mobi.ixtevan.beirutairport;

import mobi.ixtevan.beirutairport.util.FlightPreferences;
import mobi.ixtevan.beirutairport.util.TimeFormatter;

import shush.android.util.ResizableTextView;

class DownloadStatusUpdater implements Runnable {
	final NewMainActivity activity;

	DownloadStatusUpdater(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final ResizableTextView tv = (ResizableTextView) activity.findViewById(R.id.downloadingTV);
		tv.setText(TimeFormatter.formatTimeAgo(activity.mContext, FlightPreferences.getLastUpdate(activity.mContext)));
		// Reposting itself makes it repeat every 1000 ms until AirportDataTask.onPreExecute
		// removes it from statusHandler.
		activity.statusHandler.postDelayed(this, 1000);
	}
}
