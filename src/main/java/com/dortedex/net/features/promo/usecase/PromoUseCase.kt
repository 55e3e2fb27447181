/*
 * Wraps the three promo API calls in coroutines launched on the main dispatcher and reports each
 * outcome through a callback. Each method awaits the service call and hands the Retrofit response
 * to handleApi. It passes a handler whose onError forwards the message and whose onSuccess parses
 * the JSON string it receives with Gson. There are two failure paths. If the request itself
 * throws, the error carries NO_RESPONSE_CODE and a fixed connection message. If parsing fails
 * inside onSuccess, the error carries the response's HTTP code instead. Banner results go through
 * ResultCallback wrapped by mapErrorState or mapSuccessState, while promo and TnC results use
 * ApiCallback with a message and a code.
 */
package com.dortedex.net.features.promo.usecase

import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.promo.models.PromoResponse
import com.dortedex.net.features.promo.services.PromoApiService
import com.dortedex.net.helper.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import models.BannerItem
import models.PackageBanner
import models.TncItem2
import kotlinx.coroutines.Dispatchers

class PromoUseCase(private val service: PromoApiService) : BaseUseCase<PromoApiService>(service) {
    fun getBannerImage(scope: CoroutineScope, appVersion: String, appToken: String, pageType: String, callback: ResultCallback<List<PackageBanner>>) {
        // The callbacks run inside this coroutine, so they are invoked on the main dispatcher.
        scope.launch(Dispatchers.Main) {
            try {
                val result = service.getBannerImage(appVersion, appToken, pageType)
                handleApi(result, false, object : BaseUseCase.ResponseHandler {
                    override fun onError(message: String?) {
                        // Errors carry the HTTP code and the banner URL from the service, so the
                        // mapped state shows which endpoint failed.
                        return callback.onError(mapErrorState(errorCode = result.code(), errorMessage = message, url = service.pageBannerImageUrl()))
                    }

                    override fun onSuccess(json: String) {
                        try {
                            val type = object : TypeToken<List<BannerItem>>() {}.type
                            // Only the string returned by Utils.extractData is parsed, as a list
                            // of BannerItem, and each item is turned into a PackageBanner through
                            // mapToUIModel.
                            val promoResponse = Gson().fromJson<List<BannerItem>>(Utils.extractData(json), type).map {
                                it.mapToUIModel()
                            }
                            callback.onSuccess(mapSuccessState(errorCode = result.code(), data = promoResponse))
                        } catch (e: Exception) {
                            // Both a parse failure and a mapping failure end up here, with the
                            // exception's message and the HTTP code.
                            callback.onError(mapErrorState(errorCode = result.code(), errorMessage = e.message, url = service.pageBannerImageUrl()))
                        }
                    }
                })
            } catch (e: Exception) {
                // There is no response object here, so result.code() cannot be used and
                // NO_RESPONSE_CODE stands in for it.
                callback.onError(mapErrorState(errorCode = NO_RESPONSE_CODE, errorMessage = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", url = service.pageBannerImageUrl()))
            }
        }
    }
    fun getInterposePromo(scope: CoroutineScope, appVersion: String, appToken: String, section: String, callback: com.dortedex.net.core.ApiCallback<PromoResponse>) {
        scope.launch(Dispatchers.Main) {
            try {
                val result = service.interpose(appVersion, appToken, section)
                handleApi(result, false, object : BaseUseCase.ResponseHandler {
                    override fun onError(message: String?) {
                        callback.onError(message, result.code())
                    }

                    override fun onSuccess(json: String) {
                        try {
                            // Unlike the banner and TnC calls, the whole JSON string is parsed as
                            // a PromoResponse, without going through Utils.extractData.
                            val response = Gson().fromJson(json, PromoResponse::class.java)
                            return callback.onSuccess(response)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A parse failure logs the stack trace, then reports the fixed
                            // connection message with the real HTTP code.
                            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", result.code())
                        }
                    }
                })
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    fun getTnc(scope: CoroutineScope, appVersion: String, appToken: String, query: String,callback: com.dortedex.net.core.ApiCallback<List<TncItem2>>) {
        scope.launch(Dispatchers.Main) {
            try {
                // getLanvaTec takes query before appToken, which is not the order used by this
                // method's parameters.
                val result = service.getLanvaTec(appVersion, query, appToken)
                handleApi(result, false, object : BaseUseCase.ResponseHandler {
                    override fun onError(message: String?) {
                        return callback.onError(message, result.code())
                    }

                    override fun onSuccess(json: String) {
                        try {
                            val type = object : TypeToken<List<TncItem2>>() {}.type
                            // The list of TncItem2 is parsed from Utils.extractData output and
                            // passed on as-is, with no mapping step.
                            callback.onSuccess(Gson().fromJson<List<TncItem2>>(Utils.extractData(json), type))
                        } catch (e: Exception) {
                            return callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", result.code())
                        }
                    }
                })
            } catch (e: Exception) {
                // The request threw before a response existed, so the error uses NO_RESPONSE_CODE.
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }
}
