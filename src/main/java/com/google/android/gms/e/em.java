/*
 * Exposes a static two-element array whose entries are created once when the class initializes.
 */
package com.google.android.gms.e;

final class em {
  static final l a[] = new l[] {
      new en(l.a("")),
      new eo(l.a(""))
  };
}
