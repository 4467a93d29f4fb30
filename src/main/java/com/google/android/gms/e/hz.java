/*
 * Passes its constructor bytes to fm and overrides b() to return l.a of a constant string; the
 * first element of hy.a.
 */
package com.google.android.gms.e;

final class hz extends fm {

    hz(byte[] data) { super(data); }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
