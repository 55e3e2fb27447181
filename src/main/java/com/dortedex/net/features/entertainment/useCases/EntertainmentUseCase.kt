/*
 * Wraps three EntertainmentApiService calls (subscription fetch, free-quota read, free-quota
 * update) so each runs in a coroutine on the main dispatcher and reports through a
 * DataApiCallback. Each method follows the same path: await the service response, hand it to the
 * inherited handleApi with a listener, then map the listener's result to callback.onSuccess or
 * callback.onError. Listener errors carry the response status code, while an exception thrown
 * before any response exists reports NO_RESPONSE_CODE.
 */
package com.dortedex.net.features.entertainment.useCases

import app.toggle2.ResponseToggleStatus as FreeQuotaData
import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.entertainment.components.EntertainmentApiService
import com.dortedex.net.ui.homePage.entertainment.models.ResponseEntertainmentSubscription
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EntertainmentUseCase(
    private val service: EntertainmentApiService
) : BaseUseCase<EntertainmentApiService>(service) {

    /**
     * Returns as soon as the coroutine is launched on the given scope, and the result arrives only
     * through callback, so cancelling the scope before the call finishes means neither callback
     * method fires.
     */
    fun getEntertainments(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: DataApiCallback<ResponseEntertainmentSubscription>,
    ) {
        scope.launch(Dispatchers.Main)
        {
            try {
                // If this call throws, no response exists, so the outer catch reports
                // NO_RESPONSE_CODE rather than a status code.
                val response = service.subscribeEntertainment(appVersion, appToken)

                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onError(message: String?) {
                        callback.onError(message, response.code())
                    }

                    override fun onSuccess(data: String) {
                        try {
                            // The body goes through Utils.decodeText before JSON parsing, and a
                            // failure in either step reaches the inner catch, which reports the
                            // real response status.
                            val model = Gson().fromJson(
                                Utils.decodeText(data),
                                ResponseEntertainmentSubscription::class.java
                            )
                            // This call sits inside the try, so an exception thrown by the
                            // caller's own onSuccess also triggers callback.onError, and one
                            // request can then reach both methods.
                            callback.onSuccess(model)
                        } catch (e: Exception) {
                            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                        }
                    }
                })
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    fun getFreeQuota(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: DataApiCallback<FreeQuotaData>,
    ) {
        scope.launch(Dispatchers.Main)
        {
            try {
                // Same flow as getEntertainments; only the service call and the parsed type,
                // FreeQuotaData (ResponseToggleStatus), differ.
                val response = service.fetchFreeQuota(appVersion, appToken)

                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onError(message: String?) {
                        callback.onError(message, response.code())
                    }

                    override fun onSuccess(data: String) {
                        try {
                            val model = Gson().fromJson(
                                Utils.decodeText(data),
                                FreeQuotaData::class.java
                            )
                            callback.onSuccess(model)
                        } catch (e: Exception) {
                            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                        }
                    }
                })
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    /**
     * Unlike the two getters, a successful body is passed on as a raw string, with no decoding or
     * JSON parsing.
     */
    fun setFreeQuota(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        type: String,
        content: String,
        callback: DataApiCallback<String>,
    ) {
        scope.launch(Dispatchers.Main)
        {
            try {
                // type and content are forwarded unchanged, and this class puts no rules on their
                // values.
                val response = service.updateFreeQuota(appVersion, appToken, type, content)

                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onError(message: String?) {
                        callback.onError(message, response.code())
                    }

                    override fun onSuccess(data: String) {
                        try {
                            // Only a body that is not blank reaches onSuccess. Any other
                            // body becomes an error carrying the response status.
                            if(!data.isBlank())
                                callback.onSuccess(data)
                            else
                                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                        } catch (e: Exception) {
                            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                        }
                    }
                })
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }
}
