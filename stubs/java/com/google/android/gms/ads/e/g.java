// Stand-in for the ads SDK: a mediation adapter for native ads.
package com.google.android.gms.ads.e;

import android.content.Context;
import android.os.Bundle;

public interface g extends b {
    /** Requests the native kinds that the request asks for; events go to the listener. */
    void a(Context context, h listener, Bundle serverParameters, l nativeMediationAdRequest, Bundle extras);
}
