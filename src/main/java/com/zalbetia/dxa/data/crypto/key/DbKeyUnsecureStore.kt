package com.zalbetia.dxa.data.crypto.key

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.security.SecureRandom

/**
 * Encryption key store.
 */
class DbKeyUnsecureStore(private val context: Context) {

    companion object {
        private const val PREFERENCES_NAME = "dxa_ns_prefs"
        private const val KEY_PREFERENCE_NAME = "nsk"
    }

    private val sharedPrefs: SharedPreferences by lazy { context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE) }
    private var key: String? = null

    /**
     * Builds or retrieves the key.
     * Note: It reads the key from SharedPreferences if it is already present and if not it generates and saves it.
     *
     * @return the key as the string form of its bytes.
     */
    fun get(): String {
        if (key != null) return key!!

        var rawKey = getStringFromPrefs()
        return if (rawKey.isEmpty()) {
            val key = generateKey()
            val keyAsString = encodeToString(key)

            saveStringToPrefs(keyAsString)
            decodeFromString(keyAsString).contentToString().also { this.key = it }
        } else {
            decodeFromString(rawKey).contentToString().also { key = it }
        }
    }

    fun remove() {
        sharedPrefs.edit().remove(KEY_PREFERENCE_NAME).apply()
        key = null
    }

    /**
     * Generates a secure key.
     */
    private fun generateKey(): ByteArray {
        // 512 bits
        val key = ByteArray(64)

        val secureRandom = SecureRandom()
        secureRandom.nextBytes(key)
        return key
    }

    /**
     * Encodes the key to base64 String.
     */
    private fun encodeToString(key: ByteArray): String {
        return Base64.encodeToString(key, Base64.DEFAULT)
    }

    /**
     * Decodes the key from base64 string to ByteArray.
     */
    private fun decodeFromString(key: String): ByteArray {
        return Base64.decode(key, Base64.DEFAULT)
    }

    /**
     * Saves the encoded key to SharedPreferences.
     */
    private fun saveStringToPrefs(key: String) {
        sharedPrefs.edit().putString(KEY_PREFERENCE_NAME, key).apply()
    }

    /**
     * Fetches the encoded key from SharedPreferences.
     */
    private fun getStringFromPrefs(): String {
        return sharedPrefs.getString(KEY_PREFERENCE_NAME, "")!!
    }

    private fun ByteArray.hex(): String {
        val result = StringBuilder()
        for (byte in this) {
            result.append(String.format("%02x", byte))
        }
        return result.toString()
    }
}
