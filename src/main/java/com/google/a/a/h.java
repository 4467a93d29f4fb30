/*
 * Deprecated holder of five targeting values: birthday, gender, keywords, a force-testing flag and
 * location. All are final and set in the constructor, and the keywords set is stored by reference.
 */
package com.google.a.a;

import android.location.Location;

import java.util.Date;
import java.util.Set;

@Deprecated
public class h {
    private final Date a;
    private final com.google.a.b_2 b;
    private final Set c;
    private final boolean d;
    private final Location e;

    public h(Date birthday, com.google.a.b_2 gender, Set keywords, boolean forceTesting, Location location) {
        this.a = birthday;
        this.b = gender;
        this.c = keywords;
        this.d = forceTesting;
        this.e = location;
    }
}
