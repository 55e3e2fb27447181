/*
 * Wraps the injected API service for the transfer calls. Each call passes the version name and
 * token, and sometimes content, straight through, then adds a final string argument taken from a
 * native method. The init block injects apiService and loads the native library, so both must
 * finish before any call or external method runs.
 */
package com.dortedex.net.ui.ixlaTro.components

import com.dortedex.net.api.AxisnetApiServices
import di.AppComponent
import io.reactivex.Single
import javax.inject.Inject
import network.ApiResponseBody

class IxlaTroApiService {

    init {
        AppComponent
            .getInstance()
            .inject(this)

        System.loadLibrary("native-lib")
    }

    /**
     * Filled by the inject call in init; a call made before injection succeeds would throw.
     */
    @Inject
    lateinit var apiService: AxisnetApiServices

    fun detailIxlaTro(
        versionName: String,
        token: String,
        content: String,
    ): Single<ApiResponseBody> {
        return apiService.detailIxlaTro(
            versionName,
            token,
            content,
            detailIxlaTro()
        )
    }
    fun sendQuotaTransfer(
        versionName: String,
        token: String,
    ): Single<ApiResponseBody> {
        return apiService.getSendQuota(
            versionName,
            token,
            getSendQuota()
        )
    }

    fun otpIxlaTro(versionName: String, token: String): Single<ApiResponseBody> =
        apiService.otpIxlaTro(versionName, token, otpIxlaTroUrl())

    fun ixlaTro(versionName: String, token: String, content: String): Single<ApiResponseBody> =
        apiService.ixlaTro(versionName, token, content, ixlaTroUrl())

    /**
     * Implemented in the native library loaded in init; calling one before that load fails with a
     * link error.
     */
    external fun detailIxlaTro(): String
    external fun getSendQuota(): String
    external fun otpIxlaTroUrl(): String
    external fun ixlaTroUrl(): String
}
