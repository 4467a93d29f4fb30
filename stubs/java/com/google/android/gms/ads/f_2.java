/*
 * Stand-in for the ads SDK (an outside ad service): the ad request builder.
 */
package com.google.android.gms.ads;

import android.location.Location;
import android.os.Bundle;

import java.util.Date;

public final class f_2 {
    private final d_2 request = new d_2();

    public f_2 a(Date birthday) {
        request.birthday = birthday;
        return this;
    }

    public f_2 a(int gender) {
        request.gender = gender;
        return this;
    }

    public f_2 a(String keyword) {
        request.keywords.add(keyword);
        return this;
    }

    public f_2 a(Location location) {
        request.location = location;
        return this;
    }

    public f_2 b(String testDevice) {
        request.testDevices.add(testDevice);
        return this;
    }

    public f_2 a(boolean childDirected) {
        request.childDirected = childDirected;
        return this;
    }

    public f_2 a(Class<?> adapter, Bundle extras) {
        request.networkExtras.put(adapter, extras);
        return this;
    }

    public d_2 a() {
        return request;
    }
}
