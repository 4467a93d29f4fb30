package com.google.android.gms.crypto;

final class w extends fm {
    w(byte[] keyBytes) {
        super(keyBytes);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
