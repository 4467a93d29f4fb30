// Stand-in for the ads SDK: a native content ad, a plain holder of the texts and images it is
// built with.
package com.google.android.gms.ads.b;

import java.util.List;

public class i extends d {
    private final CharSequence headline;
    private final List<e> images;
    private final CharSequence body;
    private final e logo;
    private final CharSequence callToAction;
    private final CharSequence advertiser;

    public i(CharSequence headline, List<e> images, CharSequence body, e logo, CharSequence callToAction,
            CharSequence advertiser) {
        this.headline = headline;
        this.images = images;
        this.body = body;
        this.logo = logo;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
    }

    /** Headline. */
    public CharSequence b() {
        return headline;
    }

    /** Images. */
    public List<e> c() {
        return images;
    }

    /** Body text. */
    public CharSequence d() {
        return body;
    }

    /** Logo. */
    public e e() {
        return logo;
    }

    /** Call to action. */
    public CharSequence f() {
        return callToAction;
    }

    /** Advertiser. */
    public CharSequence g() {
        return advertiser;
    }
}
