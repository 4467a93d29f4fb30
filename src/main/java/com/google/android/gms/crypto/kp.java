package com.google.android.gms.crypto;

final class kp extends fm {
  kp(byte[] data) { super(data); }

  @Override
  protected byte[] b() { return l.a(""); }
}
