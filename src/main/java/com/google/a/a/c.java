/*
 * Adapts a native content ad. The constructor copies six values through the inherited setters,
 * four of them via toString, and sets two flags true; a null from any getter but c() or e() throws
 * NullPointerException there. a(View) attaches the original ad only to b.f views.
 */
package com.google.a.a;

import android.view.View;

class c extends com.google.android.gms.ads.e.k {
    private final com.google.android.gms.ads.b.i d;

    public c(com.google.android.gms.ads.b.i nativeContentAd) {
        this.d = nativeContentAd;
        this.a(nativeContentAd.b().toString());
        this.a(nativeContentAd.c());
        this.b(nativeContentAd.d().toString());
        this.a(nativeContentAd.e());
        this.c(nativeContentAd.f().toString());
        this.d(nativeContentAd.g().toString());
        this.a(true);
        this.b(true);
    }

    @Override
    public void a(View view) {
        if(view instanceof com.google.android.gms.ads.b.f) {
            ((com.google.android.gms.ads.b.f)view).setNativeAd(this.d);
        }

    }
}
