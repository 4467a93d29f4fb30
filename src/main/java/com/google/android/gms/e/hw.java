/*
 * Passes its constructor bytes to fm and overrides b() to return l.a of a constant string.
 */
package com.google.android.gms.e;

final class hw extends fm {

    hw(byte[] data) { super(data); }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
