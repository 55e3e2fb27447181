/*
 * Exposes four native-lib URL getters through IouApi, loading the library in init first. Each
 * method with the 2 suffix returns its private external counterpart unchanged.
 */
package com.dortedex.net.nativelib.api.iou

import com.dortedex.net.nativelib.api.iou.IouApi

class IouApiImpl: IouApi {

    init {
        System.loadLibrary("native-lib")
    }

    private external fun getIouDenomUrl(): String
    private external fun getIouHistoryUrl(): String
    private external fun getIouPaymentCheckUrl(): String
    private external fun getIouTncUrl(): String

    override fun getIouHistoryUrl2(): String {
        return getIouHistoryUrl()
    }

    override fun getIouTncUrl2(): String {
        return getIouTncUrl()
    }

    override fun getIouDenomUrl2(): String {
        return getIouDenomUrl()
    }

    override fun getIouPaymentCheckUrl2(): String {
        return getIouPaymentCheckUrl()
    }


}
