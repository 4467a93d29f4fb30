// Stand-in for the gms internals: holder base that keeps the bytes it is built with; each holder
// supplies its own b().
package com.google.android.gms.e;

abstract class fm extends l {
    private final byte[] a;

    fm(byte[] bytes) {
        this.a = bytes;
    }

    protected abstract byte[] b();
}
