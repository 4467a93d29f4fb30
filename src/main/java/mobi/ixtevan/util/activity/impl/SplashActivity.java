/*
 * Splash screen on top of SkeletonActivity. preGUI creates the wait lock and sets a title-less,
 * optionally full-screen window; GUI does nothing. postGUI starts a SplashTask, which runs the
 * subclass's background work, waits out the rest of getSleepTime and then opens getNextIntent.
 * Touching a cancelable splash ends that wait early.
 */
package mobi.ixtevan.util.activity.impl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import mobi.ixtevan.space.FooApplication;

public abstract class SplashActivity extends SkeletonActivity {

	public abstract Intent getNextIntent();

	public abstract void doInBackground();

	public abstract boolean isFullScreen();

	public abstract long getSleepTime();

	public abstract boolean isCancelable();

	long mStartTime;

	/**
	 * The monitor shared with SplashTask; it is created in preGUI, before the task starts.
	 */
	Object mLock;

	@Override
	public void preGUI(Bundle savedInstanceState) {
		mLock = new Object();
		// Window features must be requested before content is set; SkeletonActivity guarantees
		// this by calling preGUI before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (isFullScreen()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	@Override
	public void GUI(Bundle savedInstanceState) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (isCancelable()) {
			synchronized (mLock) {
				mLock.notifyAll();
			}
		}

		return super.onTouchEvent(event);
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	@Override
	public void postGUI(Bundle savedInstanceState) {
		SplashTask task = new SplashTask(this);
		// On later versions execute runs tasks one after another, so the thread pool is requested
		// explicitly.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			task.execute();
		} else {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	};

	@Override
	public FooApplication getFooApplication() {
		return (FooApplication) mContext.getApplicationContext();
	}
}
