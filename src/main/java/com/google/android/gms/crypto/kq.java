package com.google.android.gms.crypto;

final class kq extends fm {
  kq(byte[] data) { super(data); }

  @Override
  protected byte[] b() { return l.a(""); }
}
