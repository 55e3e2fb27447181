package com.dortedex.net.nativelib

/**
 * Ciphers a value with the key parts that native-lib supplies; NativeLibImpl is the implementation
 * the object graph provides.
 */
interface NativeLib {
    fun cipher(encrypt: Boolean, value: String): String
}
