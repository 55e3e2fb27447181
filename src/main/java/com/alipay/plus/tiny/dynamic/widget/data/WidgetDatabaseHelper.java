/*
 * Stores widgets in a SQLite table that holds one row per widget id, with the language code,
 * request digest, template reference and JSON fields kept as text. Each instance name gets its own
 * database file. The connection is opened lazily and then kept open for later calls. Writes
 * replace any row with the same id, and reads rebuild widgets from cursors, returning null when a
 * row can't be read. Failures are logged and reported as false or null instead of being thrown,
 * and a failed delete also sends a monitor event.
 */
package com.alipay.plus.tiny.dynamic.widget.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.FoundationProvider;
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;

import java.util.ArrayList;
import java.util.List;

public class WidgetDatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "render_widget_data.db";
    private static final int DB_VERSION = 2;

    private static final String TABLE_NAME = "widget";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_PLACEHOLDER_DATA = "placeholderData";
    private static final String COLUMN_EXT_INFO = "extInfo";
    private static final String COLUMN_SPM_INFO = "spmInfo";
    private static final String COLUMN_LANGUAGE_CODE = "language";
    private static final String COLUMN_REQUEST_DIGEST = "requestDigest";
    private static final String COLUMN_TEMPLATE_CODE = "templateCode";
    private static final String COLUMN_TEMPLATE_VERSION = "templateVersion";

    /**
     * The primary key is id alone, so a widget stored for one language or digest replaces the row
     * kept for another.
     */
    private static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS widget(id TEXT PRIMARY KEY,placeholderData TEXT,extInfo TEXT,spmInfo TEXT,templateCode TEXT,templateVersion TEXT,language TEXT,requestDigest TEXT)";



    private static final String DROP_SQL = "DROP TABLE widget";
    private static final String DELETE_SQL = "DELETE FROM widget WHERE id = ?";

    private static final String QUERY_SQL = "SELECT * FROM widget";

    private SQLiteDatabase database;
    private String instanceName;

    public WidgetDatabaseHelper(Context context, String instanceName) {
        // A null or empty instance name uses the shared file name. Otherwise the name is prefixed,
        // so "main" gives "main_render_widget_data.db".
        super(context, TextUtils.isEmpty(instanceName) ? DB_NAME : (instanceName + "_" + DB_NAME), null, DB_VERSION);
        this.instanceName = instanceName;
    }

    /**
     * Any read error, including a missing column, is caught, and the row yields null.
     */
    private Widget generateFromCursor(Cursor cursor) {
        try {
            Widget model = new Widget();
            int columnIndex = cursor.getColumnIndex(COLUMN_ID);
            if (columnIndex < 0) {
                return null;
            } else {
                model.id = cursor.getString(columnIndex);
            }
            String placeholderData = cursor.getString(cursor.getColumnIndex(COLUMN_PLACEHOLDER_DATA));
            // An empty or null stored value is parsed as "{}", so the field becomes an empty
            // object instead of null.
            model.placeholderData = JSON.parseObject(TextUtils.isEmpty(placeholderData) ? "{}" : placeholderData);
            String spmInfo = cursor.getString(cursor.getColumnIndex(COLUMN_SPM_INFO));
            model.spmInfo = JSON.parseObject(TextUtils.isEmpty(spmInfo) ? "{}" : spmInfo);
            model.extInfo = cursor.getString(cursor.getColumnIndex(COLUMN_EXT_INFO));
            model.languageCode = cursor.getString(cursor.getColumnIndex(COLUMN_LANGUAGE_CODE));
            model.requestDigest = cursor.getString(cursor.getColumnIndex(COLUMN_REQUEST_DIGEST));
            model.templateCode = cursor.getString(cursor.getColumnIndex(COLUMN_TEMPLATE_CODE));
            model.templateVersion = cursor.getString(cursor.getColumnIndex(COLUMN_TEMPLATE_VERSION));
            return model;
        } catch (Throwable t) {
            Log.e("WidgetRender", t.toString());
            return null;
        }
    }

    /**
     * Opens the writable database once and reuses it for all later calls.
     */
    private SQLiteDatabase getDatabase() {
        if (database != null) {
            return database;
        }
        database = getWritableDatabase();
        return database;
    }

    private void insertRecord(SQLiteDatabase database, Widget widget) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_ID, widget.id);
        // Null JSON fields are stored as "{}", which generateFromCursor reads back as empty
        // objects.
        contentValues.put(COLUMN_PLACEHOLDER_DATA, widget.placeholderData == null ? "{}" : widget.placeholderData.toJSONString());
        contentValues.put(COLUMN_SPM_INFO, widget.spmInfo == null ? "{}" : widget.spmInfo.toJSONString());
        contentValues.put(COLUMN_EXT_INFO, widget.extInfo);
        contentValues.put(COLUMN_LANGUAGE_CODE, widget.languageCode);
        contentValues.put(COLUMN_TEMPLATE_CODE, widget.templateCode);
        contentValues.put(COLUMN_TEMPLATE_VERSION, widget.templateVersion);
        // A null digest is stored as "", matching the "" that queryByIdAndLanguage substitutes for
        // a null digest, so the row can still be found.
        contentValues.put(COLUMN_REQUEST_DIGEST, widget.requestDigest == null ? "" : widget.requestDigest);

        // With CONFLICT_REPLACE, an insert on an existing id overwrites that row instead of
        // failing.
        database.insertWithOnConflict(TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

    }

    private void monitorDeleteFailed() {
        monitorDeleteFailed(null);
    }

    private void monitorDeleteFailed(String postitionId) {
        JSONObject dimension = new JSONObject();
        dimension.put("runtimeEnv", "Android");
        dimension.put("sdkVersion", "1.8.2.20250415");
        if (postitionId != null) {
            dimension.put("positionId", postitionId);
        }
        FoundationProvider.getInstance(instanceName).getMonitorService().event("delete_failed", dimension);
    }

    /**
     * Deletes by id only. Since each id has one row, this removes the position's data whatever its
     * language or digest.
     */
    public boolean delete(String postitionId) {
        try {
            getDatabase().execSQL(DELETE_SQL, new String[]{postitionId});
            return true;
        } catch (Throwable t) {
            Log.e("WidgetRender", t.toString());
            monitorDeleteFailed(postitionId);
            return false;
        }
    }

    public boolean deleteAll() {
        try {
            getDatabase().delete(TABLE_NAME, null, null);
            return true;
        } catch (Throwable t) {
            Log.e("WidgetRender", t.toString());
            monitorDeleteFailed();
            return false;
        }
    }

    /**
     * An empty or null list returns false without opening the database.
     */
    public boolean insertOrUpdate(List<Widget> models) {
        if (models == null || models.isEmpty()) {
            return false;
        }
        try {
            SQLiteDatabase database = getDatabase();
            database.beginTransaction();
            try {
                for (int index = 0; index < models.size(); index++) {
                    Widget model = models.get(index);
                    insertRecord(database, model);
                }
                // If any insert throws, this is skipped and endTransaction rolls back the whole
                // batch, so the table never keeps a partial list.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return true;
        } catch (Throwable t) {
            Log.e("WidgetRender", t.toString());
            return false;
        }
    }

    /**
     * A single write runs without an explicit transaction.
     */
    public boolean insertOrUpdate(Widget widget) {
        if (widget == null) {
            return false;
        }
        try {
            SQLiteDatabase database = getDatabase();
            insertRecord(database, widget);
            return true;
        } catch (Throwable t) {
            Log.e("WidgetRender", t.toString());
            return false;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // On an upgrade the table is dropped and recreated, so cached rows are discarded and must
        // be fetched again.
        if(oldVersion != newVersion){
            db.execSQL(DROP_SQL);
            db.execSQL(CREATE_SQL);
        }

    }

    /**
     * All three values must match, with a null digest treated as "". The result is null when
     * nothing matches or the query fails, and the cursor is closed on every path.
     */
    public Widget queryByIdAndLanguage(String id, String languageCode,  String requestDigest) {
        Cursor cursor = null;
        try {
            cursor = getDatabase().rawQuery(QUERY_SQL + " WHERE id = ? AND language = ? AND requestDigest = ?",
                    new String[]{id, languageCode, requestDigest == null ? "" : requestDigest});
            if (cursor.moveToFirst()) {
                return generateFromCursor(cursor);
            }
        } catch (Throwable t) {
            Log.e("WidgetRender", t.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 查询所有数据
     */
    public List<Widget> queryAll() {
        Cursor cursor = null;
        List<Widget> models = new ArrayList<>();
        try {
            cursor = getDatabase().rawQuery(QUERY_SQL, null);
            if (cursor.moveToFirst()) {
                do {
                    Widget model = generateFromCursor(cursor);
                    // A row that fails to convert adds a null entry. If an error occurs partway
                    // through, the rows read so far are still returned.
                    models.add(model);
                } while (cursor.moveToNext());
            }
        } catch (Throwable t) {
            Log.e("WidgetRender", t.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }
}
