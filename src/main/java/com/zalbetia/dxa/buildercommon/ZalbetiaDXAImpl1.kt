package com.zalbetia.dxa.buildercommon

import com.zalbetia.dxa.common.log.DXALogger

/**
 * Logs that the init method was called.
 */
internal suspend fun ZalbetiaDXAImpl.initLog() {
    // Written through the default logger on every call, with no deduplication.
    DXALogger.default.log("init method called.")
}
