// Stand-in for the ads SDK: receives a loaded native app install ad.
package com.google.android.gms.ads.b;

public interface h {
    void a(g appInstallAd);
}
