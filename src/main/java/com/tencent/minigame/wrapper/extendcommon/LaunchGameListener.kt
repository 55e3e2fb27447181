/*
 * Receives the outcome of launchGame as a LaunchGameResult.
 */
package com.tencent.minigame.wrapper.extendcommon

interface LaunchGameListener {

    fun onLaunchResult(result: LaunchGameResult)
}
