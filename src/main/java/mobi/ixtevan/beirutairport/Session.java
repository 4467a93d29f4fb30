/*
 * Holds one process-wide session whose id, when set, goes out as the "session" parameter of API
 * requests. The first getInstance(Context) call restores it from the object cache or creates an
 * empty one.
 */
package mobi.ixtevan.beirutairport;

import android.content.Context;

import java.io.Serializable;

import mobi.ixtevan.beirutairport.api.ApiRequest;
import mobi.ixtevan.beirutairport.util.ObjectCache;

import org.apache.http.message.BasicNameValuePair;

@SuppressWarnings("serial")
public class Session implements Serializable {

	private String sessionId;
	private static Session instance;
	private static Context appContext;

	private Session() {}

	public void addSessionParam(final ApiRequest request) {
		if (sessionId != null) {
			request.addParam(new BasicNameValuePair("session", sessionId));
		}
	}

	public static Session getInstance(final Context appContext) {

		if (instance == null) {

			Session.appContext = appContext.getApplicationContext();
			instance = (Session) ObjectCache.read(Session.appContext, "session");
		}

		if (instance == null) {
			instance = new Session();
		}

		return instance;
	}

	/**
	 * Returns null until getInstance(Context) has run once, so callers must come after application
	 * startup.
	 */
	public static Session getInstance() {
		return instance;
	}

}
