/*
 * Holds a static two-element l array, an ht then an hu, each built from l.a bytes.
 */
package com.google.android.gms.e;

final class hs {
  static final l[] a = new l[] {
      new ht(l.a("")),
      new hu(l.a(""))
  };
}
