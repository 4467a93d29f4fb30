/*
 * Loads the airport flight feed in the background and puts the parsed arrivals and departures into
 * the main activity. onPreExecute puts the header into a refreshing state and stops the status
 * ticker. doInBackground then picks a stored or downloaded XML body and parses it with a SAX
 * handler. Afterwards applyResult, on the UI thread, copies the lists into the activity, restarts
 * the ticker and reports failures. The mode given at construction decides whether a stored copy
 * may be used and whether the splash or the error message appears; hasError is written on the
 * worker thread and read later in applyResult.
 */
package mobi.ixtevan.beirutairport;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import java.io.StringReader;
import java.net.URI;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import mobi.ixtevan.beirutairport.parser.FlightXmlHandler;
import mobi.ixtevan.beirutairport.util.FlightPreferences;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import shush.android.util.ResizableTextView;

public class AirportDataTask extends AsyncTask {
	final NewMainActivity activity;
	/**
	 * The address is the flightinfo.url system property, or the built-in default when it is unset,
	 * with airport.txt appended, so the property has to end with a slash.
	 */
	private String url = System.getProperty("flightinfo.url", "http://flightinfo.example/data/") + "airport.txt";
	/**
	 * Set when the download or the parse throws and read afterwards in applyResult; nothing resets
	 * it.
	 */
	boolean hasError = false;
	boolean paused = false;  // used to pause the task
	/**
	 * 0 is the first load (stored copy allowed, splash shown); 1 is a later load (always
	 * downloads, failure message shown).
	 */
	int mode = 0;
	
	public AirportDataTask(NewMainActivity activity, int mode ){
		super();
		this.activity = activity;
		this.mode = mode;
    }

	public void setPaused( boolean paused ) {
		this.paused = paused;
	}

	public boolean isPaused() {
		return this.paused;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Swaps the refresh icon for the progress bar; applyResult swaps them back unless it
		// returns early.
		final View downloading = activity.findViewById(R.id.downloadingPB);
		downloading.setVisibility(View.VISIBLE);
		activity.findViewById(R.id.refresh_img).setVisibility(View.GONE );
		final ResizableTextView tv = (ResizableTextView) activity.findViewById(R.id.downloadingTV);

		tv.setText(activity.getString(R.string.refreshing));
		if (mode == 0 ) { // is it initial load or not.
			activity.showSplash();
		}
		// Stops the once-a-second status updater so it cannot overwrite the refreshing text while
		// the task runs; applyResult posts it again.
		activity.statusHandler.removeCallbacks(activity.updateRunnable);
	}

	@Override
	protected Object doInBackground(final Object... params) {

		return fetchAirportData();
	}

	/**
	 * Returns null only when no body was found at all. Example: in mode 1 with no network and a
	 * stored copy, hasError is set and the stored copy is still parsed and returned.
	 */
	protected FlightXmlHandler fetchAirportData(final Void... params) {

		String body;
		
		// mode 0 means it is initial load, mode 1 means 
		// it's secondary load (i.e. after initial load)
		if ( mode == 0 ){
			
			// A null stored copy sends control to the network branch below.
			body = FlightPreferences.getFlights( activity.mContext );
		} else {
			body = null;
		}
		
		
		if (body == null) {
			try {
				final HttpClient httpClient = new DefaultHttpClient();
				final HttpGet httpget = new HttpGet();
				httpget.setURI(new URI(url));

				body = httpClient.execute(httpget, new BasicResponseHandler());

				// The body and its fetch time are both stored, for the next first load and for the
				// time-ago label.
				FlightPreferences.setFlights(activity.mContext, body);
				FlightPreferences.setLastUpdate( activity.mContext, System.currentTimeMillis() );
			} catch ( Exception e ) {
				// hasError stays set even when the stored copy below is used.
				hasError = true;
				// fall back to the stored copy
				body = FlightPreferences.getFlights( activity.mContext );
			}
		}

		FlightXmlHandler handler = null;
		if( null != body ){
			try {
				final SAXParserFactory spf = SAXParserFactory.newInstance();
				spf.setNamespaceAware(true);
				final SAXParser sp = spf.newSAXParser();
				final XMLReader xr = sp.getXMLReader();
				// The handler exists before parsing starts, so a parse exception still returns it
				// with whatever it had collected.
				handler = new FlightXmlHandler(activity.mContext );
				xr.setContentHandler(handler);

				final InputSource inputSource = new InputSource();
				inputSource.setEncoding("UTF-8");
				inputSource.setCharacterStream(new StringReader(body));

				xr.parse(inputSource);
			} catch (final Exception exc) {
				hasError = true;
			}
		}
		return handler;
	}

	@Override
	protected void onPostExecute( final Object result )
	{
		applyResult((FlightXmlHandler) result);
	}

	@SuppressLint("NewApi")
	protected void applyResult( final FlightXmlHandler result )
	{
		super.onPostExecute(result);
		
		// Drops the result if the activity is closing or its current refresh task is paused; the
		// progress bar then stays visible.
		if ( activity.isFinishing() || activity.refreshTask.isPaused() ) {
			return;
		}

        activity.findViewById(R.id.downloadingPB).setVisibility(View.GONE);
        activity.findViewById(R.id.refresh_img).setVisibility(View.VISIBLE);

        // A failed download that fell back to a stored copy still has a handler, so its data is
        // shown.
        if (!hasError || (null != result)) {

            activity.arrivals = result.getArrivals();
            activity.departures = result.getDepartures();

            activity.adjustBasedOnCityLength(result.getMaxCityLength());

            activity.getInfoLogger();

            activity.showCurrentTab();
            // Restarts the status updater that onPreExecute removed.
            activity.statusHandler.post(activity.updateRunnable);
            if (mode == 0) {
                activity.hideSplash();
            }
        }

		// Only later loads show the failure message; a failing first load shows none.
		if (hasError && (mode == 1)) {
            activity.showMessageLong(activity.getString(R.string.downloadfailed));
		}

		// Reached on failures too, but not after the early return above.
		activity.loadAds();

	}
}
