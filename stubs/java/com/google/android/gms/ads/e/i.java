// Stand-in for the ads SDK: base of the native ad mappers. It keeps the texts shared by both
// native kinds and the two override flags.
package com.google.android.gms.ads.e;

import android.view.View;

import java.util.List;

public abstract class i {
    private String headline;
    private List<com.google.android.gms.ads.b.e> images;
    private String body;
    private String callToAction;
    private boolean overrideImpressionRecording;
    private boolean overrideClickHandling;

    /** Sets the headline. */
    public final void a(String headline) {
        this.headline = headline;
    }

    /** Sets the images. */
    public final void a(List<com.google.android.gms.ads.b.e> images) {
        this.images = images;
    }

    /** Sets the body text. */
    public final void b(String body) {
        this.body = body;
    }

    /** Sets the call to action. */
    public final void c(String callToAction) {
        this.callToAction = callToAction;
    }

    /** Whether the mapper records impressions itself. */
    public final void a(boolean overrideImpressionRecording) {
        this.overrideImpressionRecording = overrideImpressionRecording;
    }

    /** Whether the mapper handles clicks itself. */
    public final void b(boolean overrideClickHandling) {
        this.overrideClickHandling = overrideClickHandling;
    }

    /** Called with the view that shows the ad. */
    public void a(View view) {
    }

    public String getHeadline() {
        return headline;
    }
}
