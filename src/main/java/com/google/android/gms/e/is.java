/*
 * Holds a static two-element l array of an it then an iu, each built from l.a bytes.
 */
package com.google.android.gms.e;

final class is {
    static final l[] a = {new it(l.a("")), new iu(l.a(""))};
}
