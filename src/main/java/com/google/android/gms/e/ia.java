/*
 * Subclass of fm that passes its constructor bytes up and overrides b() to return bytes from l.a.
 */
package com.google.android.gms.e;

final class ia extends fm {
    ia(byte[] code) {
        super(code);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
