/*
 * Hands the bytes to the superclass constructor and overrides b to return a fixed array.
 */
package com.google.android.gms.e;

final class eu extends fm {
  eu(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] b() {
    return l.a("");
  }
}
