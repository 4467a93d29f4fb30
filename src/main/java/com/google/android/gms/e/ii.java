/*
 * Forwards its byte array to fm and supplies b() from a fixed l.a call.
 */
package com.google.android.gms.e;

final class ii extends fm {
    ii(byte[] code) {
        super(code);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
