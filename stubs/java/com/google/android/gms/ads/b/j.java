// Stand-in for the ads SDK: receives a loaded native content ad.
package com.google.android.gms.ads.b;

public interface j {
    void a(i contentAd);
}
