/*
 * Two named choices of storage: shared preferences or an internal file.
 */
package mobi.ixtevan.moneta.helpers;

public enum PersistorType
{
    SharedPreferences,
    InternalFile,
}
