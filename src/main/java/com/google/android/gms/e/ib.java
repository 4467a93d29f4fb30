/*
 * Holds one static two-element array whose elements are both built from l.a results.
 */
package com.google.android.gms.e;

final class ib {
    static final l[] a = {new ic(l.a("")),
            new id(l.a(""))};
}
