/*
 * Holds a static two-element l array, an hw then an hx, each built from l.a bytes.
 */
package com.google.android.gms.e;

final class hv {
  static final l[] a = new l[] {
      new hw(l.a("")),
      new hx(l.a(""))
  };
}
