/*
 * Filters screen names to letters and digits, and hashes strings to MD5 hex.
 */
package com.zalbetia.dxa.common.extensions

import java.security.MessageDigest

fun String.getValidScreenName(): String {
    with(StringBuilder()) {
        // E.g. "Home-Screen 2" becomes "HomeScreen2".
        for (s in this@getValidScreenName) {
            if (s.isLetterOrDigit()) {
                append(s)
            }
        }
        return toString()
    }
}

fun String.toMD5Hash(): String =
    MessageDigest.getInstance("MD5").digest(this.toByteArray())
        .joinToString("") { byte -> "%02x".format(byte).uppercase() }
