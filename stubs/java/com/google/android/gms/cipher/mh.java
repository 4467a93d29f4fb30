// Stand-in for the gms internals: a marker annotation on SDK-facing classes; it means nothing here.
package com.google.android.gms.cipher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface mh {
}
