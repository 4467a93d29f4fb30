/*
 * Builds GET requests to the app's API that all share one HTTP client created at class load.
 * Factory methods store the application context, start from the common parameters in RequestUtils
 * and add their own. run then adds the session and the stored device id before sending. When no
 * device id is stored, run first sends a device registration, and DeviceIdRetryListener reruns the
 * original request once the id is saved.
 */
package mobi.ixtevan.beirutairport.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import java.security.KeyStore;

import mobi.ixtevan.beirutairport.Session;
import mobi.ixtevan.beirutairport.response.DeviceIdResponse;
import mobi.ixtevan.beirutairport.response.ResponseHandler;
import mobi.ixtevan.beirutairport.util.FlightPreferences;
import mobi.ixtevan.beirutairport.util.TlsSocketFactory;
import mobi.ixtevan.http.InquiryHandler;
import mobi.ixtevan.http.impl.StringInquiry;

import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * GET requests that share one HTTP client and carry the common parameters, device id and
 * session.
 */
public class ApiRequest extends StringInquiry {

	/**
	 * Set by the first factory call and read by the constructor, run and DeviceIdRetryListener, so
	 * requests must be built through the factory methods.
	 */
	static Context								appContext;
	/**
	 * Built once in the static block; in the normal path its thread-safe connection manager lets
	 * concurrent requests share it.
	 */
	private static AbstractHttpClient	_httpClient;

	static {

		try {
			// create connection manager with TLS socket support on port 443
			// basically an HttpClient with SSL support
			final HttpParams params = new BasicHttpParams();
			// Ten seconds to connect, and 25 seconds without data before a read times out.
			HttpConnectionParams.setConnectionTimeout(params, 10 * 1000);
			HttpConnectionParams.setSoTimeout(params, 25 * 1000);


			final KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);

			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			final SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

			// HTTPS on port 443 uses TlsSocketFactory, while plain HTTP stays on port 80.
			final TlsSocketFactory sf = new TlsSocketFactory();
			registry.register(new Scheme("https", sf, 443));

			final ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, registry);

			//Connection Manager with https support
			_httpClient = new DefaultHttpClient(manager, params);
		} catch (final Exception e) {
			// If building the pooled client throws, requests use a default client without these
			// timeouts or the TLS factory.
			e.printStackTrace();
			// fall back to a default client
			_httpClient = new DefaultHttpClient();
		}


	}

	private ApiRequest(final String url, final InquiryHandler handler, final int method,
			@SuppressWarnings("unused") final boolean useSession) {

		setUrl(url);

		setResponseHandler(handler);
		setMethod(method);
		setHttpClient(_httpClient);

		setParameters(RequestUtils.getCommonParams(appContext));

	}

	private static ApiRequest createRequest(final String url, final InquiryHandler handler, final boolean useSession) {

		return new ApiRequest(url, handler, TYPE_GET, useSession);
	}

	private static void initAppContext(final Context context) {
		if (appContext == null) {
			appContext = context.getApplicationContext();
		}
	}

	@SuppressLint("InlinedApi")
	public static ApiRequest deviceInfoRequest(final Context context) {

		initAppContext(context);
		final ApiRequest request = ApiRequest.createRequest(RequestUtils.getDeviceUrl(), new DeviceIdResponse(context),
				false);
		// Each Build field is sent under its own name with an "a" prefix, for example Build.MODEL
		// as aMODEL.
		request.addParam(new BasicNameValuePair("aBOARD", Build.BOARD));
		request.addParam(new BasicNameValuePair("aBOOTLOADER", Build.BOOTLOADER));
		request.addParam(new BasicNameValuePair("aBRAND", Build.BRAND));
		request.addParam(new BasicNameValuePair("aCPU_ABI", Build.CPU_ABI));
		request.addParam(new BasicNameValuePair("aCPU_ABI2", Build.CPU_ABI2));
		request.addParam(new BasicNameValuePair("aDEVICE", Build.DEVICE));
		request.addParam(new BasicNameValuePair("aDISPLAY", Build.DISPLAY));
		request.addParam(new BasicNameValuePair("aFINGERPRINT", Build.FINGERPRINT));

		request.addParam(new BasicNameValuePair("aHARDWARE", Build.HARDWARE));
		request.addParam(new BasicNameValuePair("aHOST", Build.HOST));
		request.addParam(new BasicNameValuePair("aID", Build.ID));
		request.addParam(new BasicNameValuePair("aMANUFACTURER", Build.MANUFACTURER));
		request.addParam(new BasicNameValuePair("aMODEL", Build.MODEL));
		request.addParam(new BasicNameValuePair("aPRODUCT", Build.PRODUCT));
		// Build.SERIAL exists only from API level 9, so older devices send no aSERIAL.
		if (Build.VERSION.SDK_INT >= 9) {
			request.addParam(new BasicNameValuePair("aSERIAL", Build.SERIAL));
		}
		request.addParam(new BasicNameValuePair("aTAGS", Build.TAGS));
		request.addParam(new BasicNameValuePair("aTYPE", Build.TYPE));
		request.addParam(new BasicNameValuePair("aUNKNOWN", Build.UNKNOWN));
		request.addParam(new BasicNameValuePair("aUSER", Build.USER));

		return request;
	}

	@SuppressLint("InlinedApi")
	public static ApiRequest pushTokenRequest(final Context context, final String pushToken) {

		initAppContext(context);
		final ApiRequest request = ApiRequest.createRequest(RequestUtils.getPushUrl(), new ResponseHandler(context),
				false);
		request.addParam(new BasicNameValuePair("pushtoken", pushToken));
		return request;
	}

	@Override
	public void run(final NameValuePair... inputParams) {

		final String deviceId = FlightPreferences.getDeviceId(appContext);

		// The device URL check keeps the registration request from recursing, because that request
		// goes out without a device id. Example: a push request with no stored id sends device.php
		// first. Only after the listener saves the id does this method run again, and then it
		// takes the else branch.
		if (deviceId == null && !getUrl().equals(RequestUtils.getDeviceUrl())) {

			// register the device first, then run this request again
			ApiRequest.deviceInfoRequest(appContext).setListener(new DeviceIdRetryListener(this, inputParams)).run();
		} else {

			// The session and device id are added on each run rather than in the constructor, so a
			// rerun after registration picks up the id saved in the meantime.
			Session.getInstance().addSessionParam(this);
			addParam("deviceid", deviceId);
			super.run(inputParams);
		}
	}

}
