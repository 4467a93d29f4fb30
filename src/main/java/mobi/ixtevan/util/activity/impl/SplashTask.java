/*
 * Runs a SplashActivity's background work off the UI thread, keeps the splash up for at least its
 * sleep time, then starts the next activity and finishes the splash.
 */
package mobi.ixtevan.util.activity.impl;

import android.content.Intent;
import android.os.AsyncTask;

class SplashTask extends AsyncTask<Void, Void, Void> {

	final SplashActivity activity;

	SplashTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.mStartTime = System.currentTimeMillis();
	};

	@Override
	protected Void doInBackground(Void... params) {
		activity.doInBackground();
		synchronized (activity.mLock) {
			try {
				// Waits only for the time left: with a 2000 ms sleep and 500 ms of work it waits
				// 1500 ms. Work that runs past the sleep time waits 1 ms, because wait(0) would
				// block until notified.
				activity.mLock.wait(Math.max(1, activity.getSleepTime() - (System.currentTimeMillis() - activity.mStartTime)));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// A splash the user already left (back) opens nothing.
		if (activity.isFinishing()) {
			return;
		}
		Intent intent = activity.getNextIntent();
		activity.startActivity(intent);
		activity.finish();
	}

}
