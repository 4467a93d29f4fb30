/*
 * Static UI helpers for toasts, progress and alert dialogs, and status bar notifications. All
 * callers share one progress dialog held in a static field: each show first closes the previous
 * one if it is still on screen, detaching its dismiss listener, and dismissCurrentProgressDialog
 * closes whichever is current. An activity can be registered statically. The notification methods
 * build a legacy Notification, optionally with an intent that opens a target activity with one
 * extra, and post it under a tag with a fixed ID.
 */
package mobi.ixtevan.analytics.errorreporting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

public class Notifier {

	/**
	 * The most recently shown progress dialog; it stays referenced after it closes.
	 */
	static ProgressDialog dialog;
	/**
	 * Set by registerReceptor and cleared by InActivity.unRegisterReceptor.
	 */
	static Activity activeActivity = null;

	public static void registerReceptor(Activity toReceive){
		activeActivity = toReceive;
	}

	public static void dismissCurrentProgressDialog(){
		if (dialog != null){
			// The listener is removed first so that a dismiss from code does not run the caller's
			// dismiss callback.
			dialog.setOnDismissListener(null);
			dialog.dismiss();
		}
	}

	/**
	 * Any object is shown through String.valueOf, so a null message appears as the text null.
	 */
	public static void showToast(final Context context, final Object msg){
		Toast.makeText(context, String.valueOf(msg), Toast.LENGTH_SHORT).show();
	}

	public static void showCancellableProgressDialog(final Context context, final String title, final String msg, DialogInterface.OnDismissListener listener){
		// Only a dialog still on screen needs closing; its listener is dropped first, as in
		// dismissCurrentProgressDialog.
		if (dialog != null){
			if (dialog.isShowing()){
				dialog.setOnDismissListener(null);
				dialog.dismiss();
			}	
		}
		// Indeterminate and cancellable, so the user can cancel it, which dismisses it and runs
		// listener.
		dialog = ProgressDialog.show(context, title, msg, true, true);
		dialog.setOnDismissListener(listener);
	}

	public static void showProgressDialog(final Context context, final String title, final String msg){
		if (dialog != null){
			if (dialog.isShowing()){
				dialog.setOnDismissListener(null);
				dialog.dismiss();
			}
		}
		// Indeterminate and not cancellable, so it stays until dismissed in code.
		dialog = ProgressDialog.show(context, title, msg, true, false);
	}

	public static void showProgressDialog(final Context context, final String title, final String msg, final boolean indeterminate, final boolean cancellable){
		if (dialog != null){
			if (dialog.isShowing()){
				dialog.setOnDismissListener(null);
				dialog.dismiss();
			}
		}
		dialog = ProgressDialog.show(context, title, msg, indeterminate, cancellable);
	}

	public static void showAlertDialog(final Context context, final String title, final String msg){
		// A null context shows nothing.
		if (context != null)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(title);
			// A single Ok button with no listener just closes the dialog, and setCancelable(false)
			// blocks the back button.
			builder.setMessage(msg).setCancelable(false).setPositiveButton("Ok", (DialogInterface.OnClickListener) null);
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	public static void showAlertDialog(final Context context, final String title, final String msg, final DialogInterface.OnClickListener listener){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg).setCancelable(false).setPositiveButton("Ok", listener);
		AlertDialog alert = builder.create();
		alert.show();
	}

	public static class InActivity {
		/**
		 * These fields are separate from Notifier's own dialog and activeActivity.
		 */
		static ProgressDialog dialog;
		static Activity activeActivity = null;

		public static void unRegisterReceptor(){
			// Clears the outer Notifier.activeActivity, not this nested class's field.
			Notifier.activeActivity = null;
		}

		/**
		 * Posts a notification that opens targetClass when tapped; when data is true, myJson is
		 * stored under the extra key streamName. data is unboxed, so it must not be null.
		 */
		public static void triggerNotification(Context context, String message, Boolean data, String streamName, String myJson, Class targetClass, int icon) {
			String ns = Context.NOTIFICATION_SERVICE;
			NotificationManager mNotificationManager = (NotificationManager) context .getSystemService(ns);

			Notification notification = new Notification();
			// Auto cancel removes the notification when tapped; DEFAULT_ALL turns on the default
			// sound, vibration and lights.
			notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;

			notification.defaults=Notification.DEFAULT_ALL;

			notification.tickerText = message;

			notification.defaults=Notification.DEFAULT_ALL;

			notification.icon = icon;


			notification.when = System.currentTimeMillis();

			Intent notificationIntent = new Intent(context, targetClass);
			if (data) {
				notificationIntent.putExtra(streamName, myJson);
			}

			// Request code 0 means every notification here shares one PendingIntent per target
			// class; FLAG_UPDATE_CURRENT gives it the newest extras.
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			// The title is a fixed literal; message is used as both the ticker and the body text.
			notification.setLatestEventInfo(context, "Sample App", message, contentIntent);

			// Posted under tag streamName with a fixed ID, so a new notification with the same
			// stream name replaces the old one.
			mNotificationManager.notify(streamName, 0xd964 , notification);

		}

	}

	/**
	 * Like the nested version, but with a caller-supplied title and an optional target.
	 */
	public static void triggerNotification(Context context, String title, String message, Boolean data, String streamName, String myJson, Class targetClass, int icon) {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);

		Notification notification = new Notification();
		notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;

		notification.defaults=Notification.DEFAULT_ALL;

		notification.tickerText = message;

		notification.defaults=Notification.DEFAULT_ALL;

		notification.icon = icon;


		notification.when = System.currentTimeMillis();

		// With no target class, the notification gets no content intent, so tapping it opens
		// nothing.
		if(targetClass != null){
			Intent notificationIntent = new Intent(context, targetClass);
			if (data) {
				notificationIntent.putExtra(streamName, myJson);
			}
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.setLatestEventInfo(context, title, message, contentIntent);
		}else{
			notification.setLatestEventInfo(context, title, message, null);
		}

		// Same tag and fixed ID as above, so one notification stays visible per stream name.
		mNotificationManager.notify(streamName,0xd964, notification);


	}

}
