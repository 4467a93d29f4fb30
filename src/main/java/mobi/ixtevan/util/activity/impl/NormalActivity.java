/*
 * Base activity that ties each screen to the application's analytics, font fixing, dialog and
 * toast helpers, and leveled logging. onCreate stores the activity as mContext, resolves
 * screenName, marks the screen active, may start a load timer, and then creates the Handler that
 * every dialog and toast helper posts through. onStart starts screen tracking. The lifecycle
 * callbacks forward create, resume, pause and destroy to the application. Both setContentView
 * overloads pass the view through FontUtils.fix and keep it in mView for getView, and the v, d, i
 * and e overloads forward each value to the matching logger from L.
 */
package mobi.ixtevan.util.activity.impl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.List;

import mobi.ixtevan.analytics.FooGA;
import mobi.ixtevan.space.FooApplication;
import mobi.ixtevan.util.fonts.FontProvider;
import mobi.ixtevan.util.fonts.FontUtils;
import mobi.ixtevan.util.logging.L;
import mobi.ixtevan.util.logging.Logger;

public abstract class NormalActivity extends FragmentActivity {
	/**
	 * Set to this at the start of onCreate, so getFooApplication and showMessageDialog only work
	 * once onCreate has begun.
	 */
	public Context mContext;
	/**
	 * The last view given to setContentView, returned by getView; it is null until a content view
	 * is set.
	 */
	View mView;
	/**
	 * The single loading dialog being tracked; showLoadingDialog replaces it and
	 * dismissLoadingDialog closes it, both from posted runnables.
	 */
	Dialog dialog;
	/**
	 * Empty until digestAnnotation runs, which happens in onCreate and again in onStart.
	 */
	String screenName = "";

	/**
	 * Casts the application context, so mContext must be set and the application must be a
	 * FooApplication, or a NullPointerException or ClassCastException follows.
	 */
	public FooApplication getFooApplication() {
		return (FooApplication) mContext.getApplicationContext();
	}

	/**
	 * Created in onCreate with no looper argument, so it binds to the thread running the
	 * lifecycle, the main thread. Helpers posting to it can be called from any thread, but calling
	 * them before onCreate throws a NullPointerException.
	 */
	private Handler dialogHandler;

	/**
	 * A non-empty FooGA screenName wins; otherwise the canonical class name is used. For example,
	 * an unannotated subclass p.Home, or one annotated with an empty screenName, gets "p.Home".
	 * Anonymous and local classes have no canonical name, so they get null.
	 */
	public void digestAnnotation() {
		Class<?> c = getClass();
		if (c.isAnnotationPresent(FooGA.class)) {
			FooGA annotation = c.getAnnotation(FooGA.class);
			if (annotation.screenName().equals("")) {
				screenName = getClass().getCanonicalName();
			} else {
				screenName = annotation.screenName();
			}
		} else {
			screenName = getClass().getCanonicalName();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		digestAnnotation();
		// This runs on every start, including a return from the background, not only on first
		// create.
		getFooApplication().getAnalytics().startTrackingScreen(screenName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come first because every getFooApplication call below reads mContext.
		mContext = this;
		digestAnnotation();
		getFooApplication().getAnalytics().setActiveScreen(screenName);
		// The load timer starts only when tracking is on; SkeletonActivity sends the matching
		// timing at the end of its onCreate.
		if (getFooApplication().isAnalyticsTracked()) {
			getFooApplication().getAnalytics().startTiming("UI", screenName, "Load");
		}
		super.onCreate(savedInstanceState);
		((FooApplication) getApplication()).notifyCreate();
		dialogHandler = new Handler();
	}

	@Override
	protected void onResume() {
		super.onResume();
		((FooApplication) getApplication()).notifyResume();
	}

	@Override
	protected void onPause() {
		((FooApplication) getApplication()).notifyPause();
		super.onPause();
	}

	/**
	 * Reorders the arguments into sendEvent(category, action, label, value) with a value of 1; the
	 * four-argument overload takes an explicit value.
	 */
	public void trackClick(String action, String label, String category) {
		getFooApplication().getAnalytics().sendEvent(category, action, label, 1L);
	}

	protected void trackClick(String action, String label, String category, long value) {
		getFooApplication().getAnalytics().sendEvent(category, action, label, value);
	}

	/**
	 * Locks the orientation when the current one is defined.
	 */
	protected void lockOrientation() {
		// Only acts in portrait or landscape; an undefined orientation is left as it is.
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_UNDEFINED) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		}
	}

	/**
	 * Unlocks the orientation when the current one is defined.
	 */
	protected void unlockOrientation() {
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_UNDEFINED) {
			// UNSPECIFIED hands the choice of orientation back to the system, undoing
			// lockOrientation.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}

	public void hideSoftKeyboard() {
		// Only when a view has focus:
		if (this.getCurrentFocus() != null) {
			InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The focused view's window token picks the window whose keyboard is hidden; 0 passes
			// no hide flags.
			inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
		}
	}

	public void showSoftKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Focus is requested first because the input method is shown for the focused view.
		view.requestFocus();
		imm.showSoftInput(view, 0);
	}

	public final View inflate(int id) {
		// A null root inflates without a parent, so the root element's layout params are not
		// resolved against any container.
		View v = getLayoutInflater().inflate(id, null);

		try {
			// Any exception from font fixing is swallowed, and the view is still returned.
			FontUtils.fix(v, getShushFontProvider());
		} catch (Exception e) {
		}

		return v;
	}

	@Override
	public LayoutInflater getLayoutInflater() {
		return super.getLayoutInflater();
	}

	public void showMessageShort(final String message) {
		showMessage(message, Toast.LENGTH_SHORT);
	}

	public void showMessageLong(final String message) {
		showMessage(message, Toast.LENGTH_LONG);
	}

	private void showMessage(final String message, final int length) {
		// Posting to the main-thread handler lets a toast be requested from a background thread.
		dialogHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(NormalActivity.this, message, length).show();
			}
		});
	}

	public void showMessageDialog(final String title, final String message, final DialogInterface.OnDismissListener dismiss) {
		dialogHandler.post(new Runnable() {
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				// Built on mContext. A null dismiss listener is simply not set. The single neutral
				// OK button only dismisses, which fires that listener when one is set.
				AlertDialog alertDialog = new AlertDialog.Builder(NormalActivity.this.mContext).create();
				alertDialog.setTitle(title);
				alertDialog.setMessage(message);
				if (dismiss != null) {
					alertDialog.setOnDismissListener(dismiss);
				}
				alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(android.R.string.ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				alertDialog.show();
			}
		});
	}

	public void showLoadingDialog(final String title, final String message) {
		dialogHandler.post(new Runnable() {
			@Override
			public void run() {
				// A previous loading dialog is dismissed before it is replaced, so only one is
				// tracked; while the activity is finishing, the old one is not dismissed.
				if (null != dialog && !isFinishing())
					dialog.dismiss();
				// The true argument makes the progress indeterminate.
				dialog = ProgressDialog.show(NormalActivity.this, title, message, true);
				dialog.show();
			}
		});
	}

	public void dismissLoadingDialog() {
		dialogHandler.post(new Runnable() {
			@Override
			public void run() {
				// Posts run in order, so a loading dialog requested just before this call is shown
				// first and then closed.
				if (null != dialog && !isFinishing())
					dialog.dismiss();
			}
		});
	}

	@Override
	protected void onDestroy() {
		((FooApplication) getApplication()).notifyDestroy();
		super.onDestroy();
	};
	
	public FontProvider getShushFontProvider() {
		// Taken from the application's static accessor, not from mContext.
		return FooApplication.get().getFontProvider();
	}

	@Override
	public void setContentView(int layoutResID) {
		// Going through inflate applies the font fix before the view is attached.
		mView = inflate(layoutResID);
		super.setContentView(mView);
	}

	@Override
	public void setContentView(View view) {
		try {
			// The same swallowed font fix as inflate, so views built by the caller also get the
			// app fonts.
			FontUtils.fix(view, getShushFontProvider());
		} catch (Exception e) {
		}
		mView = view;
		super.setContentView(mView);
	}

	protected final View getView() {
		return mView;
	}
	
	/**
	 * Each level getter fetches its logger from L at call time; only the info getter is public.
	 */
	private Logger getVerboseLogger() {
		return L.v();
	}

	private Logger getErrorLogger() {
		return L.e();
	}

	private Logger getDebugLogger() {
		return L.d();
	}

	public Logger getInfoLogger() {
		return L.i();
	}

	/**
	 * Each v, e, d and i overload hands its argument unchanged to the logger of that level.
	 */
	public void v(char[] buffer) {
		getVerboseLogger().log(buffer);
	}

	public void v(char c) {
		getVerboseLogger().log(c);
	}

	public void v(double d) {
		getVerboseLogger().log(d);
	}

	public void v(float f) {
		getVerboseLogger().log(f);
	}

	public void v(int x) {
		getVerboseLogger().log(x);
	}

	public void v(long x) {
		getVerboseLogger().log(x);
	}

	public void v(String msg) {
		getVerboseLogger().log(msg);
	}

	public void v(boolean b) {
		getVerboseLogger().log(b);
	}

	/**
	 * start and end are passed through as given, with no bounds check here.
	 */
	public void v(char[] s, int start, int end) {
		getVerboseLogger().log(s, start, end);
	}

	public void e(char[] buffer) {
		getErrorLogger().log(buffer);
	}

	public void e(char c) {
		getErrorLogger().log(c);
	}

	public void e(double d) {
		getErrorLogger().log(d);
	}

	public void e(float f) {
		getErrorLogger().log(f);
	}

	public void e(int x) {
		getErrorLogger().log(x);
	}

	public void e(long x) {
		getErrorLogger().log(x);
	}

	public void e(String msg) {
		getErrorLogger().log(msg);
	}

	public void e(boolean b) {
		getErrorLogger().log(b);
	}

	public void e(char[] s, int start, int end) {
		getErrorLogger().log(s, start, end);
	}

	public void d(char[] buffer) {
		getDebugLogger().log(buffer);
	}

	public void d(char c) {
		getDebugLogger().log(c);
	}

	public void d(double d) {
		getDebugLogger().log(d);
	}

	public void d(float f) {
		getDebugLogger().log(f);
	}

	public void d(int x) {
		getDebugLogger().log(x);
	}

	public void d(long x) {
		getDebugLogger().log(x);
	}

	public void d(String msg) {
		getDebugLogger().log(msg);
	}

	public void d(boolean b) {
		getDebugLogger().log(b);
	}

	public void d(char[] s, int start, int end) {
		getDebugLogger().log(s, start, end);
	}

	public void i(char[] buffer) {
		getInfoLogger().log(buffer);
	}

	public void i(char c) {
		getInfoLogger().log(c);
	}

	public void i(double d) {
		getInfoLogger().log(d);
	}

	public void i(float f) {
		getInfoLogger().log(f);
	}

	public void i(int x) {
		getInfoLogger().log(x);
	}

	public void i(long x) {
		getInfoLogger().log(x);
	}

	public void i(String msg) {
		getInfoLogger().log(msg);
	}

	public void i(boolean b) {
		getInfoLogger().log(b);
	}

	public void i(char[] s, int start, int end) {
		getInfoLogger().log(s, start, end);
	}

	/**
	 * The Object overloads pass the object itself, so turning it into text is left to Logger.
	 */
	public void i(Object obj) {
		getInfoLogger().log(obj);
	}

	public void d(Object obj) {
		getDebugLogger().log(obj);
	}

	public void e(Object obj) {
		getErrorLogger().log(obj);
	}

	public void v(Object obj) {
		getVerboseLogger().log(obj);
	}

	/**
	 * The raw List goes to the logger as is, alongside the message.
	 */
	public void i(String msg, List args) {

		getInfoLogger().log(msg, args);
	}

	public void e(String msg, List args) {
		getErrorLogger().log(msg, args);
	}

	public void v(String msg, List args) {
		getVerboseLogger().log(msg, args);
	}

	public void d(String msg, List args) {
		getDebugLogger().log(msg, args);
	}

}
