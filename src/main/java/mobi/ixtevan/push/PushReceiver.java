/*
 * Base GCM intent service that forwards the overridden a and c methods to named abstract hooks in
 * subclasses. On registration it compares the new ID with the one GCMRegistrar has stored, to tell
 * a first or repeated registration from a changed one. showNotification posts an auto-cancelling
 * notification with expandable big text.
 */
package mobi.ixtevan.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

public abstract class PushReceiver extends GCMBaseIntentService {
	
	/**
	 * A public, mutable static default; subclasses can override getPushClassName instead.
	 */
	public static String pushClassName = "mobi.ixtevan.pushclass";

	protected String getPushClassName() {
		return pushClassName;
	}
	
	@Override
	protected final void a(Context ctxt, Intent data){ onMessage(ctxt, data); }
	
	protected abstract void onMessage(Context ctxt, Intent data);
	
	@Override
	protected final void c(Context ctxt, String regIDnew){
		String regIDstored = GCMRegistrar.getRegistrationId(ctxt);
		// An empty stored ID or the same ID again counts as a plain registration; any other stored
		// ID means the ID changed, and the old one is passed along.
		if (regIDstored.equals("") || regIDstored.equals(regIDnew)){
			onRegistered(ctxt, regIDnew);	
		} else {
			onRegistrationChanged(ctxt, regIDnew, regIDstored);
		}
	}
	
	protected abstract void onRegistered(Context ctxt, String regIDnew);
	
	protected abstract void onRegistrationChanged(Context ctxt, String regIDnew,  String regIDoldstored);
	
	@SuppressLint("NewApi")
	protected void showNotification(String title, CharSequence ticker, CharSequence content, CharSequence contentTitle, Intent intent, int icon, int notificationId){
		// notificationId serves as both the request code and the notification ID, so each ID keeps
		// its own intent, and a repeated ID replaces its notification and updates the intent's
		// extras.
		PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// setOnlyAlertOnce stops an update from alerting again, and BigTextStyle shows the full
		// content when the notification is expanded.
		Notification notification = new NotificationCompat.Builder(getApplicationContext())
				.setDefaults(Notification.DEFAULT_ALL)
			    .setAutoCancel(true)
			    .setOnlyAlertOnce(true)
			    .setSmallIcon(icon)
			    .setContentText(content)
			    .setTicker(ticker)
			    .setContentTitle(contentTitle)
			    .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
			    .setWhen(System.currentTimeMillis())
			    .setContentIntent(contentIntent)
			    .build();
		NotificationManager notificationManager =(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.notify(notificationId, notification);
	}
}
