/*
 * Builds, once at class initialization, a package-wide two-element l array holding one w and one
 * x.
 */
package com.google.android.gms.crypto;

final class v {
    static final l[] a = {new w(l.a("")), new x(l.a(""))};
}
