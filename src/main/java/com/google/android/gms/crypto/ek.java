/*
 * Extends fm, forwarding its constructor bytes to super; ej stores one instance in its l array.
 */
package com.google.android.gms.crypto;

final class ek extends fm {
    ek(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
