/*
 * One entry returned by getMiniGameAppLaunchRecord.
 */
package com.tencent.minigame.wrapper.extendcommon

data class MiniGameLaunchRecord(
    val appId: String,              // 拉起过的游戏的 appId
    val lastLaunchTime: Long,       // 最后一次拉起的时间
    val versionType: MiniGameVersionType,
)
