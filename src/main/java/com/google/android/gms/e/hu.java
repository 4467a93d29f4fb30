/*
 * Subclass of fm that passes its constructor bytes up and overrides b to return bytes from l.a.
 */
package com.google.android.gms.e;

final class hu extends fm {
    hu(byte[] bytes) { super(bytes); }

    @Override
    protected byte[] b() {
        return l.a("");
    }
}
