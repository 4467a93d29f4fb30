// Stand-in for the gms internals: base type of the data holders in this package. a(String) decodes
// nothing; it hands back the string's bytes unchanged.
package com.google.android.gms.e;

import java.nio.charset.StandardCharsets;

abstract class l {
    static byte[] a(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
