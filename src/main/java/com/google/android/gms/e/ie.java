/*
 * Shares one static array of two l elements, each constructed from l.a output.
 */
package com.google.android.gms.e;

final class ie {
    static final l[] a = {new if_(l.a("")),
            new ig(l.a(""))};
}
