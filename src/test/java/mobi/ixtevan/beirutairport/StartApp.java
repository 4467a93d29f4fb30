package mobi.ixtevan.beirutairport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

/**
 * Starts the program as its host does: the stand-in server on loopback, the manifest's launcher
 * activity under Robolectric, and prints what the screen shows once the first lists and the fresh
 * download have arrived. Not a test: run it alone with
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	static BackendServer server;

	@BeforeClass
	public static void startBackend() throws Exception {
		server = Backend.start();
	}

	@Test
	public void start() throws Exception {
		final Context context = RuntimeEnvironment.getApplication();
		final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		final Activity screen = Robolectric
				.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		// the second feed request is the fresh download; the progress bar goes when it is shown
		Backend.idleUntil(() -> server.requests.stream().filter(r -> r.endsWith("/airport.txt")).count() >= 2
				&& screen.findViewById(R.id.downloadingPB).getVisibility() == View.GONE);

		System.out.println(line(screen.findViewById(R.id.downloadingTV)));
		for (Fragment page : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
			System.out.println("== " + page.getString(((FlightsFragment) page).arrOrdep));
			System.out.println(line(page.getView().findViewById(R.id.headerLL22)));
			final ListView list = (ListView) page.getView().findViewById(R.id.listview22);
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				final ViewGroup item = (ViewGroup) list.getAdapter().getView(i, null, list);
				for (int j = 0; j < item.getChildCount(); j++) {
					if (item.getChildAt(j).getVisibility() == View.VISIBLE) {
						System.out.println(line(item.getChildAt(j)));
					}
				}
			}
		}
	}

	/** The visible texts of a view, side by side. */
	static String line(View v) {
		if (v.getVisibility() != View.VISIBLE) return "";
		if (v instanceof TextView) return ((TextView) v).getText().toString();
		String s = "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			final String child = line(((ViewGroup) v).getChildAt(i));
			s += s.isEmpty() || child.isEmpty() ? child : "  " + child;
		}
		return s;
	}
}
