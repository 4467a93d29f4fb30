// Stand-in for the ads SDK: the view that shows a native ad. It only keeps the ad it is given.
package com.google.android.gms.ads.b;

import android.content.Context;
import android.widget.FrameLayout;

public class f extends FrameLayout {
    private d nativeAd;

    public f(Context context) {
        super(context);
    }

    public void setNativeAd(d nativeAd) {
        this.nativeAd = nativeAd;
    }
}
