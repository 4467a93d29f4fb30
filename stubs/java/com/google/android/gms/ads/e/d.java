// Stand-in for the ads SDK: hears a banner adapter's events; the adapter is always the source.
package com.google.android.gms.ads.e;

public interface d {
    /** Loaded. */
    void a(c adapter);

    /** Failed to load. */
    void a(c adapter, int errorCode);

    /** Opened. */
    void b(c adapter);

    /** Closed. */
    void c(c adapter);

    /** Left the app. */
    void d(c adapter);

    /** Clicked. */
    void e(c adapter);
}
