// Stand-in for the ads SDK: base type of the native ads g (app install) and i (content).
package com.google.android.gms.ads.b;

public abstract class d {
    d() {
    }
}
