/*
 * Stores screen images in a SQLite table, passing every column value through the encrypt helpers
 * before writing and the decrypt helpers after reading. toContentValues and fromCursor are the two
 * conversion points, and the public methods either use them or find rows by encrypting the search
 * key and comparing it with the stored text. Because rows are matched on encrypted text, a lookup
 * finds a row only if encrypting the same value gives the same text as when it was stored. Every
 * write runs inside database.transaction, so an exception thrown inside the block rolls back that
 * method's changes. The createTable string in the companion defines the schema that all of these
 * methods depend on.
 */
package com.zalbetia.dxa.data.dao.impl

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.core.database.sqlite.transaction
import com.zalbetia.dxa.common.entity.Image
import com.zalbetia.dxa.data.crypto.encryptor.Encryptor
import com.zalbetia.dxa.data.dao.ImageDao

internal class ImageDaoSqlite(
    override val database: SQLiteDatabase,
    override val encryptor: Encryptor,
    override val dbKey: String
) : ImageDao {

    override suspend fun save(screenId: Long, image: Image) {
        // Because name is the primary key, insertOrThrow raises an SQLException on a duplicate
        // name instead of replacing the existing row, and the transaction is rolled back.
        database.transaction { insertOrThrow(TABLE_NAME, null, image.toContentValues().apply { put(SCREEN_ID_COLUMN_NAME, encryptLong(screenId)) }) }
    }

    override suspend fun getByScreenId(screenId: Long): List<Image> {
        // No orderBy is passed, so the list follows SQLite's row order; sorting on the stored
        // timestamps would compare encrypted text, not numbers.
        return database.query(TABLE_NAME, null, "$SCREEN_ID_COLUMN_NAME = ?", arrayOf(encryptLong(screenId)), null, null, null).use {
            mutableListOf<Image>().apply {
                while (it.moveToNext()) add(fromCursor(it))
            }
        }
    }

    override suspend fun removeAllByName(names: List<String>) {
        database.transaction {
            val encryptedNames = names.map { encryptString(it) }
            // There is one placeholder per name, so three names give IN (?,?,?), and each
            // encrypted name is bound as a parameter.
            val placeholders = encryptedNames.joinToString(",") { "?" }
            delete(TABLE_NAME, "$NAME_COLUMN_NAME IN ($placeholders)", encryptedNames.toTypedArray())
        }
    }

    override suspend fun updateLastEndTimeStampByScreenId(screenId: Long, endTimestamp: Long) {
        database.transaction {
            // The content values hold only the end timestamp column, so every other column of the
            // chosen row stays as it was.
            ContentValues().apply { put(END_TIMESTAMP_COLUMN_NAME, encryptLong(endTimestamp)) }.let { contentValues ->
                // Only the most recent image of the screen gets the new end timestamp. The start
                // timestamps are stored encrypted, so the rows are compared by their decrypted values.
                query(TABLE_NAME, null, "$SCREEN_ID_COLUMN_NAME = ?", arrayOf(encryptLong(screenId)), null, null, null).use { cursor ->
                    var lastStart = Long.MIN_VALUE
                    // This stays -1 when the screen has no rows; moveToPosition(-1) then returns
                    // false and nothing is updated.
                    var lastPosition = -1
                    while (cursor.moveToNext()) {
                        val start = decryptLong(cursor.getString(cursor.getColumnIndex(START_TIMESTAMP_COLUMN_NAME)))
                        // The strict comparison keeps the first row seen on a tie, so starts of
                        // 100, 250 and 250 select position 1.
                        if (start > lastStart) {
                            lastStart = start
                            lastPosition = cursor.position
                        }
                    }
                    if (cursor.moveToPosition(lastPosition)) {
                        val nameColumnIndex = cursor.getColumnIndex(NAME_COLUMN_NAME)
                        // The row is matched by its name, which is the primary key, so at most one
                        // row is updated even if other rows share the screen id.
                        if (nameColumnIndex != -1) update(
                            TABLE_NAME, contentValues, "$NAME_COLUMN_NAME = ?", arrayOf(
                                cursor.getString(nameColumnIndex)
                            )
                        )
                    }
                }
            }

        }
    }

    /**
     * Columns are looked up by name, so their order in the cursor does not matter; the screen id
     * column is never read back into the Image.
     */
    override fun fromCursor(cursor: Cursor?): Image =
        cursor?.let {
            Image(
                name = decryptString(it.getString(it.getColumnIndex(NAME_COLUMN_NAME))),
                index = decryptInteger(it.getString(it.getColumnIndex(INDEX_COLUMN_NAME))),
                width = decryptInteger(it.getString(it.getColumnIndex(WIDTH_COLUMN_NAME))),
                height = decryptInteger(it.getString(it.getColumnIndex(HEIGHT_COLUMN_NAME))),
                path = decryptString(it.getString(it.getColumnIndex(PATH_COLUMN_NAME))),
                timestamp = decryptLong(it.getString(it.getColumnIndex(START_TIMESTAMP_COLUMN_NAME))),
                endTimestamp = decryptLong(it.getString(it.getColumnIndex(END_TIMESTAMP_COLUMN_NAME))),
            )
        } ?: throw IllegalArgumentException("ImageDaoSqlite::fromCursor Cursor is null")

    /**
     * The screen id is not set here; save adds it, so this mapping alone does not link an image to
     * a screen.
     */
    override fun Image.toContentValues(): ContentValues = ContentValues().apply {
        put(NAME_COLUMN_NAME, encryptString(this@toContentValues.name))
        put(PATH_COLUMN_NAME, encryptString(this@toContentValues.path))
        put(INDEX_COLUMN_NAME, encryptInteger(this@toContentValues.index))
        put(WIDTH_COLUMN_NAME, encryptInteger(this@toContentValues.width))
        put(HEIGHT_COLUMN_NAME, encryptInteger(this@toContentValues.height))
        put(START_TIMESTAMP_COLUMN_NAME, encryptLong(this@toContentValues.timestamp))
        put(END_TIMESTAMP_COLUMN_NAME, encryptLong(this@toContentValues.endTimestamp))
    }

    companion object {
        /**
         * isDebug chooses between the readable and the short table and column names; because it is
         * false, the short names are used everywhere, including in createTable.
         */
        private val isDebug = false
        val TABLE_NAME = if (isDebug) "IMAGE" else "IM"
        val NAME_COLUMN_NAME = if (isDebug) "NAME" else "IM1"
        val INDEX_COLUMN_NAME = if (isDebug) "iINDEX" else "IM2"
        val WIDTH_COLUMN_NAME = if (isDebug) "WIDTH" else "IM3"
        val HEIGHT_COLUMN_NAME = if (isDebug) "HEIGHT" else "IM4"
        val START_TIMESTAMP_COLUMN_NAME = if (isDebug) "START_TIMESTAMP" else "IM5"
        val PATH_COLUMN_NAME = if (isDebug) "PATH" else "IM6"
        val END_TIMESTAMP_COLUMN_NAME = if (isDebug) "END_TIMESTAMP" else "IM7"
        val SCREEN_ID_COLUMN_NAME = if (isDebug) "SCREEN_ID" else "IM8"

        /**
         * Every column is TEXT because each value, numbers included, is stored as the string the
         * encrypt helpers produce; IF NOT EXISTS lets this statement run again without error.
         */
        val createTable = """
            CREATE TABLE IF NOT EXISTS $TABLE_NAME (
                $NAME_COLUMN_NAME TEXT PRIMARY KEY,
                $INDEX_COLUMN_NAME TEXT,
                $WIDTH_COLUMN_NAME TEXT,
                $HEIGHT_COLUMN_NAME TEXT,
                $START_TIMESTAMP_COLUMN_NAME TEXT,
                $PATH_COLUMN_NAME TEXT,
                $END_TIMESTAMP_COLUMN_NAME TEXT,
                $SCREEN_ID_COLUMN_NAME TEXT
            )
        """.trimIndent()
    }
}
