/*
 * Exposes a static two-element array whose entries are created once when the class initializes.
 */
package com.google.android.gms.e;

final class ev {
  static final l a[] = new l[] {
      new ew(l.a("")),
      new ex(l.a(""))
  };
}
