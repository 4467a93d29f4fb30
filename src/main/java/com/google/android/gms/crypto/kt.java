package com.google.android.gms.crypto;

final class kt {
  static final l[] a = { new ku(l.a("")), new kv(l.a("")) };
}
