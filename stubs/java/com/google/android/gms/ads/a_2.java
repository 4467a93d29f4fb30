/*
 * Stand-in for the ads SDK (an outside ad service): the ad listener, whose hooks do nothing.
 * a() loaded, a(int) failed, b() opened, c() closed, d() left the app, e() clicked.
 */
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
