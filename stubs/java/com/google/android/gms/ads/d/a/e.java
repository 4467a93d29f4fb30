// Stand-in for the ads SDK: marker for ad listeners that the SDK also tells about clicks; it adds
// no methods to those of the ad listener a_2.
package com.google.android.gms.ads.d.a;

public interface e {
}
