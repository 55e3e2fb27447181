package com.ralravel.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralravel.model.PendingCampaign;
import com.ralravel.model.QueueItem;
import com.ralravel.util.JsonFields;

import java.util.ArrayList;

/**
 * The campaigns received and not yet handled, oldest first, in the table "campaigns". A campaign has
 * ended once its end time (epoch seconds, 0 for none) has passed; its row stays until its files
 * are deleted. Callers open it before use and close it after.
 */
public class CacheDatabase extends SQLiteOpenHelper {
    private static CacheDatabase instance;
    private SQLiteDatabase database;
    private int openCount;

    private CacheDatabase(Context context) {
        super(context.getApplicationContext(), "ralravel_cache.db", null, 1);
    }

    public static synchronized CacheDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new CacheDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE campaigns (row_id INTEGER PRIMARY KEY AUTOINCREMENT, campaign_id TEXT, data TEXT, status TEXT, end_time INTEGER, notification_id TEXT, file_path TEXT, created INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void open() {
        database = getWritableDatabase();
        openCount++;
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

    public int getCampaignCount() {
        return (int) DatabaseUtils.queryNumEntries(database, "campaigns");
    }

    public long addCampaign(String data) {
        ContentValues values = new ContentValues();
        values.put("campaign_id", JsonFields.extractId(data));
        values.put("data", data);
        values.put("status", "0");
        values.put("end_time", JsonFields.getEndTime(data));
        values.put("created", System.currentTimeMillis());
        return database.insert("campaigns", null, values);
    }

    /** Up to max campaigns, oldest first. */
    public ArrayList<PendingCampaign> getPendingCampaigns(int max) {
        ArrayList<PendingCampaign> campaigns = new ArrayList<>();
        try (Cursor cursor = database.query("campaigns", new String[]{"row_id", "campaign_id", "data"}, null, null, null, null, "row_id", String.valueOf(max))) {
            while (cursor.moveToNext()) {
                campaigns.add(new PendingCampaign(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return campaigns;
    }

    /** The campaign's status, or null when it is not cached. */
    public String getCampaignStatus(String campaignId) {
        try (Cursor cursor = database.query("campaigns", new String[]{"status"}, "campaign_id = ?", new String[]{campaignId}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Moves the campaigns in status oldStatus to status newStatus. */
    public void updateStatus(String newStatus, String oldStatus) {
        ContentValues values = new ContentValues();
        values.put("status", newStatus);
        database.update("campaigns", values, "status = ?", new String[]{oldStatus});
    }

    public void deleteCampaign(String campaignId) {
        database.delete("campaigns", "campaign_id = ?", new String[]{campaignId});
    }

    private static final String ENDED = "end_time > 0 AND end_time < ?";

    private ArrayList<String> endedColumn(String column) {
        ArrayList<String> values = new ArrayList<>();
        try (Cursor cursor = database.query("campaigns", new String[]{column}, ENDED + " AND " + column + " IS NOT NULL", now(), null, null, "row_id")) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    private void clearEnded(String column) {
        ContentValues values = new ContentValues();
        values.putNull(column);
        database.update("campaigns", values, ENDED, now());
    }

    private static String[] now() {
        return new String[]{String.valueOf(System.currentTimeMillis() / 1000)};
    }

    public ArrayList<String> getEndCampaignIds() {
        return endedColumn("campaign_id");
    }

    public ArrayList<String> getEndNotificationIds() {
        return endedColumn("notification_id");
    }

    public ArrayList<String> getEndFilePaths() {
        return endedColumn("file_path");
    }

    /** Deletes the ended campaigns that have no files left. */
    public void deleteEndCampaigns() {
        database.delete("campaigns", ENDED + " AND file_path IS NULL", now());
    }

    public void deleteEndNotifications() {
        clearEnded("notification_id");
    }

    public void deleteEndCampaignData() {
        clearEnded("data");
    }

    public void deleteEndFiles() {
        clearEnded("file_path");
    }

    /** The new campaigns (status "0"), whose media is still to be downloaded, oldest first. */
    public ArrayList<QueueItem> getDownloadQueue() {
        ArrayList<QueueItem> queue = new ArrayList<>();
        try (Cursor cursor = database.query("campaigns", new String[]{"data"}, "status = ?", new String[]{"0"}, null, null, "row_id")) {
            while (cursor.moveToNext()) {
                queue.add(new QueueItem(cursor.getString(0)));
            }
        }
        return queue;
    }

    /** Marks the campaign's media as downloaded (status "1"). */
    public void removeFromQueue(String campaignId) {
        ContentValues values = new ContentValues();
        values.put("status", "1");
        database.update("campaigns", values, "campaign_id = ?", new String[]{campaignId});
    }

    /** Keeps the downloaded file's path; a campaign with no end time ends when the file expires. */
    public void saveDownloadedFile(String campaignId, long expiryTime, String filePath, String type) {
        ContentValues values = new ContentValues();
        values.put("file_path", filePath);
        database.update("campaigns", values, "campaign_id = ?", new String[]{campaignId});
        if (expiryTime > 0) {
            values = new ContentValues();
            values.put("end_time", expiryTime);
            database.update("campaigns", values, "campaign_id = ? AND (end_time IS NULL OR end_time = 0)", new String[]{campaignId});
        }
    }
}
