/*
 * Defines an encryption contract in which implementors supply only byte-level encrypt and decrypt.
 * Default methods turn strings, dates, numbers, booleans and string lists into text, encrypt its
 * UTF-8 bytes and Base64-encode the result. Each decrypt default reverses that path:
 * Base64-decode, decrypt, build a UTF-8 string, then parse it. The stored text carries no type, so
 * a value must be read back with the same key and the matching typed method.
 */
package com.zalbetia.dxa.data.crypto.encryptor

import android.util.Base64
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Date
import javax.crypto.NoSuchPaddingException

/**
 * Enables API consumers to encrypt/decrypt information.
 */
interface Encryptor {

    fun encryptString(data: String, key: String): String {
        return encrypt(data.toByteArray(), key).toBase64String()
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decryptString(data: String, key: String): String {
        return String(decrypt(data.base64ToByteArray(), key))
    }

    /**
     * Stored through encryptLong as milliseconds since the epoch, so decryptDate and decryptLong
     * accept the same text.
     */
    fun encryptDate(data: Date, key: String): String {
        return encryptLong(data.time, key)
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decryptDate(data: String, key: String): Date {
        return Date(decryptLong(data, key))
    }

    fun encryptInteger(value: Int, key: String): String {
        return encrypt(value.toString().toByteArray(), key).toBase64String()
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * Throws NumberFormatException if the decrypted text is not a decimal Int, for example text
     * written by encryptLong with a value beyond Int range.
     */
    fun decryptInteger(data: String, key: String): Int {
        return String(decrypt(data.base64ToByteArray(), key)).toInt()
    }

    fun encryptLong(value: Long, key: String): String {
        return encrypt(value.toString().toByteArray(), key).toBase64String()
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decryptLong(data: String, key: String): Long {
        return String(decrypt(data.base64ToByteArray(), key)).toLong()
    }

    /**
     * True is stored as the text "1" and false as "0"; decryptBoolean treats any nonzero integer
     * as true.
     */
    fun encryptBoolean(value: Boolean, key: String): String {
        val ret = if (value) 1 else 0
        return encrypt(ret.toString().toByteArray(), key).toBase64String()
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decryptBoolean(data: String, key: String): Boolean {
        val ret = String(decrypt(data.base64ToByteArray(), key)).toInt()
        return ret != 0
    }

    /**
     * Elements are joined with commas, so an element containing a comma comes back as separate
     * elements. An empty list and a list holding one empty string both encrypt the empty text.
     */
    fun encryptStringList(data: List<String>, key: String): String {
        return encrypt(data.joinToString(",").toByteArray(), key).toBase64String()
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decryptStringList(data: String, key: String): List<String> {
        val list = String(decrypt(data.base64ToByteArray(), key))
        // Empty text maps to an empty list because split would otherwise return a list holding one
        // empty string.
        return if (list.isEmpty()) {
            listOf()
        } else {
            list.split(",")
        }
    }

    /**
     * Every typed helper above funnels into this method and decrypt, passing the caller's key
     * through unchanged.
     */
    fun encrypt(data: ByteArray, key: String): ByteArray

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decrypt(data: ByteArray, key: String): ByteArray

    /**
     * Both helpers use the same Base64 flag, so text produced here decodes with base64ToByteArray.
     */
    private fun ByteArray.toBase64String(): String {
        return Base64.encodeToString(this, Base64.NO_PADDING)
    }

    private fun String.base64ToByteArray(): ByteArray {
        return Base64.decode(this, Base64.NO_PADDING)
    }
}
