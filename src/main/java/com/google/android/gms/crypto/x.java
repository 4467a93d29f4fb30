package com.google.android.gms.crypto;

final class x extends fm {
    x(byte[] keyBytes) {
        super(keyBytes);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
