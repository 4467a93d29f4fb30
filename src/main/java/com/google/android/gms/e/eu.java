package com.google.android.gms.e;

final class eu extends fm {
  eu(byte[] codecData) {
    super(codecData);
  }

  @Override
  protected byte[] b() {
    return l.a("");
  }
}
