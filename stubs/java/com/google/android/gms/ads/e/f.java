// Stand-in for the ads SDK: hears an interstitial adapter's events; the adapter is always the
// source.
package com.google.android.gms.ads.e;

public interface f {
    /** Loaded. */
    void a(e adapter);

    /** Failed to load. */
    void a(e adapter, int errorCode);

    /** Opened. */
    void b(e adapter);

    /** Closed. */
    void c(e adapter);

    /** Left the app. */
    void d(e adapter);

    /** Clicked. */
    void e(e adapter);
}
