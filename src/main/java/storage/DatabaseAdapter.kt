/*
 * Wraps an SQLiteOpenHelper with query, insert, update and delete calls by table name. Reads use
 * the readable database and writes use the writable one, each fetched from the helper on every
 * call.
 */
package storage

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import app.core.db.QueryParams
import app.core.db.WhereClause

// Table access for the SDK's database; every filter value goes through selection arguments.
class DatabaseAdapter(private val databaseHelper: SQLiteOpenHelper) {

    /**
     * A limit of -1 means no LIMIT clause. The caller must close the returned cursor.
     */
    internal fun query(tableName: String, queryParams: QueryParams): Cursor? =
        databaseHelper.readableDatabase.query(
            tableName,
            queryParams.projection,
            queryParams.whereClause?.selection,
            queryParams.whereClause?.selectionArgs,
            queryParams.groupBy,
            queryParams.having,
            queryParams.orderBy,
            if (queryParams.limit != -1) queryParams.limit.toString() else null
        )

    fun insert(tableName: String, contentValues: ContentValues): Long =
        databaseHelper.writableDatabase.insert(tableName, null, contentValues)

    /**
     * A null whereClause updates every row. The result is the number of rows changed.
     */
    internal fun update(tableName: String, contentValues: ContentValues, whereClause: WhereClause?): Int =
        databaseHelper.writableDatabase.update(tableName, contentValues, whereClause?.selection, whereClause?.selectionArgs)

    /**
     * A null whereClause deletes every row. The result is the number of rows removed.
     */
    internal fun delete(tableName: String, whereClause: WhereClause?): Int =
        databaseHelper.writableDatabase.delete(tableName, whereClause?.selection, whereClause?.selectionArgs)
}
