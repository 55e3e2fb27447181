/*
 * Supplies the native API key and grant type, loading native-lib on construction; the disclaimer
 * and forgot-msisdn services get their key through xApikey.
 */
package com.dortedex.net.ui.splashLogin.componens

import com.dortedex.net.api.AxisnetApiServices
import javax.inject.Inject
import di.AppComponent

class OtpApiService {

    init {
        AppComponent.getInstance().inject(this)
        System.loadLibrary("native-lib")
    }

    @Inject
    lateinit var apiService: AxisnetApiServices

    external fun xApikey(): String

    external fun grantType(): String
}
