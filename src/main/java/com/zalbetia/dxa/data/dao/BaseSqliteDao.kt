/*
 * Declares a shared contract for SQLite DAOs that store field values as encrypted strings. Each
 * implementer supplies a database, an Encryptor and a key, turns an entity into ContentValues for
 * writing, and builds one back from a Cursor for reading. The default helpers pair each value type
 * with an encrypt function that returns a String and a decrypt function that takes one. Every
 * helper hands dbKey to the same encryptor, so both directions of a DAO use one key.
 */
package com.zalbetia.dxa.data.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.zalbetia.dxa.data.crypto.encryptor.Encryptor
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Date
import javax.crypto.NoSuchPaddingException

interface BaseSqliteDao<T> {

    /**
     * Connection that implementers query and write through; none of the default helpers here use
     * it.
     */
    val database: SQLiteDatabase
    val encryptor: Encryptor
    /**
     * Key passed on every encrypt and decrypt call below, so callers never pass a key themselves.
     */
    val dbKey: String

    /**
     * Written as an extension so implementers can call entity.toContentValues(); it is the
     * write-side counterpart of fromCursor.
     */
    fun T.toContentValues(): ContentValues

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun fromCursor(cursor: Cursor?): T

    fun encryptString(data: String): String =
        encryptor.encryptString(data, dbKey)

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decryptString(data: String): String =
        encryptor.decryptString(data, dbKey)

    fun encryptLong(value: Long): String =
        encryptor.encryptLong(value, dbKey)

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decryptLong(data: String): Long =
        encryptor.decryptLong(data, dbKey)

    fun encryptInteger(value: Int): String =
        encryptor.encryptInteger(value, dbKey)

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decryptInteger(data: String): Int =
        encryptor.decryptInteger(data, dbKey)

    fun encryptBoolean(value: Boolean): String =
        encryptor.encryptBoolean(value, dbKey)

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decryptBoolean(data: String): Boolean =
        encryptor.decryptBoolean(data, dbKey)

    /**
     * The whole list becomes one encrypted string, so it fits in a single column.
     */
    fun encryptStringList(data: List<String>): String =
        encryptor.encryptStringList(data, dbKey)

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decryptStringList(data: String): List<String> =
        encryptor.decryptStringList(data, dbKey)

    /**
     * A Date is stored the same way, as one encrypted string rather than a numeric column.
     */
    fun encryptDate(data: Date): String =
        encryptor.encryptDate(data, dbKey)

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decryptDate(data: String): Date =
        encryptor.decryptDate(data, dbKey)
}
