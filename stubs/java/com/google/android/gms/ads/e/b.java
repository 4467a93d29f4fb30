// Stand-in for the ads SDK: what every mediation adapter does besides loading.
package com.google.android.gms.ads.e;

public interface b {
    /** Destroy. */
    void a();

    /** Pause. */
    void b();

    /** Resume. */
    void c();
}
