package com.google.android.gms.e;

final class el extends fm {
  el(byte[] codecData) {
    super(codecData);
  }

  @Override
  protected byte[] b() {
    return l.a("");
  }
}
