/*
 * Holds a static one-element l array whose entry is an iw built from l.a bytes.
 */
package com.google.android.gms.e;

final class iv {
    static final l[] a = {new iw(l.a(""))};
}
