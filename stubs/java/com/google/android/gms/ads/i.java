// Stand-in for the ads SDK: the interstitial ad. A load reports "loaded" at once; a() shows a
// loaded ad, which reports "opened" and then "closed".
package com.google.android.gms.ads;

import android.content.Context;

public final class i {
    private final Context context;
    private String adUnitId;
    private a_2 listener;
    private boolean loaded;

    public i(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads the request: the ad is loaded at once and the listener hears a(). */
    public void a(d_2 request) {
        loaded = true;
        if (listener != null) {
            listener.a();
        }
    }

    /** Shows the ad if it is loaded: the listener hears b() (opened), then c() (closed). */
    public void a() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.b();
            listener.c();
        }
    }
}
