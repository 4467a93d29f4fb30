/*
 * Fragment counterpart of SkeletonActivity. onCreate runs preGUI. onCreateView resolves the FooGA
 * screen name, marks it active, may start a load timer, inflates the getContentView layout with a
 * font fix, runs GUI and postGUI, and sends the load timing. mContext holds the attached activity
 * from onAttach until onDestroy, with the inflater's context as a fallback, and getFooApplication
 * depends on it. The keyboard helpers go through getActivity and do nothing while detached.
 * Logging and trackClick forward to L and the analytics the same way NormalActivity's methods do.
 */
package mobi.ixtevan.util.activity.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import mobi.ixtevan.analytics.FooGA;
import mobi.ixtevan.space.FooApplication;
import mobi.ixtevan.util.fonts.FontProvider;
import mobi.ixtevan.util.fonts.FontUtils;
import mobi.ixtevan.util.logging.L;
import mobi.ixtevan.util.logging.Logger;

public abstract class SkeletonFragment extends Fragment implements SkeletonActivityBase {
	/**
	 * Null until onCreateView inflates a non-zero layout; it is returned as the fragment's view
	 * and searched by findViewById.
	 */
	protected View mView;
	/**
	 * Set in onAttach and cleared in onDestroy, so getFooApplication only works between those two
	 * calls.
	 */
	protected Context mContext;
	String screenName = "";

	/**
	 * Same rule as NormalActivity: a non-empty FooGA screenName, otherwise the canonical class
	 * name.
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
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared so the destroyed fragment no longer refers to the activity; any
		// getFooApplication call after this throws a NullPointerException.
		mContext = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// preGUI runs once per fragment creation, before any view exists; the other hooks run in
		// onCreateView, which runs again each time the view is recreated.
		preGUI(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		digestAnnotation();
		getFooApplication().getAnalytics().setActiveScreen(screenName);
		if (getFooApplication().isAnalyticsTracked()) {
			getFooApplication().getAnalytics().startTiming("UI", screenName, "Load");
		}
		if (mContext == null) {
			// Fallback for when onAttach has not supplied a context.
			mContext = inflater.getContext();
		}
		int contentView = getContentView(savedInstanceState);
		if (contentView != 0) {
			// With attachToRoot false, the container only supplies layout params, and the returned
			// view is added by the fragment manager.
			mView = inflater.inflate(contentView, container, false);
			try {
				// Font errors are swallowed, and the inflated view is kept.
				FontUtils.fix(mView, getShushFontProvider());
			} catch (Exception e) {
			}
		}
		// GUI and postGUI run even when no layout was inflated; in that case mView keeps its
		// earlier value.
		GUI(savedInstanceState);
		postGUI(savedInstanceState);

		getFooApplication().getAnalytics().sendTiming("UI", screenName, "Load");
		// With a zero layout id on the first call, this returns null and the fragment has no view.
		return mView;
	}
	
	protected final View findViewById(int id) {
		// Searches only the inflated layout; if nothing has been inflated, mView is null and this
		// throws.
		return this.mView.findViewById(id);
	}

	protected FontProvider getShushFontProvider() {
		return FooApplication.get().getFontProvider();
	}
	
	public void hideSoftKeyboard() {
	    // Only when a view has focus:
	    if(getActivity() != null && getActivity().getCurrentFocus() != null) {
	        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	        inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);       
	    }
	}
	
	public void showSoftKeyboard(View view) {
		// Does nothing while detached.
		if (getActivity() != null) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			view.requestFocus();
			imm.showSoftInput(view, 0);
		}
	}
	
	/**
	 * Same level loggers from L as in NormalActivity, but all four getters here are private.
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

	private Logger getInfoLogger() {
		return L.i();
	}

	/**
	 * Each overload hands its argument unchanged to the logger of the matching level.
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

	/**
	 * Reorders the arguments into sendEvent(category, action, label, value) with a default value
	 * of 1.
	 */
	protected void trackClick(String action, String label, String category) {
		getFooApplication().getAnalytics().sendEvent(category, action, label, 1L);
	}

	protected void trackClick(String action, String label, String category, long value) {
		getFooApplication().getAnalytics().sendEvent(category, action, label, value);
	}
	
	public FooApplication getFooApplication() {
		return (FooApplication) mContext.getApplicationContext();
	}
}
