package com.tencent.minigame.wrapper.extendcommon.report

import android.util.Log

/** Hands a built report list to the log; the app has no report endpoint of its own. */
object OfflineReportUtil {
    fun report(data: org.json.JSONObject) {
        Log.i("OfflineReportUtil", data.toString())
    }
}
