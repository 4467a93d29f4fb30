/*
 * Exposes a static two-element array whose entries are created once when the class initializes.
 */
package com.google.android.gms.e;

final class ep {
  static final l a[] = new l[] {
      new eq(l.a("")),
      new er(l.a(""))
  };
}
