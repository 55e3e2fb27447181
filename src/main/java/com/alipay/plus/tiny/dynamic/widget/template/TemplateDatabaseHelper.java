/*
 * Stores render templates in an SQLite table keyed by code and version, and reads them back as
 * Template objects. Both insert methods go through insertRecord with replace-on-conflict, so a
 * template whose code and version already exist overwrites the old row instead of failing. Queries
 * build Templates from cursor rows by column name. Each public method catches Throwable, logs it
 * and returns false, null or the list gathered so far, so callers see failures only through those
 * values. One writable database handle is opened on first use and kept.
 */
package com.alipay.plus.tiny.dynamic.widget.template;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.plus.tiny.dynamic.widget.api.data.Template;

import java.util.ArrayList;
import java.util.List;

public class TemplateDatabaseHelper extends SQLiteOpenHelper {
    public static final String TAG = "LocalDatabaseHelper";

    private static final String DB_NAME = "render_template.db";

    private static final String TABLE_NAME = "template";

    private static final String COLUMN_CODE = "code";

    private static final String COLUMN_VERSION = "version";

    private static final String COLUMN_CONTENT = "content";

    private static final String COLUMN_ENGINE_NAME = "engine_name";

    private static final String COLUMN_ENGINE_VERSION = "engine_version";

    /**
     * The composite key (code, version) is what CONFLICT_REPLACE matches on, so several versions
     * of one code can be stored side by side.
     */
    private static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
            "(" + COLUMN_CODE + " TEXT," +
            COLUMN_VERSION + " TEXT," +
            COLUMN_ENGINE_NAME + " TEXT," +
            COLUMN_ENGINE_VERSION + " TEXT," +
            COLUMN_CONTENT + " TEXT," +
            "PRIMARY " + "KEY" + "(" + COLUMN_CODE + "," + COLUMN_VERSION + ")" + ")";

    private static final String QUERY_SQL = "SELECT " + " * FROM " + TABLE_NAME;

    private SQLiteDatabase database;

    public TemplateDatabaseHelper(Context context, String dbName) {
        // An empty dbName gives render_template.db; otherwise the name is prefixed, e.g. "shop"
        // gives shop_render_template.db, so each named instance has its own file. The schema
        // version is 1.
        super(context, TextUtils.isEmpty(dbName) ? DB_NAME : dbName + "_" + DB_NAME, null, 1);
    }

    /**
     * A column missing from the cursor leaves that field at its default; if reading throws, null
     * is returned, and queryAll adds that null to its list as it is.
     */
    private Template generateFromCursor(Cursor cursor) {
        try {
            Template template = new Template();

            int codeIndex = cursor.getColumnIndex("code");
            if (codeIndex >= 0) {
                template.code = cursor.getString(codeIndex);
            }

            int versionIndex = cursor.getColumnIndex("version");
            if (versionIndex >= 0) {
                template.version = cursor.getString(versionIndex);
            }

            int engineNameIndex = cursor.getColumnIndex("engine_name");
            if (engineNameIndex >= 0) {
                template.engineName = cursor.getString(engineNameIndex);
            }

            int engineVersionIndex = cursor.getColumnIndex("engine_version");
            if (engineVersionIndex >= 0) {
                template.engineVersion = cursor.getString(engineVersionIndex);
            }

            int contentIndex = cursor.getColumnIndex("content");
            if (contentIndex >= 0) {
                template.content = cursor.getString(contentIndex);
            }

            return template;
        } catch (Throwable e) {
            Log.e(TAG, e.toString());
        }

        return null;
    }

    /**
     * The first call opens the writable database, which runs onCreate for a new file; later calls
     * reuse the same handle, and it is not closed here.
     */
    private SQLiteDatabase getDatabase() {
        if (database != null) {
            return database;
        }
        database = getWritableDatabase();
        return database;
    }

    private void insertRecord(SQLiteDatabase db, Template template) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_CODE, template.code);
        values.put(COLUMN_VERSION, template.version);
        values.put(COLUMN_CONTENT, template.content);
        values.put(COLUMN_ENGINE_NAME, template.engineName);
        values.put(COLUMN_ENGINE_VERSION, template.engineVersion);
        // Null fields are stored as SQL NULL; an existing row with the same code and version is
        // deleted and replaced by this one.
        db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean insert(List<Template> templateInfoList) {
        if (templateInfoList == null || templateInfoList.isEmpty()) {
            return false;
        }

        SQLiteDatabase db = null;

        try {
            db = getDatabase();
            // All rows go in one transaction: if any insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back the whole batch, so a list is written fully or
            // not at all.
            db.beginTransaction();

            for (int i = 0; i < templateInfoList.size(); i++) {
                Template template = templateInfoList.get(i);
                insertRecord(db, template);
            }

            db.setTransactionSuccessful();
        } catch (Throwable e) {
            Log.e(TAG, e.toString());
            // The finally block still runs after this return, ending and rolling back the
            // transaction.
            return false;
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }

        return true;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public Template query(String code, String version) {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(version)) {
            return null;
        }

        Cursor cursor = null;

        try {
            SQLiteDatabase db = getDatabase();
            // Code and version are bound as arguments, not concatenated into the SQL; only the
            // first row is read, and the primary key allows at most one.
            cursor = db.rawQuery(QUERY_SQL + " WHERE code = ? AND version = ?", new String[]{code, version});

            if (cursor.moveToFirst()) {
                return generateFromCursor(cursor);
            }
        } catch (Throwable e) {
            Log.e(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    public List<Template> queryAll() {
        List<Template> templateList = new ArrayList<Template>();

        Cursor cursor = null;

        try {
            SQLiteDatabase db = getDatabase();
            cursor = db.rawQuery(QUERY_SQL, null);

            // moveToFirst is false on an empty table, giving an empty list; if a later step
            // throws, the rows read before it are still returned.
            if (cursor.moveToFirst()) {
                do {
                    Template template = generateFromCursor(cursor);
                    templateList.add(template);
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            Log.e(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return templateList;
    }

    /**
     * Runs one query per condition; null conditions and misses are skipped, so the result may be
     * shorter than the input but keeps its order. A null list throws inside the try and yields an
     * empty list.
     */
    public List<Template> query(List<Condition> conditions) {
        List<Template> templateList = new ArrayList<Template>();

        try {
            for (int i = 0; i < conditions.size(); i++) {
                Condition condition = conditions.get(i);

                if (condition != null) {
                    Template template = query(condition.templateCode, condition.templateVersion);
                    if (template != null) {
                        templateList.add(template);
                    }
                }
            }

        } catch (Throwable e) {
            Log.e(TAG, e.toString());
        }

        return templateList;
    }

    /**
     * Writes a single row without a transaction; a failure is logged and returned as false.
     */
    public boolean insert(Template template) {
        if (template == null) {
            return false;
        }

        try {
            insertRecord(getDatabase(), template);
        } catch (Throwable e) {
            Log.e(TAG, e.toString());
            return false;
        }

        return true;
    }

    /**
     * A code and version pair that query(List) uses to look up one template.
     */
    public static final class Condition {

        public String templateCode;
        public String templateVersion;
    }
}
