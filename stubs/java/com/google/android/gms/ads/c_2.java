// Stand-in for the ads SDK: the native ad loader builder. It records the listener, the options and
// which native kinds are asked for; a() builds the b_2 loader.
package com.google.android.gms.ads;

import android.content.Context;

public final class c_2 {
    private final Context context;
    private final String adUnitId;
    private a_2 listener;
    private com.google.android.gms.ads.b.c options;
    private com.google.android.gms.ads.b.h appInstallListener;
    private com.google.android.gms.ads.b.j contentListener;

    public c_2(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Sets the ad listener. */
    public c_2 a(a_2 listener) {
        this.listener = listener;
        return this;
    }

    /** Sets the native ad options. */
    public c_2 a(com.google.android.gms.ads.b.c options) {
        this.options = options;
        return this;
    }

    /** Asks for app install ads, delivered to the given listener. */
    public c_2 a(com.google.android.gms.ads.b.h appInstallListener) {
        this.appInstallListener = appInstallListener;
        return this;
    }

    /** Asks for content ads, delivered to the given listener. */
    public c_2 a(com.google.android.gms.ads.b.j contentListener) {
        this.contentListener = contentListener;
        return this;
    }

    /** Builds the loader. */
    public b_2 a() {
        return new b_2(adUnitId, listener, appInstallListener, contentListener);
    }
}
