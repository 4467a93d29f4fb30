package mobi.ixtevan.beirutairport;

import java.util.function.BooleanSupplier;

import mobi.ixtevan.TestSupport;
import stubs.server.BackendServer;

/**
 * The stand-in server for the app's tests, started once, and the app's URL settings pointing at it.
 * Call start() from @BeforeClass, before the application is created.
 */
public final class Backend {

    private static BackendServer server;

    public static synchronized BackendServer start() throws Exception {
        if (server == null) {
            server = new BackendServer();
            server.start();
        }
        System.setProperty("api.url", server.baseUrl() + "root/");
        System.setProperty("flightinfo.url", server.baseUrl() + "data/");
        System.setProperty("crash.url", server.baseUrl() + "crashreports/report.php");
        System.setProperty("crashhost.url", server.baseUrl() + "crashreports/report.php");
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        TestSupport.await(condition);
    }
}
