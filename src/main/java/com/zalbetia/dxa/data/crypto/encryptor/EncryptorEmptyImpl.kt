/*
 * Implements Encryptor as a pass-through that ignores the key: the byte methods return their input
 * array. Every typed method is overridden to write the value as plain decimal or comma-joined text
 * with no Base64 step. Its output is therefore not readable by an encrypting implementation, and
 * the reverse holds too.
 */
package com.zalbetia.dxa.data.crypto.encryptor

import java.util.Date

class EncryptorEmptyImpl : Encryptor {
    override fun encrypt(data: ByteArray, key: String): ByteArray {
        return data
    }

    override fun decrypt(data: ByteArray, key: String): ByteArray {
        return data
    }

    override fun encryptString(data: String, key: String): String {
        return data
    }

    override fun decryptString(data: String, key: String): String {
        return data
    }

    /**
     * Writes milliseconds since the epoch, so Date(0) becomes "0".
     */
    override fun encryptDate(data: Date, key: String): String {
        return data.time.toString()
    }

    override fun decryptDate(data: String, key: String): Date {
        return Date(data.toLong())
    }

    override fun encryptInteger(value: Int, key: String): String {
        return value.toString()
    }

    override fun decryptInteger(data: String, key: String): Int {
        return data.toInt()
    }

    override fun encryptLong(value: Long, key: String): String {
        return value.toString()
    }

    override fun decryptLong(data: String, key: String): Long {
        return data.toLong()
    }

    override fun encryptBoolean(value: Boolean, key: String): String {
        return if (value) "1" else "0"
    }

    /**
     * Any nonzero integer text reads as true; non-numeric text throws NumberFormatException.
     */
    override fun decryptBoolean(data: String, key: String): Boolean {
        return data.toInt() != 0
    }

    override fun encryptStringList(data: List<String>, key: String): String {
        return data.joinToString(",")
    }

    override fun decryptStringList(data: String, key: String): List<String> {
        return if (data.isEmpty()) {
            listOf()
        } else {
            data.split(",")
        }
    }
}
