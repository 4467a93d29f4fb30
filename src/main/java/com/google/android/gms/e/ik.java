/*
 * Keeps a static array of two l instances, each created from l.a bytes.
 */
package com.google.android.gms.e;

final class ik {
    static final l[] a = {new il(l.a("")),
            new im(l.a(""))};
}
