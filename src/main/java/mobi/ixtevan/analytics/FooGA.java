/*
 * Runtime-visible annotation for types, carrying a screen name that defaults to empty and a
 * tracking level that defaults to LOW.
 */
package mobi.ixtevan.analytics;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FooGA {
	public enum TrackingType {LOW, MEDIUM, HIGH }
	String screenName() default "";
	TrackingType Tracking_Type() default TrackingType.LOW;
}
