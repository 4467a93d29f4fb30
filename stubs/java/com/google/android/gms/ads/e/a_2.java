// Stand-in for the ads SDK: what a mediation adapter is told about an ad request.
package com.google.android.gms.ads.e;

import android.location.Location;

import java.util.Date;
import java.util.Set;

public interface a_2 {
    /** Birthday of the user, or null. */
    Date a();

    /** Gender of the user; 0 when unknown. */
    int b();

    /** Targeting keywords, or null. */
    Set<String> c();

    /** Location of the user, or null. */
    Location d();

    /** Child-directed treatment: 1 yes, 0 no, -1 unspecified. */
    int e();

    /** Whether this is a test request. */
    boolean f();
}
