// Stand-in for the gms internals: a holder of the shape of its siblings; b() hands back l.a("").
package com.google.android.gms.crypto;

final class z extends fm {
    z(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
