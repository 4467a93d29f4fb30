/*
 * Drives adapter a_2 with banner, interstitial and native requests and checks the calls made on
 * its listeners. Each listener is a dynamic proxy that asserts the adapter is the first argument
 * and appends "method(detail)" to events; it keeps any e.i argument in mappers. request sets the
 * two native flags from its arguments. serverParameters supplies the pubid "unit-7", which the
 * native tests expect in each mapper's headline.
 */
package com.google.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.g_2;
import com.google.android.gms.ads.h_2;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediationAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so adapter, events and mappers start empty in
     * every test.
     */
    private final com.google.a.a.a.a_2 adapter = new com.google.a.a.a.a_2();
    private final List<String> events = new ArrayList<>();
    private final List<com.google.android.gms.ads.e.i> mappers = new ArrayList<>();

    /** A native request that asks for the native kinds given and marks itself a test request. */
    private static com.google.android.gms.ads.e.l request(boolean appInstall, boolean content) {
        // The other values are fixed, with an epoch date and true from f; the tests vary only h
        // and i.
        return new com.google.android.gms.ads.e.l() {
            public Date a() { return new Date(0); }
            public int b() { return 1; }
            public Set<String> c() { return Set.of("flights"); }
            public Location d() { return null; }
            public int e() { return 1; }
            public boolean f() { return true; }
            public com.google.android.gms.ads.b.c g() { return new com.google.android.gms.ads.b.c(); }
            public boolean h() { return appInstall; }
            public boolean i() { return content; }
        };
    }

    private static Bundle serverParameters() {
        Bundle bundle = new Bundle();
        bundle.putString("pubid", "unit-7");
        return bundle;
    }

    /**
     * A listener that checks the adapter is the source of every call and records it as
     * "name(second argument)": the error code, the mapper's class or nothing.
     */
    private <T> T listener(Class<T> type) {
        // The proxy routes every interface method to this lambda, which returns null. That only
        // suits methods that return void or an object, since a primitive return would fail to
        // unbox null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // The adapter must be the first argument; a proxied method without arguments gets null
            // for args and would throw here.
            assertSame(adapter, args[0]);
            String detail = "";
            // Mapper arguments are recorded by simple class name, so the native tests can match
            // b_2 and c without comparing objects.
            if (args.length > 1 && args[1] instanceof com.google.android.gms.ads.e.i) {
                mappers.add((com.google.android.gms.ads.e.i) args[1]);
                detail = args[1].getClass().getSimpleName();
            } else if (args.length > 1) {
                // Any other second argument, such as an int, is recorded through String.valueOf.
                detail = String.valueOf(args[1]);
            }
            events.add(method.getName() + "(" + detail + ")");
            return null;
        }));
    }

    @Test
    public void bannerRequestReportsLoaded() {
        adapter.a(context, listener(com.google.android.gms.ads.e.d.class), serverParameters(), new g_2(320, 50),
                request(false, false), new Bundle());

        // Exactly one listener call is expected during the request: a, with no second argument.
        assertEquals(List.of("a()"), events);
        assertTrue(adapter.d() instanceof h_2);
        // After b, c and a are called, the test expects d to return null.
        adapter.b();
        adapter.c();
        adapter.a();
        assertNull(adapter.d());
    }

    @Test
    public void interstitialRequestReportsLoadedThenOpenedAndClosedOnShow() {
        // The last argument here is null, where the banner and native calls pass a Bundle.
        adapter.a(context, listener(com.google.android.gms.ads.e.f.class), serverParameters(),
                request(false, false), null);
        assertEquals(List.of("a()"), events);

        // Calling e is expected to add b and then c after the earlier a.
        adapter.e();
        assertEquals(List.of("a()", "b()", "c()"), events);
    }

    @Test
    public void nativeRequestDeliversEachKindMapped() {
        adapter.a(context, listener(com.google.android.gms.ads.e.h.class), serverParameters(),
                request(true, true), new Bundle());

        // The loader's own "loaded" is dropped by f; each native ad arrives through its mapper.
        assertEquals(List.of("a(b_2)", "a(c)"), events);
        // The mappers arrive in the order they were recorded, b_2 before c.
        assertTrue(mappers.get(0) instanceof b_2);
        assertTrue(mappers.get(1) instanceof c);
        // Each headline is expected to contain the pubid given in serverParameters.
        assertTrue(mappers.get(0).getHeadline().contains("unit-7"));
        assertTrue(mappers.get(1).getHeadline().contains("unit-7"));
    }

    @Test
    public void nativeRequestForContentOnlyDeliversOneAd() {
        adapter.a(context, listener(com.google.android.gms.ads.e.h.class), serverParameters(),
                request(false, true), new Bundle());

        // With only i true, a single call is expected, carrying a mapper of class c.
        assertEquals(List.of("a(c)"), events);
    }
}
