/*
 * Names two cache limit kinds, size based and time based.
 */
package mobi.ixtevan.moneta.helpers;

public enum CacheLimitType {

    SizeBase,
    TimeBase
}
