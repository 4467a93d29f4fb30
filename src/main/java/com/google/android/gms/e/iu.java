/*
 * Subclass of fm that passes its byte array to super and overrides b to return bytes from l.a.
 */
package com.google.android.gms.e;

final class iu extends fm {
    iu(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
