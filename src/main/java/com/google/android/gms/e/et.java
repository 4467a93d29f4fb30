package com.google.android.gms.e;

final class et extends fm {
  et(byte[] codecData) {
    super(codecData);
  }

  @Override
  protected byte[] b() {
    return l.a("");
  }
}
