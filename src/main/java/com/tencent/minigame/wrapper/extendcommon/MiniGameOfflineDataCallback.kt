/*
 * Outcome callbacks for extractWxaOfflineData: new version, already current, no data, or failure.
 */
package com.tencent.minigame.wrapper.extendcommon

interface MiniGameOfflineDataCallback {
    fun onSuccess(newVersion: Int)
    fun onNoUpdateNeeded(currentVersion: Int)
    fun onNoDataFound()
    fun onFailure(error: String)
}
