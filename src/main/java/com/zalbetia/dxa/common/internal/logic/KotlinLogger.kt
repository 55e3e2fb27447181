/*
 * Writes to Android's log under one tag: info level for plain messages, and error level plus the
 * stack trace when a throwable is given.
 */
package com.zalbetia.dxa.common.internal.logic

import android.util.Log

internal class KotlinLogger(private val logTag: String = "ZalbetiaDxa"): Logger {
    override fun log(message: String, e: Throwable?) {
        if(e != null) {
            Log.println(Log.ERROR, logTag, message)
            Log.println(Log.ERROR, logTag, Log.getStackTraceString(e))
        } else {
            Log.println(Log.INFO, logTag, message)
        }
    }
}
