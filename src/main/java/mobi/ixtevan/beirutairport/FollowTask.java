/*
 * Runs on a background thread and sends the follow or unfollow request for the activity's flight.
 * It first posts the progress runnable. It then sends a GET to the follow or unfollow endpoint,
 * chosen by the activity's isFollowed. On success it records or removes the flight in
 * FlightPreferences. A failed request or an empty push registration id ends with the error
 * runnable; otherwise the update runnable runs, and both are posted with runOnUiThread.
 */
package mobi.ixtevan.beirutairport;

import java.net.URI;
import java.net.URLEncoder;

import mobi.ixtevan.beirutairport.util.FlightPreferences;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

class FollowTask implements Runnable {

	final FlightActivity activity;

	FollowTask(FlightActivity fa) {
		this.activity = fa;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new ShowProgressRunnable(this));
		boolean error = false;
		// An empty registration id sends no request and counts as an error.
		if (!com.google.android.gcm.GCMRegistrar.getRegistrationId(activity.context).equals("")) {
			if (!activity.isFollowed) {
				final HttpClient httpClient = new DefaultHttpClient();
				try {
					final HttpGet httpget = new HttpGet();
					// Flight number and date are URL-encoded so that spaces or symbols stay inside
					// their parameters; a date of "1 May" is sent as 1+May.
					httpget.setURI(new URI(activity.followUrl + "?" + "fID="
							+ URLEncoder.encode(activity.flight.flightNumber, "utf-8")
							+ "&fDate="
							+ URLEncoder.encode(activity.flight.date, "utf-8")
							+ "&uID=" + com.google.android.gcm.GCMRegistrar.getRegistrationId(activity.context)
							+ "&uType=" + URLEncoder.encode("android", "utf-8" )
							+ "&push=" + URLEncoder.encode("true", "utf-8" ) ) );
					// BasicResponseHandler throws for a status of 300 or above, so only a
					// successful answer reaches the preference update below.
					httpClient.execute(httpget, new BasicResponseHandler());
					FlightPreferences.addFollowedFlight( activity.context, activity.flight );
				} catch (final Exception e) {
					error = true;
				} finally {
					// Shutting down the connection manager releases the connection on success and
					// on failure alike; each branch makes its own client.
					httpClient.getConnectionManager().shutdown();
				}
			} else {
				final HttpClient httpClient = new DefaultHttpClient();
				try {

					final HttpGet httpget = new HttpGet();
					httpget.setURI(new URI(activity.unfollowUrl + "?" + "fID=" 
						+ URLEncoder.encode(activity.flight.flightNumber, "utf-8")
						+ "&fDate="
						+ URLEncoder.encode(activity.flight.date, "utf-8")
						+ "&uID=" + com.google.android.gcm.GCMRegistrar.getRegistrationId(activity.context)
						+ "&uType=" + URLEncoder.encode("android", "utf-8")
						+ "&push=" + URLEncoder.encode("true", "utf-8") ) );
					httpClient.execute(httpget, new BasicResponseHandler());
					FlightPreferences.removeFollowedFlight(activity.context, activity.flight );
				} catch (final Exception e) {
					error = true;
				} finally {
					httpClient.getConnectionManager().shutdown();
				}
			}
		} else {
			error = true;
		}
		if (error) {
			activity.runOnUiThread(new ShowErrorRunnable(this));
		} else {
			activity.runOnUiThread(new UpdateFlightRunnable(this));
		}
	}
}
