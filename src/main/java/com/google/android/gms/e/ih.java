/*
 * Exposes a static two-element array; the first element is an ii and the second an ij, both built
 * from l.a.
 */
package com.google.android.gms.e;

final class ih {
    static final l[] a = {new ii(l.a("")),
            new ij(l.a(""))};
}
