// Stand-in for the ads SDK: the source type that the old click callback com.google.a.a.k receives.
package com.google.a.a;

public class j {
}
