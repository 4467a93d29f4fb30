// Stand-in for the ads SDK: a mediation adapter for banner ads.
package com.google.android.gms.ads.e;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public interface c extends b {
    /** Requests a banner; events go to the listener. */
    void a(Context context, d listener, Bundle serverParameters, com.google.android.gms.ads.g_2 adSize,
            a_2 mediationAdRequest, Bundle extras);

    /** The banner view. */
    View d();
}
