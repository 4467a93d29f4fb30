// Stand-in for the ads SDK: a mediation adapter for interstitial ads.
package com.google.android.gms.ads.e;

import android.content.Context;
import android.os.Bundle;

public interface e extends b {
    /** Requests an interstitial; events go to the listener. */
    void a(Context context, f listener, Bundle serverParameters, a_2 mediationAdRequest, Bundle extras);

    /** Shows the loaded interstitial. */
    void e();
}
