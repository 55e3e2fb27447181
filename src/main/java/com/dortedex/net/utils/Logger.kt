package com.dortedex.net.utils

import android.util.Log

/**
 * The app's debug log: a tag and a message per line, and caught exceptions with their stack trace.
 */
class Logger private constructor() {

    fun e(tag: String, message: String?) {
        Log.e(tag, message.orEmpty())
    }

    companion object {
        private const val TAG = "AxisNet"

        val instance: Logger by lazy { Logger() }

        @JvmStatic
        fun log(tag: String, message: String?) {
            Log.d(tag, message.orEmpty())
        }

        @JvmStatic
        fun logD(tag: String, message: String?) = log(tag, message)

        @JvmStatic
        fun trace(tag: String, message: String?) {
            Log.v(tag, message.orEmpty())
        }

        @JvmStatic
        fun logException(throwable: Throwable?) {
            Log.e(TAG, throwable?.message.orEmpty(), throwable)
        }

        @JvmStatic
        fun logError(throwable: Throwable?) = logException(throwable)
    }
}
