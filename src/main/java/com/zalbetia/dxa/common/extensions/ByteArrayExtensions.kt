/*
 * Renders bytes as uppercase hex, two digits each, e.g. [10, -1] gives 0AFF.
 */
package com.zalbetia.dxa.common.extensions

fun ByteArray.toHex(): String =
    joinToString("") { byte -> "%02x".format(byte).uppercase() }
