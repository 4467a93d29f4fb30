// Stand-in for the ads SDK: a mediation request for native ads; says which native kinds are asked
// for and with which options.
package com.google.android.gms.ads.e;

public interface l extends a_2 {
    /** Native ad options, or null. */
    com.google.android.gms.ads.b.c g();

    /** Whether app install ads are asked for. */
    boolean h();

    /** Whether content ads are asked for. */
    boolean i();
}
