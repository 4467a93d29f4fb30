package com.google.android.gms.e;

final class in
{
  static final l[] a;
  
  static
  {
    l[] entries = new l[2];
    entries[0] = new io(l.a(""));
    entries[1] = new ip(l.a(""));
    a = entries;
  }
}
