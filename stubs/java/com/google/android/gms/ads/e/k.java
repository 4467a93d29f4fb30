// Stand-in for the ads SDK: maps a native content ad; adds logo and advertiser.
package com.google.android.gms.ads.e;

public class k extends i {
    private com.google.android.gms.ads.b.e logo;
    private String advertiser;

    /** Sets the logo. */
    public final void a(com.google.android.gms.ads.b.e logo) {
        this.logo = logo;
    }

    /** Sets the advertiser. */
    public final void d(String advertiser) {
        this.advertiser = advertiser;
    }
}
