package com.google.android.gms.crypto;

final class ko {
  static final l[] a = { new kp(l.a("")), new kq(l.a("")) };
}
