package com.tencent.minigame.wrapper.extendcommon

/**
 * Callback for the result of opening the game list.
 */
interface OpenGameListListener {

    /**
     * Called with the result; errMsg describes the error on failure.
     */
    fun onResult(success: Boolean, errMsg: String?)
}
