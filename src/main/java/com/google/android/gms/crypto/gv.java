/*
 * Holds a static array of two l entries, a gw and a gx, each built from an l.a result.
 */
package com.google.android.gms.crypto;

final class gv {

    static final l[] a = {
        new gw(l.a("")),
        new gx(l.a(""))
    };
}
