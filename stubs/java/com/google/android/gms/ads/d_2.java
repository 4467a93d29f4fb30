// Stand-in for the ads SDK: an ad request. It keeps what its builder f_2 was given; nothing is
// sent anywhere.
package com.google.android.gms.ads;

import android.location.Location;
import android.os.Bundle;

import java.util.Date;
import java.util.Map;
import java.util.Set;

public final class d_2 {
    private final Date birthday;
    private final int gender;
    private final Set<String> keywords;
    private final Location location;
    private final Set<String> testDevices;
    private final Boolean childDirected;
    private final Map<Class<?>, Bundle> networkExtras;

    d_2(Date birthday, int gender, Set<String> keywords, Location location, Set<String> testDevices,
            Boolean childDirected, Map<Class<?>, Bundle> networkExtras) {
        this.birthday = birthday;
        this.gender = gender;
        this.keywords = keywords;
        this.location = location;
        this.testDevices = testDevices;
        this.childDirected = childDirected;
        this.networkExtras = networkExtras;
    }
}
