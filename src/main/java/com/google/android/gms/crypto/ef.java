/*
 * Extends fm, handing its constructor bytes to super; b returns l.a of a string constant.
 */
package com.google.android.gms.crypto;

final class ef extends fm {
    ef(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
