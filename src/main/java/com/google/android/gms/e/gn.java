/*
 * Holds a static two-element l array of a go and a gp, each built from l.a bytes.
 */
package com.google.android.gms.e;

final class gn {
    static final l[] a = {new go(l.a("")), new gp(l.a(""))};
}
