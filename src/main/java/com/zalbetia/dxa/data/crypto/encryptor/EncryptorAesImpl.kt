/*
 * Encrypts and decrypts byte arrays with AES-GCM, deriving the key from a string. The random IV
 * travels at the front of the output, so decrypt needs only the same key string.
 */
package com.zalbetia.dxa.data.crypto.encryptor

import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/** AES-GCM with a 256-bit key hashed from the key string; the output is the 12-byte IV followed by the ciphertext. */
class EncryptorAesImpl : Encryptor {
    private val random = SecureRandom()

    /**
     * Hashing turns a key string of any length, encoded as UTF-8, into exactly 32 bytes.
     */
    private fun secretKey(key: String) =
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.toByteArray()), "AES")

    override fun encrypt(data: ByteArray, key: String): ByteArray {
        val iv = ByteArray(IV_SIZE).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), GCMParameterSpec(TAG_BITS, iv))
        // A fresh IV is drawn on each call; output length is 12 + data.size + 16, since GCM
        // appends a 128-bit tag.
        return iv + cipher.doFinal(data)
    }

    override fun decrypt(data: ByteArray, key: String): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The first 12 bytes are read back as the IV. Input shorter than that, a wrong key or
        // altered bytes make init or doFinal throw.
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), GCMParameterSpec(TAG_BITS, data, 0, IV_SIZE))
        return cipher.doFinal(data, IV_SIZE, data.size - IV_SIZE)
    }

    private companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_SIZE = 12
        const val TAG_BITS = 128
    }
}
