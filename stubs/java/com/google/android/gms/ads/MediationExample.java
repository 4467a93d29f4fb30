// Stand-in for the ads SDK: does the SDK's part once. It makes the concrete adapter, asks it for a
// banner, an interstitial (then shows it) and both native kinds, and prints each event that
// reaches the listeners. Run MediationExample.run(context, System.out) where Android classes exist
// (e.g. from a Robolectric test).
package com.google.android.gms.ads;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.Set;

public final class MediationExample {
    private MediationExample() {
    }

    public static void run(Context context, PrintStream out) {
        com.google.a.a.a.a_2 adapter = new com.google.a.a.a.a_2();
        Bundle serverParameters = new Bundle();
        serverParameters.putString("pubid", "example-unit");
        com.google.android.gms.ads.e.l request = new com.google.android.gms.ads.e.l() {
            public Date a() { return null; }
            public int b() { return 0; }
            public Set<String> c() { return Set.of("flights"); }
            public Location d() { return null; }
            public int e() { return -1; }
            public boolean f() { return false; }
            public com.google.android.gms.ads.b.c g() { return null; }
            public boolean h() { return true; }
            public boolean i() { return true; }
        };
        adapter.a(context, listener(com.google.android.gms.ads.e.d.class, "banner", out), serverParameters,
                new g_2(320, 50), request, null);
        adapter.a(context, listener(com.google.android.gms.ads.e.f.class, "interstitial", out), serverParameters,
                request, null);
        adapter.e();
        adapter.a(context, listener(com.google.android.gms.ads.e.h.class, "native", out), serverParameters,
                request, null);
        adapter.a();
    }

    /** A listener of the given kind that prints each event it hears, e.g. "interstitial: opened". */
    private static <T> T listener(Class<T> type, String kind, PrintStream out) {
        // One-argument events by method letter; the native listener hears "loaded" as a(adapter, mapper).
        String[] events = type == com.google.android.gms.ads.e.h.class
                ? new String[] {"opened", "closed", "left the app", "clicked"}
                : new String[] {"loaded", "opened", "closed", "left the app", "clicked"};
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String event = args.length == 1 ? events[method.getName().charAt(0) - 'a']
                    : args[1] instanceof Integer ? "failed, error " + args[1]
                    : "loaded, mapped by " + args[1].getClass().getName();
            out.println(kind + ": " + event);
            return null;
        }));
    }
}
