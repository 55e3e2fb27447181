/*
 * Stores and loads Screen records in a SQLite table where every column holds text from the encrypt
 * helpers: values are encrypted on write and decrypted on read. toContentValues turns a Screen
 * into a row for save, and fromCursor turns a row back into a Screen for the two lookup methods.
 * Lookups rebuild the parent/child tree in memory by adding matching screens to each parent's
 * children list, with -1 in the parent column meaning no parent. Each write runs in its own
 * transaction, which is committed only if the statement returns without throwing.
 */
package com.zalbetia.dxa.data.dao.impl

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.core.content.contentValuesOf
import com.zalbetia.dxa.common.enums.ScreenType
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.data.crypto.encryptor.Encryptor
import com.zalbetia.dxa.data.dao.ScreenDao

internal class ScreenDaoSqlite internal constructor(
    override val database: SQLiteDatabase,
    override val encryptor: Encryptor,
    override val dbKey: String
) : ScreenDao {
    /**
     * Reads the row the cursor currently points at, so the caller must have moved the cursor onto
     * a row first; a null cursor fails with IllegalArgumentException. ScreenType.valueOf also
     * throws if the decrypted type text is not an enum constant name.
     */
    override fun fromCursor(cursor: Cursor?): Screen =
        requireNotNull(cursor) {
            "ScreenDaoSqlite::fromCursor Cursor is null"
        }.run {
            Screen(
                id = decryptLong(getString(getColumnIndex(ID_COLUMN_NAME))),
                index = decryptInteger(getString(getColumnIndex(INDEX_COLUMN_NAME))),
                sessionId = decryptString(getString(getColumnIndex(SESSION_ID_COLUMN_NAME))),
                name = decryptString(getString(getColumnIndex(NAME_COLUMN_NAME))),
                type = ScreenType.valueOf(decryptString(getString(getColumnIndex(TYPE_COLUMN_NAME)))),
                parent = decryptLong(getString(getColumnIndex(PARENT_COLUMN_NAME))),
                wasParent = decryptBoolean(getString(getColumnIndex(WAS_PARENT_COLUMN_NAME))),
                postSamplingFlag = decryptInteger(getString(getColumnIndex(JSPSF_COLUMN_NAME))),
                orientation = decryptString(getString(getColumnIndex(ORIENTATION_COLUMN_NAME))),
                startTime = decryptLong(getString(getColumnIndex(START_TIME_COLUMN_NAME))),
                endTime = decryptLong(getString(getColumnIndex(END_TIME_COLUMN_NAME)) ?: "0")
            )
        }

    /**
     * Returns every screen of one session, with children lists filled in. The table is filtered by
     * encrypting the session id, so a match needs encryptString to give the same text it gave when
     * the row was saved.
     */
    override fun getAllBySessionId(sessionId: String): List<Screen> {
        val screenList = mutableListOf<Screen>().apply {
            database.query(
                TABLE_NAME,
                null,
                "$SESSION_ID_COLUMN_NAME = ?",
                arrayOf(encryptString(sessionId)),
                null,
                null,
                null
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    add(fromCursor(cursor))
                }
            }
        }
        // Attach each child screen to its parent screen from the same session
        screenList.forEach { screen ->
            if (screen.parent == null || screen.parent != -1L)
                // A screen is attached only when a screen with its parent id was loaded in this
                // session; otherwise it stays just a top-level list entry. Children stay in the
                // returned list too, so the list holds every screen once as its own entry.
                screenList.find { parent -> parent.id == screen.parent }?.children?.add(screen)
        }
        return screenList
    }

    /**
     * One query fetches the screen with this id and its direct children, that is the rows whose
     * parent column equals the same encrypted id.
     */
    override fun getById(id: Long): Screen? {
        val screenList = mutableListOf<Screen>().apply {
            encryptLong(id).let {
                database.query(
                    TABLE_NAME,
                    null,
                    "$ID_COLUMN_NAME = ? OR $PARENT_COLUMN_NAME = ?",
                    arrayOf(it, it),
                    null,
                    null,
                    null
                )
            }.use { cursor ->
                while (cursor.moveToNext()) {
                    add(fromCursor(cursor))
                }
            }

        }
        // For example, with id 5 and rows 5, 7 (parent 5) and 9 (parent 5), screen 5 is returned
        // with children 7 and 9.
        val parentScreen = screenList.find { it.id == id }
        screenList.forEach { screen ->
            if (screen.id != id && (screen.parent == null || screen.parent != -1L)) {
                parentScreen?.children?.add(screen)
            }
        }
        // Null when no row has this id, even if rows naming it as parent were found.
        return parentScreen
    }

    /**
     * Deletes only the row with this id; rows that name it as parent are left in place.
     */
    override suspend fun remove(id: Long): Unit = database.run {
        try {
            beginTransaction()
            delete(TABLE_NAME, "$ID_COLUMN_NAME = ?", arrayOf(encryptLong(id)))
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    override fun save(screen: Screen): Unit = database.run {
        try {
            beginTransaction()
            // insertOrThrow throws on a constraint failure, such as a second row with the same
            // encrypted primary key. setTransactionSuccessful is then skipped, so endTransaction
            // rolls the insert back.
            insertOrThrow(TABLE_NAME, null, screen.toContentValues())
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    override fun Screen.toContentValues(): ContentValues = ContentValues().apply {
        put(ID_COLUMN_NAME, encryptLong(id))
        put(SESSION_ID_COLUMN_NAME, encryptString(sessionId))
        put(INDEX_COLUMN_NAME, encryptInteger(index))
        put(NAME_COLUMN_NAME, encryptString(name))
        put(TYPE_COLUMN_NAME, encryptString(type.name))
        // A null parent is stored as -1, which both lookups read as having no parent.
        put(PARENT_COLUMN_NAME, encryptLong(parent ?: -1))
        put(WAS_PARENT_COLUMN_NAME, encryptBoolean(wasParent))
        // A null flag is stored as 0, the same default updateJspsfById uses.
        put(JSPSF_COLUMN_NAME, encryptInteger(postSamplingFlag ?: 0))
        put(ORIENTATION_COLUMN_NAME, encryptString(orientation))
        put(START_TIME_COLUMN_NAME, encryptLong(startTime))
        put(END_TIME_COLUMN_NAME, encryptLong(endTime ?: 0))
    }

    /**
     * Overwrites only the end time column of the matching row; if no row has this id, nothing
     * changes and no error is raised.
     */
    override suspend fun updateEndTimeById(id: Long, endTime: Long): Unit = database.run {
        try {
            beginTransaction()
            update(TABLE_NAME, contentValuesOf(END_TIME_COLUMN_NAME to encryptLong(endTime)),
                "$ID_COLUMN_NAME = ?", arrayOf(encryptLong(id)))
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    override suspend fun updateJspsfById(id: Long, jspsf: Int?): Unit = database.run {
        try {
            beginTransaction()
            update(TABLE_NAME, contentValuesOf(JSPSF_COLUMN_NAME to encryptInteger(jspsf ?: 0)),
                "$ID_COLUMN_NAME = ?", arrayOf(encryptLong(id)))
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    internal companion object {
        /**
         * Both settings give the same schema shape; only the table and column names differ, so
         * rows written under one setting are not found under the other.
         */
        private val isDebug = false // switches between readable and short table and column names

        private val TABLE_NAME = if (isDebug) "SCREEN" else "SC"
        private val ID_COLUMN_NAME = if (isDebug) "ID" else "SC1"
        private val SESSION_ID_COLUMN_NAME = if (isDebug) "SESSION_ID" else "SC2"
        private val NAME_COLUMN_NAME = if (isDebug) "NAME" else "SC3"
        private val INDEX_COLUMN_NAME = if (isDebug) "sINDEX" else "SC4"
        private val PARENT_COLUMN_NAME = if (isDebug) "PARENT" else "SC5"
        private val TYPE_COLUMN_NAME = if (isDebug) "TYPE" else "SC6"
        private val WAS_PARENT_COLUMN_NAME = if (isDebug) "WAS_PARENT" else "SC7"
        private val ORIENTATION_COLUMN_NAME = if (isDebug) "ORIENTATION" else "SC8"
        private val START_TIME_COLUMN_NAME = if (isDebug) "START_TIME" else "SC9"
        private val END_TIME_COLUMN_NAME = if (isDebug) "END_TIME" else "SC10"
        private val JSPSF_COLUMN_NAME = if (isDebug) "JSPSF" else "SC11"

        /**
         * Every column is TEXT because each value, numbers and booleans included, is stored as
         * encrypted text.
         */
        val createTable: String = """
            CREATE TABLE IF NOT EXISTS $TABLE_NAME (
                $ID_COLUMN_NAME TEXT PRIMARY KEY,
                $SESSION_ID_COLUMN_NAME TEXT,
                $NAME_COLUMN_NAME TEXT,
                $INDEX_COLUMN_NAME TEXT,
                $PARENT_COLUMN_NAME TEXT,
                $TYPE_COLUMN_NAME TEXT,
                $WAS_PARENT_COLUMN_NAME TEXT,
                $ORIENTATION_COLUMN_NAME TEXT,
                $START_TIME_COLUMN_NAME TEXT,
                $END_TIME_COLUMN_NAME TEXT,
                $JSPSF_COLUMN_NAME TEXT
            )
        """.trimIndent()
    }
}
