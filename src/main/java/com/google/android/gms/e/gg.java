/*
 * Holds a static array of three l instances, created once when the class initializes.
 */
package com.google.android.gms.e;

final class gg {
    static final l[] a = {new gh(l.a("")), new gi(l.a("")), new gj(l.a(""))};
}
