/*
 * Holds a static one-element l array whose entry is an ir built from l.a bytes.
 */
package com.google.android.gms.e;

final class iq {
    static final l[] a = {new ir(l.a(""))};
}
