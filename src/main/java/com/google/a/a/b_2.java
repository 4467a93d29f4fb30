package com.google.a.a;

import android.view.View;

/**
 * Copies every field from the native ad at construction; any getter but c() and e() returning null
 * throws NullPointerException here.
 */
class b_2 extends com.google.android.gms.ads.e.j {
    private final com.google.android.gms.ads.b.g d;

    public b_2(com.google.android.gms.ads.b.g nativeAd) {
        this.d = nativeAd;
        this.a(nativeAd.b().toString());
        this.a(nativeAd.c());
        this.b(nativeAd.d().toString());
        this.a(nativeAd.e());
        this.c(nativeAd.f().toString());
        this.a(nativeAd.g().doubleValue());
        this.d(nativeAd.h().toString());
        this.e(nativeAd.i().toString());
        // Both flags are set true for every ad of this kind.
        this.a(true);
        this.b(true);
    }

    @Override
    public void a(View view) {
        // Other view types are ignored silently, so the ad is only attached to ads.b.f views.
        if(view instanceof com.google.android.gms.ads.b.f) {
            ((com.google.android.gms.ads.b.f)view).setNativeAd(this.d);
        }

    }
}
