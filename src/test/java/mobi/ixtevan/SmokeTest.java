package mobi.ixtevan;

import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SmokeTest {
    @Test public void runs() {
        assertEquals("Sorry, the application crashed. A report is being sent.", RuntimeEnvironment.getApplication().getString(mobi.ixtevan.R.string.acra_error));
        assertEquals("BeirutAirport", mobi.ixtevan.space.Utils.getMetaProperty_String(RuntimeEnvironment.getApplication(), "com.shush.logging.tag", null));
        android.support.v4.app.FragmentActivity a = org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        assertNotNull(a);
    }
}
