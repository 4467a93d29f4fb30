// Stand-in for the ads SDK: hears a native adapter's events; the adapter is always the source.
package com.google.android.gms.ads.e;

public interface h {
    /** Loaded: a native ad, mapped for the SDK. */
    void a(g adapter, i mapper);

    /** Failed to load. */
    void a(g adapter, int errorCode);

    /** Opened. */
    void a(g adapter);

    /** Closed. */
    void b(g adapter);

    /** Left the app. */
    void c(g adapter);

    /** Clicked. */
    void d(g adapter);
}
