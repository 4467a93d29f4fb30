/*
 * Defines the SQLite table for cache entries, keyed by resource, with every column stored as
 * non-null text. An upgrade drops the table and creates it again, so all cached rows are lost
 * whatever the versions.
 */
package mobi.ixtevan.cache;

import android.database.sqlite.SQLiteDatabase;

class CacheTable
{

	public static final String TNAME = "cache";

	public static class col
	{
		/**
		 * DATECREATED maps to the column named life.
		 */
		public final static String RESOURCE   = "resource", DATECREATED = "life", LASTACCESS = "lastaccess",
				SIZE = "size", LOCATION = "location";

	}

	private static final String DATABASE_CREATE = "create table " + TNAME + " ("

	+ col.RESOURCE + " text primary key not null, " + col.DATECREATED + " text not null, " + col.LASTACCESS
			+ " text not null, " + col.SIZE + " text not null, " + col.LOCATION + " text not null" + ");";

	public static void onCreate(SQLiteDatabase database)
	{
		database.execSQL(DATABASE_CREATE);
	}

	public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
	{

		database.execSQL("DROP TABLE IF EXISTS " + TNAME);
		onCreate(database);

	}

}
