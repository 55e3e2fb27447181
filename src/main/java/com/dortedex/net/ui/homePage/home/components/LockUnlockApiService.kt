/*
 * Sends lock and lock-status requests through the injected API service, and each request adds a
 * string produced by native code from native-lib. Construction injects apiService and then loads
 * the library, so both external functions can be called once an instance exists. The Single is
 * returned as is, so subscribing is left to the caller.
 */
package com.dortedex.net.ui.homePage.home.components

import com.dortedex.net.api.AxisnetApiServices
import io.reactivex.Single
import network.ApiResponseBody
import javax.inject.Inject
import di.Injector

class LockUnlockApiService {

    init {
        Injector.getComponent().component().inject(this)
        System.loadLibrary("native-lib")
    }

    @Inject
    lateinit var apiService: AxisnetApiServices

    external fun lock():String

    external fun lockStatus():String

    fun submitLockStatus(
        versionName:String,
        token:String,
    ): Single<ApiResponseBody> {
        return apiService.lockStatus(
            versionName,
            token,
            lockStatus()
        )
    }

    fun submitLock(
        versionName:String,
        token:String,
        content: String
    ): Single<ApiResponseBody> {
        return apiService.lock(
            versionName,
            token,
            lock(),
            content,
        )
    }
}
