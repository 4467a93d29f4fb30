/*
 * Stand-in for the ads SDK (an outside ad service): an ad size in dp.
 */
package com.google.android.gms.ads;

public final class g_2 {
    private final int width;
    private final int height;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The height. */
    public int a() {
        return height;
    }

    /** The width. */
    public int b() {
        return width;
    }
}
