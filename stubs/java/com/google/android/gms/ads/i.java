/*
 * Stand-in for the ads SDK (an outside ad service): an interstitial ad. A load reports loaded at
 * once; showing a loaded one reports opened and then closed.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class i {
    private String adUnitId;
    private a_2 listener;
    private boolean loaded;

    public i(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads the request. */
    public void a(d_2 request) {
        loaded = true;
        if (listener != null) listener.a();
    }

    /** Shows the ad when one is loaded. */
    public void a() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) {
            listener.b();
            listener.c();
        }
    }
}
