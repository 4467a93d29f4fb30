package com.google.android.gms.crypto;

final class kx extends fm {
  kx(byte[] data) { super(data); }

  @Override
  protected byte[] b() { return l.a(""); }
}
