/*
 * Stores text by key as a row in the cache table plus a file in the cacher folder of the app cache
 * directory, named from the key's MD5 digest. get reads the row's created, last-access and size
 * values into a Meta and asks the Policy. As the Result says, it then deletes the entry, reads the
 * file, and refreshes the last-access time. set writes the file first and only then writes the
 * row. init must run before get(), which otherwise returns null.
 */
package mobi.ixtevan.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

import mobi.ixtevan.persistance.PersisterString;

/**
 * Keeps response texts by key: one row per key in the cache table, the text itself in a file at the
 * row's location. A Policy decides on each read whether an entry is used, refreshed or deleted.
 */
public class Cacher extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "cacher.db";
	private static final int DATABASE_VERSION = 1;

	/**
	 * The one shared instance, replaced on each call to init.
	 */
	private static Cacher instance;

	private final File folder;

	private Cacher(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		// The folder lives in the cache directory, which the system may clear on its own.
		folder = new File(context.getCacheDir(), "cacher");
		folder.mkdirs();
	}

	/**
	 * Started by the application when it is created.
	 */
	public static synchronized void init(Context context) {
		instance = new Cacher(context.getApplicationContext());
	}

	public static Cacher get() {
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		CacheTable.onCreate(database);
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		CacheTable.onUpgrade(database, oldVersion, newVersion);
	}

	/**
	 * The cached text for the key when the policy lets it be read, else null.
	 */
	public synchronized String get(String key, Policy policy) {
		// A writable database is opened because the last-access time may be updated below.
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.query(CacheTable.TNAME, null, CacheTable.col.RESOURCE + " = ?", new String[] { key },
				null, null, null);
		try {
			if (!cursor.moveToFirst())
				return null;
			// The times and the size are stored as text and parsed back; a non-numeric value
			// throws NumberFormatException.
			final long created = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(CacheTable.col.DATECREATED)));
			final long access = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(CacheTable.col.LASTACCESS)));
			final long size = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(CacheTable.col.SIZE)));
			File file = new File(cursor.getString(cursor.getColumnIndexOrThrow(CacheTable.col.LOCATION)));
			// The Meta holds copies of the row's values, so the policy never touches the cursor.
			Meta meta = new Meta() {
				public long getSize() { return size; }
				public long getLastAccess() { return access; }
				public long getDateCreated() { return created; }
			};
			long now = System.currentTimeMillis();
			Policy.Result result = policy.read(meta, now);
			// Delete outranks the other flags: the row and the file go, and null is returned.
			if (result.shouldDelete()) {
				remove(db, key, file);
				return null;
			}
			// canRead and shouldUpdate are separate, so an entry can get a new access time while
			// null is returned.
			String text = result.canRead() ? PersisterString.get().read(file) : null;
			if (result.shouldUpdate()) {
				ContentValues values = new ContentValues();
				values.put(CacheTable.col.LASTACCESS, String.valueOf(now));
				db.update(CacheTable.TNAME, values, CacheTable.col.RESOURCE + " = ?", new String[] { key });
			}
			return text;
		} finally {
			// The cursor is closed on every path, the early returns included.
			cursor.close();
		}
	}

	public synchronized void set(String key, String value) {
		File file = new File(folder, fileName(key));
		// The row is written only after the file, so a failed write leaves the table as it was.
		if (!PersisterString.get().write(file, value))
			return;
		String now = String.valueOf(System.currentTimeMillis());
		ContentValues values = new ContentValues();
		values.put(CacheTable.col.RESOURCE, key);
		values.put(CacheTable.col.DATECREATED, now);
		// Both times are set to now, so rewriting a key restarts the entry's age.
		values.put(CacheTable.col.LASTACCESS, now);
		values.put(CacheTable.col.SIZE, String.valueOf(file.length()));
		values.put(CacheTable.col.LOCATION, file.getAbsolutePath());
		getWritableDatabase().insertWithOnConflict(CacheTable.TNAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	private static String fileName(String key) {
		try {
			// Signum 1 reads the digest as a positive number, and toString(16) drops leading
			// zeros, so a name can be shorter than 32 characters.
			return new BigInteger(1, MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"))).toString(16);
		} catch (Exception e) {
			// Fallback for when MD5 or UTF-8 is unavailable: a decimal hash code, which may carry
			// a minus sign.
			return String.valueOf(key.hashCode());
		}
	}

	private void remove(SQLiteDatabase db, String key, File file) {
		db.delete(CacheTable.TNAME, CacheTable.col.RESOURCE + " = ?", new String[] { key });
		// The row is deleted before the file.
		file.delete();
	}
}
