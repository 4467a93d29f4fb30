/*
 * Handles native requests: a loaded app-install ad is wrapped in b_2 and a content ad in c before
 * reaching the native listener, with the adapter as source. Other events are forwarded under
 * shifted names: b to a, c to b, d to c, e to d, and a(int) to a(adapter, code). The a() event is
 * not forwarded at all.
 */
package com.google.a.a;

final class f extends com.google.android.gms.ads.a_2 implements com.google.android.gms.ads.b.h,
        com.google.android.gms.ads.b.j, com.google.android.gms.ads.d.a.e {
    final a_2 a;
    final com.google.android.gms.ads.e.h b;

    public f(a_2 adapter, com.google.android.gms.ads.e.h nativeListener) {
        this.a = adapter;
        this.b = nativeListener;
    }

    @Override
    public void a(com.google.android.gms.ads.b.g nativeAppInstallAd) {
        this.b.a(this.a, new b_2(nativeAppInstallAd));
    }

    @Override
    public void a(com.google.android.gms.ads.b.i nativeContentAd) {
        this.b.a(this.a, new c(nativeContentAd));
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int i) {
        this.b.a(this.a, i);
    }

    @Override
    public void b() {
        this.b.a(this.a);
    }

    @Override
    public void c() {
        this.b.b(this.a);
    }

    @Override
    public void d() {
        this.b.c(this.a);
    }

    @Override
    public void e() {
        this.b.d(this.a);
    }
}
