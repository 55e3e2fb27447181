/*
 * Loads native-lib on construction and routes cipher work to AesCipher. Encryption passes salt,
 * algorithm, mode and padding strings read from native functions, while decryption passes only the
 * value.
 */
package com.dortedex.net.nativelib

import com.dortedex.net.extensions.AesCipher

class NativeLibImpl : NativeLib {

    init {
        System.loadLibrary("native-lib")
    }

    private external fun getSaltKey(): String
    private external fun getAlgorithmKey(): String
    private external fun getModeKey(): String
    private external fun getPaddingKey(): String

    override fun cipher(encrypt: Boolean, value: String): String {
        return if (encrypt) {
            AesCipher.encrypt(value, getSaltKey(), getAlgorithmKey(), getModeKey(), getPaddingKey())
        } else {
            AesCipher.decrypt(value)
        }
    }

    /**
     * isRequest does not affect the result of this method or of getKey.
     */
    override fun decrypt(isRequest: Boolean, data: String): String = cipher(false, data)

    override fun getKey(isRequest: Boolean, data: String): String = getSaltKey()
}
