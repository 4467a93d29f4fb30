// Stand-in for the ads SDK: an ad size. a() is the height and b() the width, so
// new g_2(size.b(), size.a()) copies a size.
package com.google.android.gms.ads;

public final class g_2 {
    private final int width;
    private final int height;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int a() {
        return height;
    }

    public int b() {
        return width;
    }
}
