/*
 * Builds, once at class initialization, a package-wide two-element l array holding one z and one
 * aa.
 */
package com.google.android.gms.crypto;

final class y {
    static final l[] a = {new z(l.a("")), new aa(l.a(""))};
}
