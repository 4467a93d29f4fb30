/*
 * Holds one shared static array of two l entries, an io and an ip, each built from l.a output.
 */
package com.google.android.gms.e;

final class in
{
  static final l[] a = { new io(l.a("")), new ip(l.a("")) };
}
