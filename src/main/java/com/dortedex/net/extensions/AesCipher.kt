package com.dortedex.net.extensions

import android.util.Base64
import com.dortedex.net.helper.CryptoTool
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** The app's AES cipher (as CryptoTool makes it) with the key and cipher parts a caller gives. */
object AesCipher {

    /** URL-safe Base64 of [value] ciphered with [key]; empty when the parts make no cipher. */
    fun encrypt(value: String, key: String, algorithm: String, mode: String, padding: String): String = try {
        val secretKey = SecretKeySpec(CryptoTool.padMessage(key, 24, "\u0000")!!.toByteArray(Charsets.UTF_8), algorithm)
        val cipher = Cipher.getInstance("$algorithm/$mode/$padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val bytes = cipher.doFinal(CryptoTool.padMessage(value, 8, "\u0000")!!.toByteArray(Charsets.UTF_8))
        Base64.encodeToString(bytes, Base64.DEFAULT).replace("+", "-").replace("/", "_")
    } catch (e: Exception) {
        ""
    }

    /** Deciphers a value ciphered with the salt key (CryptoTool.decryptWithSalt). */
    fun decrypt(value: String): String = CryptoTool.decryptWithSalt(value).orEmpty()
}
