/*
 * An extension on ZalbetiaDXAAllPlatformsImpl that writes one line to the default logger noting
 * that init was called.
 */
package com.zalbetia.dxa.buildercommon

import com.zalbetia.dxa.common.log.DXALogger

internal suspend fun ZalbetiaDXAAllPlatformsImpl.initLog() {
    DXALogger.default.log("init method called.")
}
