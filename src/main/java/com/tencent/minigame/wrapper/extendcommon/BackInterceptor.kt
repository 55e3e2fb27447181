package com.tencent.minigame.wrapper.extendcommon

/**
 * Implemented by the app and set through MiniGameBuilder.miniGameBackInterceptor.
 */
interface BackInterceptor {
    /**
     * MiniGame SDK 内部页面的 Back 事件，拦截权在 APP 侧
     */
    fun onBackPressed(appId: String): Boolean
}
