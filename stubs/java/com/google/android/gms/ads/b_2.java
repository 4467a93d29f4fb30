// Stand-in for the ads SDK: the native ad loader. A load hands each requested native kind a plain
// ad whose texts name the ad unit, then tells the listener a() (loaded).
package com.google.android.gms.ads;

import java.util.Collections;

public final class b_2 {
    private final String adUnitId;
    private final a_2 listener;
    private final com.google.android.gms.ads.b.h appInstallListener;
    private final com.google.android.gms.ads.b.j contentListener;

    b_2(String adUnitId, a_2 listener, com.google.android.gms.ads.b.h appInstallListener,
            com.google.android.gms.ads.b.j contentListener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
        this.appInstallListener = appInstallListener;
        this.contentListener = contentListener;
    }

    /** Loads the request. */
    public void a(d_2 request) {
        if (appInstallListener != null) {
            appInstallListener.a(new com.google.android.gms.ads.b.g(adUnitId + " app install ad",
                    Collections.singletonList(new com.google.android.gms.ads.b.e()), adUnitId + " body",
                    new com.google.android.gms.ads.b.e(), adUnitId + " install", 5.0, adUnitId + " store",
                    adUnitId + " price"));
        }
        if (contentListener != null) {
            contentListener.a(new com.google.android.gms.ads.b.i(adUnitId + " content ad",
                    Collections.singletonList(new com.google.android.gms.ads.b.e()), adUnitId + " body",
                    new com.google.android.gms.ads.b.e(), adUnitId + " open", adUnitId + " advertiser"));
        }
        if (listener != null) {
            listener.a();
        }
    }
}
