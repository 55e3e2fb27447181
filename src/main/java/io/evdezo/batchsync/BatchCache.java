/*
 * Writes and deletes cached batch items in a one-table SQLite database, keyed by each item's event
 * id. The nested helper opens the writable database once, in its constructor, and both BatchCache
 * methods go through that shared handle.
 */
package io.evdezo.batchsync;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The batch items kept on disk until they are sent, in the table "cache".
 */
public class BatchCache {
    public final DbHelper dbHelper;

    public BatchCache(Context context) {
        dbHelper = new DbHelper(context);
    }

    public void insertEvent(long eventId, String groupId, byte[] data, String dataSource, long expiry, long timestamp) {
        ContentValues values = new ContentValues();
        values.put("eventId", eventId);
        values.put("groupId", groupId);
        values.put("data", data);
        values.put("data_source", dataSource);
        values.put("expiry", expiry);
        values.put("timestamp", timestamp);
        // eventId is the primary key, so inserting an id that is already stored throws instead of
        // replacing the row.
        dbHelper.database.insertOrThrow("cache", null, values);
    }

    public void deleteEvent(long eventId) {
        // Deleting an id that has no row changes nothing.
        dbHelper.database.delete("cache", "eventId = ?", new String[]{String.valueOf(eventId)});
    }

    public static class DbHelper extends SQLiteOpenHelper {
        public final SQLiteDatabase database;

        DbHelper(Context context) {
            super(context, "evdezo_batch.db", null, 1);
            // Opening here creates the file and the table on first use, on the thread that builds
            // the cache.
            database = getWritableDatabase();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE cache (eventId INTEGER PRIMARY KEY, groupId TEXT, data BLOB, data_source TEXT, expiry INTEGER, timestamp INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
