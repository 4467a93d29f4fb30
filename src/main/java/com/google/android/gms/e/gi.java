/*
 * Passes its byte array to the fm constructor and overrides b to return the bytes from l.a.
 */
package com.google.android.gms.e;

final class gi extends fm {
    gi(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
