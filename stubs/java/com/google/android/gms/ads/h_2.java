/*
 * Stand-in for the ads SDK (an outside ad service): a banner view. A load reports loaded to its
 * listener at once; nothing is fetched or drawn.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class h_2 extends FrameLayout {
    private g_2 adSize;
    private String adUnitId;
    private a_2 listener;

    public h_2(Context context) {
        super(context);
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /** Loads the request. */
    public void a(d_2 request) {
        if (listener != null) listener.a();
    }

    /** Destroys the banner. */
    public void a() {
        listener = null;
    }

    /** Pauses the banner. */
    public void b() {
    }

    /** Resumes the banner. */
    public void c() {
    }
}
