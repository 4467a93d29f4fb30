// Stand-in for the ads SDK: a native content ad, a plain holder of the texts and images it is
// built with.
package com.google.android.gms.ads.b;

import java.util.List;

public class i extends d {
    private final CharSequence advertiser;

    public i(CharSequence headline, List<e> images, CharSequence body, e logo, CharSequence callToAction,
            CharSequence advertiser) {
        super(headline, images, body, logo, callToAction);
        this.advertiser = advertiser;
    }

    /** Advertiser. */
    public CharSequence g() {
        return advertiser;
    }
}
