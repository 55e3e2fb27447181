/*
 * Sends toggle status, off and on requests through AxisnetApiServices, taking each endpoint URL
 * from a native function. Building an instance injects the service and loads native-lib, which the
 * external URL functions need before they can run.
 */
package com.dortedex.net.ui.homePage.entertainment.components

import com.dortedex.net.api.AxisnetApiServices
import javax.inject.Inject
import di.AppComponent
import io.reactivex.Single
import network.ApiResponseBody

class TogleApiService {

    @Inject
    lateinit var axisnetApiServices: AxisnetApiServices

    init {
        AppComponent.instance()
            .inject(this)
            // Without this load, the first call to any of the external URL functions fails with
            // UnsatisfiedLinkError.
            System . loadLibrary ("native-lib")

    }

    fun getStatus(versionName: String, token: String): Single<ApiResponseBody> =
        axisnetApiServices.getToggle(versionName, urlToggleStatus(), token)

    fun toggleOff(versionName: String, token: String, content: String): Single<ApiResponseBody> =
        axisnetApiServices.getToggleOff(versionName, urlToggleOff(), token, content)

    fun toggleOn(versionName: String, token: String, content: String): Single<ApiResponseBody> =
        axisnetApiServices.getToggleOn(versionName, urlToggleOn(), token, content)

    external fun urlToggleStatus(): String
    external fun urlToggleOff(): String
    external fun urlToggleOn(): String
}
