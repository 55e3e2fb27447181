/*
 * Wraps the super sureprize endpoints of AxisnetApiServices and pairs each call with a string
 * returned from a matching native method in "native-lib". The constructor injects the API service
 * with Dagger and loads the library; the external functions only work after that load. Each fetch
 * method returns a Single that is not yet subscribed, so the caller picks the schedulers and owns
 * the subscription.
 */
package com.dortedex.net.ui.homePage.supersureprize.components

import com.dortedex.net.api.AxisnetApiServices
import di.DaggerApiComponent
import io.reactivex.Single
import javax.inject.Inject
import network.ApiResponseBody

class SupersureprizeApiService {

    @Inject lateinit var apiServices: AxisnetApiServices

    init{
        DaggerApiComponent.create().inject(this)
        // Loading happens per instance; on the JVM, later loads of the same library name in the
        // same class loader are ignored.
        System.loadLibrary("native-lib")
    }

    external fun superSureprizeToken(): String

    fun fetchToken(token: String): Single<ApiResponseBody> {
        // The native value is always sent as the second argument of the token request.
        return apiServices.getSuperSurepriseToken(token, superSureprizeToken())
    }

    external fun superSureprizeUserInfo(): String

    fun fetchUserInfo(versionName: String, token: String, tokenmsisdn: String, content: String): Single<ApiResponseBody> {
        // The native value is inserted after versionName, ahead of the caller's token, tokenmsisdn
        // and content.
        return apiServices.getSuperSurepriseUserInfo(versionName, superSureprizeUserInfo(), token, tokenmsisdn, content)
    }

    external fun superSureprizeGameInfo(): String

    fun fetchGameInfo(versionName: String, token: String, tokenmsisdn: String, content: String): Single<ApiResponseBody> {
        return apiServices.getSuperSurepriseGameInfo(versionName, superSureprizeGameInfo(), token, tokenmsisdn, content)
    }

    external fun superSureprizeGameResult(): String

    fun fetchGameResult(appVersion: String, token: String, tokenmsisdn: String, content: String): Single<ApiResponseBody> {
        return apiServices.getSuperSurepriseGameResult(appVersion, superSureprizeGameResult(), token, tokenmsisdn, content)
    }

}
