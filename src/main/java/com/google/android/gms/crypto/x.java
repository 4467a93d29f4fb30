/*
 * Extends fm: the constructor passes its bytes up, and the b() override returns l.a's result.
 */
package com.google.android.gms.crypto;

final class x extends fm {
    x(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
