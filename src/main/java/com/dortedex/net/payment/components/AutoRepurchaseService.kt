/*
 * Wraps the auto-repurchase calls on AxisnetApiServices, passing each request an endpoint URL from
 * native-lib along with the caller's version name, token and content. init injects apiService
 * through AppComponent, which the lateinit field needs before any call, and loads the library that
 * supplies the URLs. The list and remove calls return Single, fetchRepurchase suspends, and
 * removeRepurchaseNew returns a Response directly.
 */
package com.dortedex.net.payment.components

import com.dortedex.net.api.AxisnetApiServices
import io.reactivex.Single
import javax.inject.Inject
import di.AppComponent
import retrofit2.Response
import network.ApiResponseBody

class AutoRepurchaseService {

    @Inject
    lateinit var apiService: AxisnetApiServices

    init {
        AppComponent.component().inject(this)
        System.loadLibrary("native-lib")
    }

    external fun urlAutoRepurchaseList(): String
    external fun urlGetAutoRepurchase(): String
    external fun urlAutoRepurchaseRemove(): String


    fun fetchRepurchaseList(versionName: String, token: String): Single<ApiResponseBody> {
        return apiService.getRepurchaseList(versionName, urlAutoRepurchaseList(), token)
    }

    /**
     * Suspend variant that returns the Retrofit Response instead of an Single.
     */
    suspend fun fetchRepurchase(versionName: String,token: String,content: String): Response<ApiResponseBody> {
        return apiService.getRepurchase(versionName, urlGetAutoRepurchase(), token, content)
    }

    fun removeRepurchase(versionName: String,token: String,content: String): Single<ApiResponseBody> {
        return apiService.removeRepurchase(versionName,urlAutoRepurchaseRemove(),token,content)
    }

    /**
     * Uses the same remove URL as removeRepurchase.
     */
    fun removeRepurchaseNew(versionName: String,token: String,content: String): Response<ApiResponseBody> {
        return apiService.removeRepurchaseNew(versionName,urlAutoRepurchaseRemove(),token,content)
    }
}
