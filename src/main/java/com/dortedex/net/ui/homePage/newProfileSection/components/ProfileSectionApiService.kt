/*
 * Offers the profile section two network calls, fetching the section and buying a package. Each
 * forwards its arguments plus a string returned by a native method to the injected API service.
 * Construction injects that service and loads the native library, so both calls depend on the
 * constructor having finished.
 */
package com.dortedex.net.ui.homePage.newProfileSection.components

import com.dortedex.net.api.AxisnetApiServices
import di.AppComponent
import io.reactivex.Single
import javax.inject.Inject
import network.ApiResponseBody as BaseApiResponse

class ProfileSectionApiService {
    @Inject
    lateinit var api: AxisnetApiServices

    init {
        AppComponent.getComponent().inject(this)
        // The library must be loaded before either external method runs, or the call throws
        // UnsatisfiedLinkError.
        System.loadLibrary("native-lib")
    }

    fun fetchProfileSection(versionName: String, token: String): Single<BaseApiResponse> {
        return api.getProfileSection(versionName, token, getProfileSection())
    }

    fun buyPackage(appVersion: String, token: String, content: String): Single<BaseApiResponse> {
        return api.transactionBuyPackage(appVersion, token, packageClaimNewProfile(), content)
    }

    external fun getProfileSection(): String
    external fun packageClaimNewProfile(): String
}
