// Stand-in for the ads SDK: native ad options. The stand-in loader takes them and needs none.
package com.google.android.gms.ads.b;

public final class c {
}
