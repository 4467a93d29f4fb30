/*
 * Holds a static one-element l array containing a single hr built from l.a bytes.
 */
package com.google.android.gms.e;

final class hq {
  static final l[] a = new l[] {
      new hr(l.a(""))
  };
}
