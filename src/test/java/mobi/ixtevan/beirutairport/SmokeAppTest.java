package mobi.ixtevan.beirutairport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SmokeAppTest {
    static BackendServer server;
    @BeforeClass public static void up() throws Exception {
        server = new BackendServer(); server.start();
        System.setProperty("api.url", server.baseUrl() + "root/");
        System.setProperty("flightinfo.url", server.baseUrl() + "data/");
    }
    @AfterClass public static void down() { server.stop(); }
    @Test public void starts() throws Exception {
        NewMainActivity a = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100); }
        System.out.println("REQUESTS " + server.requests);
        System.out.println("ARR " + a.arrivals.size() + " DEP " + a.departures.size());
        System.out.println("STATUS " + ((android.widget.TextView) a.findViewById(R.id.downloadingTV)).getText());
    }
}
