package com.tencent.minigame.wrapper.extendcommon

/**
 * As a data class, results with equal id, code and msg compare equal.
 */
data class LaunchGameResult(
    val gameAppId: String, // 游戏的 appId
    val code: Int,         // 结果代码
    val msg: String?       // 结果信息
)
