/*
 * Holds a static two-element l array of a gl and a gm, each built from l.a bytes.
 */
package com.google.android.gms.e;

final class gk {
    static final l[] a = {new gl(l.a("")), new gm(l.a(""))};
}
