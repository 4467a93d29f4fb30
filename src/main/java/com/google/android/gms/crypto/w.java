/*
 * Extends fm: the constructor's bytes go to fm's constructor, and b() returns whatever l.a yields.
 */
package com.google.android.gms.crypto;

final class w extends fm {
    w(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
