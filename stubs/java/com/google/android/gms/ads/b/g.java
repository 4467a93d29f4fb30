// Stand-in for the ads SDK: a native app install ad, a plain holder of the texts and images it is
// built with.
package com.google.android.gms.ads.b;

import java.util.List;

public class g extends d {
    private final CharSequence headline;
    private final List<e> images;
    private final CharSequence body;
    private final e icon;
    private final CharSequence callToAction;
    private final Double starRating;
    private final CharSequence store;
    private final CharSequence price;

    public g(CharSequence headline, List<e> images, CharSequence body, e icon, CharSequence callToAction,
            Double starRating, CharSequence store, CharSequence price) {
        this.headline = headline;
        this.images = images;
        this.body = body;
        this.icon = icon;
        this.callToAction = callToAction;
        this.starRating = starRating;
        this.store = store;
        this.price = price;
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

    /** Icon. */
    public e e() {
        return icon;
    }

    /** Call to action. */
    public CharSequence f() {
        return callToAction;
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
