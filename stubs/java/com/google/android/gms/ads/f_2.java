// Stand-in for the ads SDK: the ad request builder. Each setter records its value and returns the
// builder; a() builds the d_2.
package com.google.android.gms.ads;

import android.location.Location;
import android.os.Bundle;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class f_2 {
    private Date birthday;
    private int gender;
    private final Set<String> keywords = new LinkedHashSet<>();
    private Location location;
    private final Set<String> testDevices = new LinkedHashSet<>();
    private Boolean childDirected;
    private final Map<Class<?>, Bundle> networkExtras = new LinkedHashMap<>();

    /** Birthday of the user. */
    public f_2 a(Date birthday) {
        this.birthday = birthday;
        return this;
    }

    /** Gender of the user. */
    public f_2 a(int gender) {
        this.gender = gender;
        return this;
    }

    /** Adds a targeting keyword. */
    public f_2 a(String keyword) {
        keywords.add(keyword);
        return this;
    }

    /** Location of the user. */
    public f_2 a(Location location) {
        this.location = location;
        return this;
    }

    /** Adds a test device id. */
    public f_2 b(String testDevice) {
        testDevices.add(testDevice);
        return this;
    }

    /** Whether the request is to be treated as directed at children. */
    public f_2 a(boolean childDirected) {
        this.childDirected = childDirected;
        return this;
    }

    /** Extras for the given network adapter class. */
    public f_2 a(Class<? extends com.google.android.gms.ads.e.b> adapterClass, Bundle extras) {
        networkExtras.put(adapterClass, extras);
        return this;
    }

    /** Builds the request. */
    public d_2 a() {
        return new d_2(birthday, gender, Collections.unmodifiableSet(new LinkedHashSet<>(keywords)), location,
                Collections.unmodifiableSet(new LinkedHashSet<>(testDevices)), childDirected,
                Collections.unmodifiableMap(new LinkedHashMap<>(networkExtras)));
    }
}
