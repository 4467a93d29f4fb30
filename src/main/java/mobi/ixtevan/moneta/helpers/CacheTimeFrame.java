/*
 * Units in which CacheMaintainer measures log entry ages.
 */
package mobi.ixtevan.moneta.helpers;

public enum CacheTimeFrame
{
    Days,
    Hours,
    Minutes,
    Seconds,
}
