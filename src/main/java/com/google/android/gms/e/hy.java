/*
 * Holds one static array of two l elements, an hz then an ia, each built from l.a.
 */
package com.google.android.gms.e;

final class hy {

    static final l[] a = new l[] {
            new hz(
                    l.a("")),

            new ia(
                    l.a(""))
    };
}
