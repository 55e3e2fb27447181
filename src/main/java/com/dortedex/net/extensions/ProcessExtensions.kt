package com.dortedex.net.extensions

import android.app.Application
import android.os.Build
import androidx.annotation.RequiresApi

object ProcessExtensions {
    /** The name of the process this code runs in (API 28+). */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.P)
    fun currentProcessName(): String = Application.getProcessName()
}
