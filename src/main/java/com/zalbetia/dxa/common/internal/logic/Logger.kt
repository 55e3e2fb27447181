/*
 * Logging contract in which the throwable defaults to null, so plain messages need only one
 * argument.
 */
package com.zalbetia.dxa.common.internal.logic

internal interface Logger {
    fun log(message: String, e: Throwable? = null)
}
