/*
 * Supplies the parameters each API request starts with, plus the endpoint URLs. The base URL comes
 * from the "api.url" system property or a built-in default, and the device and push endpoints are
 * fixed file names appended to it. Failures in the package info and network interface lookups are
 * caught, so building the parameters does not throw for those.
 */
package mobi.ixtevan.beirutairport.api;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

public final class RequestUtils {

	public static List getCommonParams(final Context context) {

		final List params = new ArrayList();

		params.add(new BasicNameValuePair("client", "android"));
		params.add(new BasicNameValuePair("sandbox", "1"));

		// The ip parameter is left out entirely when no non-loopback address is found or the
		// lookup throws.
		final String ipAddress = getLocalIpAddress();
		if (ipAddress != null)
			params.add(new BasicNameValuePair("ip", ipAddress));

		// put app version name
		final PackageInfo packageInfo = getPackageInfo(context);
		// Falls back to the fixed version string when the package manager lookup fails.
		params.add(new BasicNameValuePair("appversion", packageInfo == null ? "3.0.3"
				: packageInfo.versionName));

		// put device language
		final String deviceLang = Locale.getDefault().getLanguage();
		params.add(new BasicNameValuePair("language", deviceLang));
		return params;
	}

	/**
	 * Read on each call, so setting the property changes where later requests go. An override must
	 * end with a slash, because endpoint names are appended directly.
	 */
	private static String getBaseUrl() {

		return System.getProperty("api.url", "https://api.example/root/");
	}

	private static PackageInfo getPackageInfo(final Context context) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return packageInfo;
	}

	// first non-loopback address of any network interface
	private static String getLocalIpAddress() {
		try {
			// Interfaces and addresses are walked in enumeration order, so the first match may be
			// IPv4 or IPv6, from whichever interface is listed first.
			for (final Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
					.hasMoreElements();) {
				final NetworkInterface intf = en.nextElement();
				for (final Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					final InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (final Exception ex) {
		}
		return null;
	}

	public static String getDeviceUrl() {
		return getBaseUrl() + "device.php";
	}

	public static String getPushUrl() {
		return getBaseUrl() + "registerpush.php";
	}

}
