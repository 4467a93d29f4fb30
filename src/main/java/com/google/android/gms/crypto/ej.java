/*
 * Holds one shared static array with two l entries, an ek and an el, each built from l.a of a
 * constant.
 */
package com.google.android.gms.crypto;

final class ej {
    static final l[] a = new l[]{new ek(l.a("")), new el(l.a(""))};
}
