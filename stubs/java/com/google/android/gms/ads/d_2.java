/*
 * Stand-in for the ads SDK (an outside ad service): an ad request, which keeps what its builder
 * f_2 was given.
 */
package com.google.android.gms.ads;

import android.location.Location;
import android.os.Bundle;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class d_2 {
    Date birthday;
    int gender;
    final Set<String> keywords = new LinkedHashSet<String>();
    Location location;
    final Set<String> testDevices = new LinkedHashSet<String>();
    Boolean childDirected;
    final Map<Class<?>, Bundle> networkExtras = new HashMap<Class<?>, Bundle>();

    d_2() {
    }
}
