/*
 * An SDK result callback that ignores both success and errors, so a result has no effect at all.
 */
package com.dortedex.net.ui.homePage.home

import com.zalbetia.digital.mobilesdk.MDExternalError
import com.zalbetia.digital.mobilesdk.MDResultCallback

class ZalbetiaResultNoOpCallback internal constructor() : MDResultCallback {
    override fun onSuccess() {}

    override fun onError(error: MDExternalError) {}
}
