package com.zalbetia.dxa.buildercommon

import com.zalbetia.dxa.common.log.DXALogger

@Suppress("ClassName")
private class `ZalbetiaDXAAllPlatformsImpl$1` {

    /**
     * Only logs the init call and has no other side effect.
     */
    suspend operator fun invoke() {
        DXALogger.default.log("init method called.")
    }
}
