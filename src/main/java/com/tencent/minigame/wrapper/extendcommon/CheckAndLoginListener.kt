/*
 * Reports whether checkAndLogin succeeded, with an optional error message.
 */
package com.tencent.minigame.wrapper.extendcommon

interface CheckAndLoginListener {

    fun onResult(success: Boolean, errMsg: String?)
}
