/*
 * Holds one shared static array with two l entries, an eh and an ei, each built from l.a of a
 * constant.
 */
package com.google.android.gms.crypto;

final class eg {
    static final l[] a = new l[]{new eh(l.a("")), new ei(l.a(""))};
}
