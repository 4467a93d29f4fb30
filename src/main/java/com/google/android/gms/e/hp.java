/*
 * Subclass of fm that passes its constructor bytes up and overrides b to return bytes from l.a.
 */
package com.google.android.gms.e;

final class hp extends fm {
    hp(byte[] bytes) { super(bytes); }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
