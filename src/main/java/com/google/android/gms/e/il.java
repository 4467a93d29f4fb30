/*
 * Subclass of fm whose constructor passes its bytes to fm and whose b() override returns what l.a
 * gives.
 */
package com.google.android.gms.e;

final class il
  extends fm
{
  @Override
  protected byte[] b()
  {
    return l.a("");
  }
  
  il(byte[] data)
  {
    super(data);
  }
}
