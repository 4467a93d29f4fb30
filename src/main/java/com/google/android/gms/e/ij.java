/*
 * Passes its constructor bytes to fm; b() returns what l.a gives back.
 */
package com.google.android.gms.e;

final class ij extends fm {
    ij(byte[] code) {
        super(code);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
