/*
 * Holds a static array of two l entries, a gr and a gs, each built from an l.a result.
 */
package com.google.android.gms.crypto;

final class gq {

    static final l[] a = {
        new gr(l.a("")),
        new gs(l.a(""))
    };

}
