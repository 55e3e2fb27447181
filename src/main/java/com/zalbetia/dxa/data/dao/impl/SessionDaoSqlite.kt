/*
 * Stores Session records in one SQLite table, encrypting each field on write and decrypting it on
 * read through fromCursor. Every read and write runs inside a transaction on the shared database
 * that is ended in a finally block. The companion's createTable statement must have run on the
 * database before any of these calls.
 */
package com.zalbetia.dxa.data.dao.impl

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.zalbetia.dxa.common.internal.models.Session
import com.zalbetia.dxa.data.crypto.encryptor.Encryptor
import com.zalbetia.dxa.data.dao.SessionDao

internal class SessionDaoSqlite(
    override val database: SQLiteDatabase,
    override val encryptor: Encryptor,
    override val dbKey: String
) : SessionDao {

    /**
     * Rebuilds one Session from the cursor's current row, decrypting the id and lead id as strings
     * and the start time as a date; a null cursor fails with IllegalArgumentException before any
     * column is read.
     */
    override fun fromCursor(cursor: Cursor?): Session {
        requireNotNull(cursor) { "SessionDaoSqlite::fromCursor Cursor is null" }
        val id = cursor.getString(cursor.getColumnIndex(ID_COLUMN_NAME)).run { decryptString(this) }
        val leadId = cursor.getString(cursor.getColumnIndex(LEAD_ID_COLUMN_NAME)).run { decryptString(this) }
        val startTime = cursor.getString(cursor.getColumnIndex(START_TIME_COLUMN_NAME)).run { decryptDate(this) }
        return Session(id, leadId, startTime)
    }

    /**
     * Reads every row into a list, so an empty table yields an empty list; use closes the cursor
     * before the transaction is marked successful.
     */
    override fun getAll(): List<Session> {
        try {
            database.beginTransaction()
            val cursor = database.query(TABLE_NAME, null, null, null, null, null, null)

            val sessions = cursor.use {
                val records = mutableListOf<Session>()
                while (it.moveToNext()) {
                    records.add(fromCursor(it))
                }
                records
            }
            database.setTransactionSuccessful()
            return sessions
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Returns the lead id of the first row the query yields, or an empty string when the table has
     * no rows.
     */
    override fun getLeadId(): String {
        try {
            database.beginTransaction()
            val cursor = database.query(TABLE_NAME, null, null, null, null, null, null)
            return cursor.use {
                if (it.moveToNext()) {
                    fromCursor(it).leadId
                } else ""
            }
        } finally {
            database.endTransaction()
        }
    }

    /**
     * The match is against the encrypted form of id, so a row is removed only if its stored value
     * equals what encryptString(id) produces.
     */
    override suspend fun removeById(id: String) {
        try {
            database.beginTransaction()
            database.delete(TABLE_NAME, "$ID_COLUMN_NAME = ?", arrayOf(encryptString(id)))
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override suspend fun saveSession(session: Session) {
        try {
            database.beginTransaction()
            // A duplicate id throws here, skipping setTransactionSuccessful, so endTransaction
            // rolls the insert back and the exception reaches the caller.
            database.insertOrThrow(TABLE_NAME, null, session.toContentValues())
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun Session.toContentValues() = ContentValues().apply {
        put(ID_COLUMN_NAME, encryptString(sessionId))
        put(LEAD_ID_COLUMN_NAME, encryptString(leadId))
        put(START_TIME_COLUMN_NAME, encryptDate(startDate))
    }

    companion object {
        private val isDebug = false

        private val TABLE_NAME = if (isDebug) "SESSION" else "SE"

        private val ID_COLUMN_NAME = if (isDebug) "ID" else "SE1"
        private val LEAD_ID_COLUMN_NAME = if (isDebug) "LEAD_ID" else "SE2"
        private val START_TIME_COLUMN_NAME = if (isDebug) "START_TIME" else "SE3"

        val createTable = """
            CREATE TABLE $TABLE_NAME (
                $ID_COLUMN_NAME TEXT PRIMARY KEY,
                $LEAD_ID_COLUMN_NAME TEXT,
                $START_TIME_COLUMN_NAME TEXT
            )
        """.trimIndent()
    }
}
