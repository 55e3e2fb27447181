/*
 * Receives the result of init. errMsg may be null.
 */
package com.tencent.minigame.wrapper.extendcommon

interface InitResultListener {

    /**
     * @param success 是否初始化成功
     */
    fun onResult(success: Boolean, errMsg: String?)
}
