/*
 * Fetches a SIM's transaction history. Construction injects the API client and loads the native
 * library, and loadHistoryNew then passes the app's version name, the token and a URL that the
 * native historyNewUrl builds from the ICCID.
 */
package com.dortedex.net.ui.historyNew.components

import appcontext.AppContextProvider
import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.helper.Utils
import di.AppComponent
import io.reactivex.Single
import javax.inject.Inject
import network.ApiResponseBody

/** The transaction history of a SIM (by its ICCID) for HistoryNewViewModel. */
class HistoryNewApiServices {

    /**
     * Injection and library loading both run here, so the client and the native method are ready
     * before any call to loadHistoryNew.
     */
    init {
        AppComponent.getInstance().inject(this)
        System.loadLibrary("native-lib")
    }

    @Inject
    lateinit var apiService: AxisnetApiServices

    external fun historyNewUrl(iccid: String): String

    fun loadHistoryNew(iccid: String, token: String): Single<ApiResponseBody> =
        apiService.getHistoryNewTransaction(Utils.getAppVersionName(AppContextProvider.context), token, historyNewUrl(iccid))
}
