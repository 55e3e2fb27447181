/*
 * Wraps the lock and unlock endpoints of AxisnetApiServices and adds to each request a string
 * returned by native code from "native-lib". The init block injects apiService through the app
 * component and loads that library, so both must succeed before any method is called. The Single
 * methods serve Rx callers. The suspend methods return a Retrofit Response for coroutine callers.
 */
package com.dortedex.net.features.lockUnlock.repository

import com.dortedex.net.api.AxisnetApiServices
import io.reactivex.Single
import javax.inject.Inject
import di.AppComponent
import retrofit2.Response
import network.ApiResponseBody

class LockUnlockApiService {
    @Inject
    lateinit var apiService: AxisnetApiServices
    init {
        AppComponent.getInstance().getApiComponent().inject(this)
        System.loadLibrary("native-lib")
    }
    /**
     * Implemented in native code and resolvable only after the loadLibrary call in init; lock and
     * changeLockStatus send its result as the third argument.
     */
    external fun lock(): String

    fun lock(
        versionName: String,
        token: String,
        content: String
    ): Single<ApiResponseBody> {
        return apiService.lock(versionName, token, lock(), content)
    }

    /**
     * Native counterpart used by both lockStatus and userLockStatus; LockUnlockUseCase also passes
     * its result to mapErrorState.
     */
    external fun lockStatus(): String

    fun lockStatus(
        versionName: String,
        token: String,
    ): Single<ApiResponseBody> {
        return apiService.lockStatus(
            versionName,
            token,
            lockStatus(),
        )
    }

    suspend fun userLockStatus(
        versionName: String,
        marketPlatform: String,
    ): Response<ApiResponseBody> {
        return apiService.userLockStatus(
            versionName,
            marketPlatform,
            lockStatus(),
        )
    }

    suspend fun changeLockStatus(
        versionName: String,
        marketPlatform: String,
        content: String
    ): Response<ApiResponseBody> {
        return apiService.changeLockStatus(
            versionName,
            marketPlatform,
            lock(),
            content
        )
    }
}
