/*
 * Exposes a static one-element array whose entry is created once when the class initializes.
 */
package com.google.android.gms.e;

final class ey {
  static final l a[] = new l[] {
      new ez(l.a(""))
  };
}
