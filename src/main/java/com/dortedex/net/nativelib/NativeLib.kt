package com.dortedex.net.nativelib

/**
 * Ciphers a value with the key parts that native-lib supplies; NativeLibImpl is the implementation
 * the object graph provides.
 */
interface NativeLib {
    fun cipher(encrypt: Boolean, value: String): String

    /** A response's data deciphered as the app's response cipher makes it. */
    fun decrypt(isRequest: Boolean, data: String): String
    fun decode(isRequest: Boolean, data: String): String = decrypt(isRequest, data)
    fun decryptData(isRequest: Boolean, data: String): String = decrypt(isRequest, data)
    fun processData(isRequest: Boolean, data: String): String = decrypt(isRequest, data)

    /** The key a response's [data] is ciphered with (handleApi's key). */
    fun getKey(isRequest: Boolean, data: String): String
}
