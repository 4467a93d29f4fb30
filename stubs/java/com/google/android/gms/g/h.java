// Stand-in for the gms internals: the one-round interface that k, n, o and t implement.
package com.google.android.gms.g;

interface h {
    void a(byte[] input, byte[] output);
}
