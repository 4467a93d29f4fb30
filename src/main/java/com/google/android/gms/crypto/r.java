package com.google.android.gms.crypto;

final class r extends fm {
    r(byte[] keyBytes) {
        super(keyBytes);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
