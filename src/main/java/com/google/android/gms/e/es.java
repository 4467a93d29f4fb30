/*
 * Exposes a static two-element array whose entries are created once when the class initializes.
 */
package com.google.android.gms.e;

final class es {
  static final l a[] = new l[] {
      new et(l.a("")),
      new eu(l.a(""))
  };
}
