/*
 * Deprecated one-method click callback that receives a j as its source.
 */
package com.google.a.a;

@Deprecated
public interface k {
    void onClick(j source);
}
