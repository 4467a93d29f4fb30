/*
 * Forwards each interstitial event to the interstitial listener method of the same name, passing
 * the adapter as source; a(int) also passes its code. The adapter and listener are fixed at
 * construction.
 */
package com.google.a.a;

final class e extends com.google.android.gms.ads.a_2 implements com.google.android.gms.ads.d.a.e {
    final a_2 a;
    final com.google.android.gms.ads.e.f b;

    public e(a_2 adapter, com.google.android.gms.ads.e.f interstitialListener) {
        this.a = adapter;
        this.b = interstitialListener;
    }

    @Override
    public void a() {
        this.b.a(this.a);
    }

    @Override
    public void a(int i) {
        this.b.a(this.a, i);
    }

    @Override
    public void b() {
        this.b.b(this.a);
    }

    @Override
    public void c() {
        this.b.c(this.a);
    }

    @Override
    public void d() {
        this.b.d(this.a);
    }

    @Override
    public void e() {
        this.b.e(this.a);
    }
}
