package com.google.android.gms.crypto;

final class r extends fm {
    r(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
