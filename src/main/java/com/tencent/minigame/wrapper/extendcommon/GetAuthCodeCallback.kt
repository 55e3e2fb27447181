package com.tencent.minigame.wrapper.extendcommon

/**
 * 调用方拉起登录拿到 authCode 以后，通过 callback 回传给 MiniGame
 */
interface GetAuthCodeCallback {
    /**
     * The host calls the given function with the auth code string.
     */
    fun execute(callback: (String) -> Unit)
}
