/*
 * Holds a static array of exactly one l entry, a gu built from an l.a result.
 */
package com.google.android.gms.crypto;

final class gt {

    static final l[] a = {
        new gu(l.a(""))
    };
}
