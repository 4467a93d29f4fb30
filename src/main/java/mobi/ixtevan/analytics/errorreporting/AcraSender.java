/*
 * ACRA report sender. When sending is enabled, it passes the stack trace to the app's analytics
 * and posts a JSON summary of the report to the crash server URL that the application supplies.
 * For soft crashes it also posts a system notification from the configured title, message and
 * icon. The notification setters must run before send, because send reads those fields.
 */
package mobi.ixtevan.analytics.errorreporting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import app.http.RequestTask;
import app.http.ResponseListener;

import com.google.gson.Gson;

import java.util.ArrayList;

import mobi.ixtevan.space.FooApplication;

import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AcraSender implements ReportSender {

	/**
	 * When false, send neither reports to analytics nor posts to the server.
	 */
	Boolean sendReport = false;
	Boolean isSoftCrash = false;

	String notificationTitle = "";
	String notificationMessage = "";
	/**
	 * Icon resource ID; it stays 0 until setNotificationDrawable is called.
	 */
	int notificationDrawable = 0;
	Context context;

	public AcraSender(Context ctxt, Boolean sendReport, Boolean isSoft){
		context = ctxt;
		this.sendReport = sendReport;
		isSoftCrash = isSoft;
	}

	public void setNotificationTitle(String title){
		this.notificationTitle = title;
	}

	public void setNotificationMessage(String text){
		this.notificationMessage = text;
	}

	public void setNotificationDrawable(int drw){
		this.notificationDrawable = drw;
	}
	
	/**
	 * The ctxt argument is ignored; the name comes from the application behind the stored context.
	 */
	public String getApplicationName(Context ctxt){
		return getFooApp().getProjectName();
	}
	
	public FooApplication getFooApp(){
		return (FooApplication) context.getApplicationContext();
	}
	
	@Override
	@SuppressLint("DefaultLocale")
	public void send(CrashReportData report) {

		if (sendReport){
			// Goes through FooAnalytics.sendCrash, so nothing is sent there unless analytics
			// tracking is on.
			getFooApp().getAnalytics().sendCrash(report.get(ReportField.STACK_TRACE));
		}
		
		if (isSoftCrash){
			
			// No target class is given, so tapping the notification does nothing; the empty stream
			// name is its tag, so each soft crash replaces the previous notification.
			Notifier.triggerNotification(context, notificationTitle, notificationMessage, false, "", "", null, notificationDrawable);		
		}





		if (sendReport){
			AcraReportSubset toSend = new AcraReportSubset();
			toSend.PackageName = report.get(ReportField.PACKAGE_NAME);
			toSend.AppVersionCode = report.get(ReportField.APP_VERSION_CODE);
			toSend.AndroidVersion = report.get(ReportField.ANDROID_VERSION);

			toSend.PhoneModel = report.get(ReportField.PHONE_MODEL);
			toSend.CustomData = report.get(ReportField.CUSTOM_DATA);
			toSend.StackTrace = report.get(ReportField.STACK_TRACE);
			// Device fields come from the ACRA report, except the manufacturer, which is read from
			// Build at send time.
			toSend.Manufacturer = Build.MANUFACTURER.toUpperCase();

			toSend.Level = "CRASH";

			toSend.Application = getApplicationName(context);

			toSend.DeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

			// Attaches the screen last set on the analytics object, to show where the crash
			// happened.
			toSend.ScreenName = getFooApp().getAnalytics().getActiveScreenName();
			
			
			Gson gs = new Gson();
			String data = gs.toJson(toSend);
			Log.d("JSON", data);
			RequestTask rt = new RequestTask();
			rt.disableLogging();
			ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
			// The whole JSON goes in a single form field named report.
			pairs.add(new BasicNameValuePair("report", data));
			String url = ((FooApplication) context.getApplicationContext()).getCrashServerURL();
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
	}

}
