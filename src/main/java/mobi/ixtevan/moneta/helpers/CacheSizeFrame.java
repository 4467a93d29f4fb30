/*
 * Units for the cache size limit, each a 1024 multiple.
 */
package mobi.ixtevan.moneta.helpers;

public enum CacheSizeFrame
{
    Bytes,
    GigaBytes,
    KiloBytes,
    MegaBytes,
}
