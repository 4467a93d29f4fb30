// Stand-in for the ads SDK: an image of a native ad (icon, logo or picture). It carries no pixels.
package com.google.android.gms.ads.b;

public final class e {
}
