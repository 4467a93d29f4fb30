/*
 * Extends fm, forwards its byte array to the fm constructor, and overrides b() to return a fixed
 * l.a result.
 */
package com.google.android.gms.crypto;

final class gp extends fm {

    gp(byte[] encoded) {
        super(encoded);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
