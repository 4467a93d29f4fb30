// Stand-in for the ads SDK: base type of the native ads g (app install) and i (content), holding
// the texts and images that both kinds have.
package com.google.android.gms.ads.b;

import java.util.List;

public abstract class d {
    private final CharSequence headline;
    private final List<e> images;
    private final CharSequence body;
    private final e image;
    private final CharSequence callToAction;

    d(CharSequence headline, List<e> images, CharSequence body, e image, CharSequence callToAction) {
        this.headline = headline;
        this.images = images;
        this.body = body;
        this.image = image;
        this.callToAction = callToAction;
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

    /** The icon of an app install ad, the logo of a content ad. */
    public e e() {
        return image;
    }

    /** Call to action. */
    public CharSequence f() {
        return callToAction;
    }
}
