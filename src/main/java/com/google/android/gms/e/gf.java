/*
 * Passes its byte array to the fm constructor and overrides b to return the bytes produced by l.a.
 */
package com.google.android.gms.e;

final class gf extends fm {
    gf(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
