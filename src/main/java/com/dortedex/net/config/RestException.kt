/*
 * IOException with a numeric code, -1 by default, and error_message.
 */
package com.dortedex.net.config

import java.io.IOException

class RestException(
    private val retryable: Boolean = false,
    private val code: Int = -1,
    private val error_message: String = ""
) : IOException(error_message) {
    fun getCode(): Int = code

    companion object
}
