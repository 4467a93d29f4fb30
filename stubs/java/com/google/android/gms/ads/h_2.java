// Stand-in for the ads SDK: the banner ad view. A load reports "loaded" to its listener at once;
// it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class h_2 extends FrameLayout {
    private g_2 adSize;
    private String adUnitId;
    private a_2 listener;
    private boolean destroyed;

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

    /** Loads the request: the listener hears a() (loaded) at once, unless the view was destroyed. */
    public void a(d_2 request) {
        if (!destroyed && listener != null) {
            listener.a();
        }
    }

    /** Destroys the view; later loads report nothing. */
    public void a() {
        destroyed = true;
        listener = null;
    }

    /** Pauses the view; the stand-in runs nothing in the background. */
    public void b() {
    }

    /** Resumes the view. */
    public void c() {
    }
}
