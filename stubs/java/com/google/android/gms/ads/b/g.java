// Stand-in for the ads SDK: a native app install ad, a plain holder of the texts and images it is
// built with.
package com.google.android.gms.ads.b;

import java.util.List;

public class g extends d {
    private final Double starRating;
    private final CharSequence store;
    private final CharSequence price;

    public g(CharSequence headline, List<e> images, CharSequence body, e icon, CharSequence callToAction,
            Double starRating, CharSequence store, CharSequence price) {
        super(headline, images, body, icon, callToAction);
        this.starRating = starRating;
        this.store = store;
        this.price = price;
    }

    /** Star rating. */
    public Double g() {
        return starRating;
    }

    /** Store name. */
    public CharSequence h() {
        return store;
    }

    /** Price. */
    public CharSequence i() {
        return price;
    }
}
