/*
 * Subclass of fm, and therefore storable as an l in in's table, whose b() override returns l.a
 * output.
 */
package com.google.android.gms.e;

final class io
  extends fm
{
  @Override
  protected byte[] b()
  {
    return l.a("");
  }
  
  io(byte[] data)
  {
    super(data);
  }
}
