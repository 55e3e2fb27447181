// Stand-in for the marketing SDK core's global resources (not served): the main-thread handler the bundled
// SDK sources post UI work to.
package com.moengage.core.internal.global

import android.os.Handler
import android.os.Looper

object GlobalResources {
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
}
