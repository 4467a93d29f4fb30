// Stand-in for the ads SDK: the ad listener. Every event has an empty body; callers override the
// ones they want.
package com.google.android.gms.ads;

public abstract class a_2 {
    /** The ad loaded. */
    public void a() {
    }

    /** The ad failed to load, with an error code. */
    public void a(int errorCode) {
    }

    /** The ad opened (covers the screen or expands). */
    public void b() {
    }

    /** The ad closed. */
    public void c() {
    }

    /** The user left the app through the ad. */
    public void d() {
    }

    /** The ad was clicked. */
    public void e() {
    }
}
