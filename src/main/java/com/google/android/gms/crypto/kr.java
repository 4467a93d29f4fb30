package com.google.android.gms.crypto;

final class kr {
  static final l[] a = { new ks(l.a("")) };
}
