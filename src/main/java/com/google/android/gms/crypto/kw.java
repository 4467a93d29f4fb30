package com.google.android.gms.crypto;

final class kw {
  static final l[] a = { new kx(l.a("")), new ky(l.a("")) };
}
