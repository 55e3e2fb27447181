/*
 * Loads two home-screen sections from MainApiService on the IO dispatcher and reports each outcome
 * as a Resource through a ResultCallback. Each method fetches a response and hands it to
 * BaseUseCase.handleApi. It then parses the JSON string that handleApi passes back with Gson and
 * maps it to a model. Success and error states carry response.code(). A thrown exception yields
 * NO_RESPONSE_CODE with a fixed message and the endpoint URL, delivered on the main thread.
 * launchCatch packages that catch-and-report pattern for getHomePromos, while getHomeJustForYou
 * writes it out inline.
 */
package com.dortedex.net.ui.homePage.home.useCases

import android.util.Log
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.BaseUseCase.ApiCallback
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.home.components.MainApiService
import com.dortedex.net.ui.homePage.home.models.PromoBannerResponse
import com.dortedex.net.ui.homePage.home.models.PromoModel
import com.google.gson.Gson
import com.dortedex.net.core.Resource
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.balance.JustForYouModel
import app.mapper2.toJustForYouModel
import com.dortedex.net.ui.homePage.home.data.response.JustForYouResponse

class MainUseCase(private val repository: MainApiService) : BaseUseCase<MainApiService>(repository) {

    fun getHomeJustForYou(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: ResultCallback<JustForYouModel>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = repository.fetchHomeJustForYou(appVersion, appToken)
                // handleApi answers through the ApiCallback below with showLoading off, and both
                // branches read the code from the response captured above.
                handleApi(response, showLoading = false, callback = object : ApiCallback {
                    override fun onSuccess(json: String) {
                        try {
                            // The body goes through Utils.decodeText before parsing, whereas
                            // getHomePromos parses its body as is.
                            val decoded = Utils.decodeText(json)
                            val dto = Gson().fromJson(decoded, JustForYouResponse::class.java)
                            callback.onSuccess(mapSuccessState(response.code(), dto.toJustForYouModel()))
                        } catch (e: Exception) {
                            // A decoding, parsing or mapping failure becomes an error state with
                            // the HTTP code and this endpoint's URL, so a malformed successful
                            // body still ends in callback.onError.
                            callback.onError(
                                mapErrorState(response.code(), e.message, repository.getHomeJustForYouUrl())
                            )
                        }
                    }

                    override fun onError(error: String?) {
                        // A null error message is replaced by an empty string.
                        callback.onError(
                            mapErrorState(response.code(), error.orEmpty(), repository.getHomeJustForYouUrl())
                        )
                    }
                })
            } catch (e: Exception) {
                Log.d("MainUseCase", "getHomeJustForYou: $e")
                // Only this path switches to the main thread explicitly; the success and API-error
                // calls run on whatever thread handleApi invokes the ApiCallback from.
                withContext(Dispatchers.Main) {
                    callback.onError(
                        mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", repository.getHomeJustForYouUrl())
                    )
                }
            }
        }
    }

    fun getHomePromos(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: ResultCallback<PromoModel>
    ) {
        // Exceptions thrown in block, including from fetchPromo, are reported through launchCatch
        // with errorResponse, which is built eagerly, so repository.uPromo() runs before the
        // request starts.
        scope.launchCatch(
            block = {
                val response = repository.fetchPromo(appVersion, appToken)
                handleApi(response, showLoading = false, callback = object : ApiCallback {
                    override fun onSuccess(json: String) {
                        val dto = Gson().fromJson(json, PromoBannerResponse::class.java)
                        // If Gson yields null, as it does for an empty body, the success state
                        // carries null rather than an empty PromoModel; otherwise the parsed
                        // entries are added to a new PromoModel.
                        callback.onSuccess(mapSuccessState(response.code(), dto?.let { PromoModel().apply { addAll(it) } }))
                    }

                    override fun onError(error: String?) {
                        callback.onError(
                            mapErrorState(response.code(), error.orEmpty(), repository.uPromo())
                        )
                    }
                })
            },
            callback = callback,
            errorResponse = mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", repository.uPromo())
        )
    }
}

/**
 * Runs [block] on the IO dispatcher and reports [errorResponse] to [callback] if it throws.
 */
private fun <T> CoroutineScope.launchCatch(
    block: suspend CoroutineScope.() -> Unit,
    callback: ResultCallback<T>,
    errorResponse: Resource<T>,
) {
    launch(Dispatchers.IO) {
        try {
            block()
        } catch (e: Exception) {
            // The failure goes to the main thread, where the view models set LiveData; once the
            // scope is cancelled (its screen gone) nothing is reported. The exception itself is dropped.
            withContext(Dispatchers.Main) { callback.onError(errorResponse) }
        }
    }
}
