/*
 * Runs lock-status queries and lock changes on an IO coroutine and reports the outcome through a
 * ResultCallback. Each call uses one of the repository's suspend methods, then handleApi routes
 * the Response to success or error. On success, getLockStatus parses the body with Gson and maps
 * it through LockUnlockMapper, while changeLockStatus passes the raw body on. Every failure path
 * goes through mapErrorState, using NO_RESPONSE_CODE when no HTTP code exists. Callbacks fire on
 * the IO dispatcher, so callers must switch threads before touching views.
 */
package com.dortedex.net.features.lockUnlock.useCases

import lockstatus.LockStatusData
import app.model3.LockStatusResponse
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.lockUnlock.repository.LockUnlockApiService
import com.dortedex.net.features.lockUnlock.utils.LockUnlockMapper
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LockUnlockUseCase(private val repository : LockUnlockApiService) : BaseUseCase<LockUnlockApiService>(repository) {
    fun getLockStatus(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: ResultCallback<LockStatusData>
    ) {
        // Every callback below, success or error, is invoked on this IO coroutine.
        scope.launch(Dispatchers.IO) {
            try {
                val response = repository.userLockStatus(
                    appVersion,
                    appToken
                )
                handleApi(response, false, callback = object : ApiCallback {
                    override fun onSuccess(body: String) {
                        try {
                            // A malformed body or a failure in the mapper is caught just below and
                            // reported with the real response code and the exception message.
                            val lockStatusResponse = Gson().fromJson(body, LockStatusResponse::class.java)
                            val mapData = with(LockUnlockMapper) {
                                lockStatusResponse.mapLockStatusToUIModel()
                            }
                            callback.onSuccess(mapSuccessState(response.code(),mapData))
                        } catch (e: Exception) {
                            callback.onError(mapErrorState(response.code(), e.message, repository.lockStatus()))
                        }
                    }
                    override fun onError(error: String?) {
                        callback.onError(mapErrorState(response.code(), error, repository.lockStatus()))
                    }
                })

            } catch (e: Exception) {
                // Reached when the request itself throws before any Response exists, so there is
                // no HTTP code to report.
                callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", repository.lockStatus()))
            }
        }
    }

    fun changeLockStatus(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        content: String,
        callback: ResultCallback<String>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = repository.changeLockStatus(appVersion,appToken,content)
                handleApi(response, false, callback = object : ApiCallback {
                    override fun onSuccess(body: String) {
                        try {
                            // The body goes to the caller as unparsed text; interpreting it is up
                            // to the caller.
                            callback.onSuccess(mapSuccessState(response.code(), body))
                        } catch (e: Exception) {
                            callback.onError(mapErrorState(response.code(), e.message, repository.lockStatus()))
                        }
                    }
                    override fun onError(error: String?) {
                        callback.onError(mapErrorState(response.code(), error, repository.lockStatus()))
                    }
                }, false)

            } catch (e: Exception) {
                // As in getLockStatus, a request that throws is reported with NO_RESPONSE_CODE and
                // a fixed connection-error message.
                callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", repository.lockStatus()))
            }
        }
    }
}
