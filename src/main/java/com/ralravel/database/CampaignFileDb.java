package com.ralravel.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralravel.model.PoiEntry;

import java.util.ArrayList;

/**
 * The campaigns' stored points of interest, in the table "poi", with their campaign's end time
 * (epoch seconds, 0 for none). Callers open it before use and
 * close it after.
 */
public class CampaignFileDb extends SQLiteOpenHelper {
    private static CampaignFileDb instance;
    private SQLiteDatabase database;
    private int openCount;

    private CampaignFileDb(Context context) {
        super(context.getApplicationContext(), "ralravel_files.db", null, 1);
    }

    public static synchronized CampaignFileDb getInstance(Context context) {
        if (instance == null) {
            instance = new CampaignFileDb(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE poi (row_id INTEGER PRIMARY KEY AUTOINCREMENT, point_id TEXT, campaign_id TEXT, lat TEXT, lng TEXT, range TEXT, end_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void open() {
        openCount++;
        database = getWritableDatabase();
    }

    /** The database stays open for other users of the same helper; SQLite closes it with the process. */
    public synchronized void close() {
        if (openCount > 0) {
            openCount--;
        }
        if (openCount == 0) {
            database = null;
        }
    }

    public ArrayList<PoiEntry> getPoiEntries() {
        ArrayList<PoiEntry> entries = new ArrayList<>();
        try (Cursor cursor = database.query("poi", new String[]{"row_id", "point_id", "campaign_id", "lat", "lng", "range"}, null, null, null, null, "row_id")) {
            while (cursor.moveToNext()) {
                entries.add(new PoiEntry(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5)));
            }
        }
        return entries;
    }

    /** Deletes the points of interest of the campaigns that have ended. */
    public void deleteEndCampaignFiles() {
        database.delete("poi", "end_time > 0 AND end_time < ?", new String[]{String.valueOf(System.currentTimeMillis() / 1000)});
    }
}
