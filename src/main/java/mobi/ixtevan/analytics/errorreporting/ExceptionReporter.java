/*
 * Reports a caught throwable to a crash endpoint without going through ACRA. It collects package,
 * version, device and screen details itself, serializes them with Gson as a record of level
 * EXCEPTION, and posts the JSON from a new background thread. The endpoint comes from the
 * crashhost.url system property and falls back to a built-in address.
 */
package mobi.ixtevan.analytics.errorreporting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import app.http.RequestTask;
import app.http.ResponseListener;

import com.google.gson.Gson;

import java.util.ArrayList;

import mobi.ixtevan.space.FooApplication;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ExceptionReporter {
	
	public static String getApplicationName(Context ctxt){
		return ((FooApplication) ctxt.getApplicationContext()).getProjectName();
	}
	
	public static FooApplication getFooApp(Context ctxt){
		return (FooApplication) ctxt.getApplicationContext();
	}
	
	@SuppressLint("DefaultLocale")
	public static void report(final Context context, Throwable e){
		
		// The stack trace is also printed locally before the report is built.
		e.printStackTrace();
		
		AcraReportSubset toSend = new AcraReportSubset();
		try {
			toSend.AppVersionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		toSend.PackageName = context.getPackageName();
		toSend.AndroidVersion = Build.VERSION.RELEASE;

		toSend.PhoneModel = Build.MODEL;
		// Custom data is always empty for these reports.
		toSend.CustomData = "";
		toSend.StackTrace = Log.getStackTraceString(e);
		toSend.Manufacturer = Build.MANUFACTURER.toUpperCase();

		toSend.Level = "EXCEPTION";

		toSend.Application = getApplicationName(context);

		toSend.DeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

		// Requires the application to be a FooApplication whose analytics object is set.
		toSend.ScreenName = getFooApp(context).getAnalytics().getActiveScreenName();

		Gson gs = new Gson();
		String data = gs.toJson(toSend);
		Log.d("JSON", data);
		// These are final so that the anonymous Runnable below can capture them.
		final RequestTask rt = new RequestTask();
		rt.disableLogging();
		final ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("report", data));
		final String url = System.getProperty("crashhost.url", "http://testing.crashhost.example/crashreports/report.php");
		// The request is started on a new thread, so report returns at once; the outcome is only
		// logged.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				rt.execute(url, null, pairs, new ResponseListener() {

					@Override
					public void onSuccess(String content, int statusCode, String reason) {
						Log.d("CRASH REPORT", "SENT SUCCESSFULLY");

					}

					@Override
					public void onFailure(int statusCode, String message) {
						Log.d("CRASH REPORT/ERROR", message);

					}

					@Override
					public void alwaysDo() {

					}
				});
				
			}
		}).start();
		
	}
	

}
