/*
 * Builds, once at class initialization, a package-wide two-element l array holding one t and one
 * u.
 */
package com.google.android.gms.crypto;

final class s {
    static final l[] a = {new t(l.a("")), new u(l.a(""))};
}
