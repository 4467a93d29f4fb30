// Stand-in for the ads SDK: the concrete mediation adapter that the SDK would load. It extends the
// app's abstract adapter and supplies the extras: the custom event extras, or a new Bundle.
package com.google.a.a.a;

import android.os.Bundle;

public final class a_2 extends com.google.a.a.a_2 {
    @Override
    protected Bundle a(Bundle customEventExtra, Bundle serverParameters) {
        return customEventExtra != null ? customEventExtra : new Bundle();
    }
}
