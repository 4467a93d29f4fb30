// Stand-in for the ads SDK: the gender type of the old request holder com.google.a.a.h.
package com.google.a;

public final class b_2 {
}
