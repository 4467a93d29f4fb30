/*
 * Extends fm, passing constructor bytes to super; b returns l.a of a string constant.
 */
package com.google.android.gms.crypto;

final class ee extends fm {
    ee(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
