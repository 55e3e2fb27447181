/*
 * Fetches three kinds of custom-package data (main quota list, predefined package for a validity
 * and category, OTT add-on subscriptions) and delivers each as a mapped UI model through a
 * ResultCallback. Each public method follows the same path: it launches a coroutine on
 * Dispatchers.IO, calls a ByopApi endpoint, and passes the response and the output of
 * nativeLib.cipher(false, getData(response)) to the inherited handleApi. The inline ApiCallback
 * then parses that JSON with Gson, maps it, and wraps it with mapSuccessState or mapErrorState.
 * The class holds no mutable state, so calls may run in any order and overlap.
 */
package com.dortedex.net.features.byop.custom.usecase

import productmodels.ByopProduct
import byop.ByopApi
import mappers.ByopMapper
import byop.response.ByopQuotaListResponse
import predefined.ByopPredefinedDataModel
import predefined.ByopEditMapper
import predefined.ByopPredefinedResponse
import response.ByopAddOnResponse
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.BaseUseCase.ApiCallback
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.byop.custom.models.ui.ByopQuotaModel
import com.dortedex.net.features.byop.others.models.ByopAddOnType
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject
import com.dortedex.net.nativelib.NativeLib

/**
 * Injected use case whose only dependencies are the endpoint interface, also used as the
 * BaseUseCase type argument, and NativeLib for the cipher step.
 */
class ByopCustomUseCase @Inject constructor(
    private val repository: ByopApi,
    private val nativeLib: NativeLib
) : BaseUseCase<ByopApi>() {

    /**
     * Loads the main quota products for one validity and reports them as ByopQuotaModel items in
     * the order the response lists them.
     */
    fun getByopMainQuota(
        scope: kotlinx.coroutines.CoroutineScope,
        validity: String,
        callback: ResultCallback<List<ByopQuotaModel>>
    ) {
        // The work runs in the caller's scope, so cancelling that scope also cancels a request
        // still in flight.
        scope.launch(Dispatchers.IO) {
            try {
                // Any exception from this call, from getData, from the cipher step or from
                // handleApi is caught by the outer catch and reported under NO_RESPONSE_CODE with
                // the fixed connection message.
                val response = repository.getByopMainQuotaApi(validity)
                // The response object is captured by both callbacks so that every result, success
                // or error, carries its HTTP code and never NO_RESPONSE_CODE.
                handleApi(
                    response,
                    nativeLib.cipher(false, getData(response)),
                    object : ApiCallback {
                        override fun onSuccess(json: String) {
                            try {
                                // A null products field becomes an empty list. For example, a null
                                // list yields onSuccess with [], and a three-item list yields
                                // three models.
                                val result = Gson().fromJson(json, ByopQuotaListResponse::class.java)
                                // Because onSuccess is called inside the try, an exception thrown
                                // by the caller's own onSuccess is caught below and also produces
                                // an onError on the same callback.
                                callback.onSuccess(
                                    mapSuccessState(
                                        response.code(),
                                        result.products.orEmpty().map { ByopMapper.toByopQuotaModel(it) }
                                    )
                                )
                            } catch (e: Exception) {
                                // A Gson or mapping failure is reported with the real response
                                // code, and e.message can be null here.
                                callback.onError(
                                    mapErrorState(
                                        response.code(),
                                        e.message,
                                        repository.getByopMainQuotaApiUrl()
                                    )
                                )
                            }
                        }

                        // A null message is replaced with an empty string before the error state
                        // is built.
                        override fun onError(message: String?) {
                            callback.onError(
                                mapErrorState(
                                    response.code(),
                                    message ?: "",
                                    repository.getByopMainQuotaApiUrl()
                                )
                            )
                        }
                    }
                )
            } catch (e: Exception) {
                // Request failed before a response arrived: report a connection error
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        repository.getByopMainQuotaApiUrl()
                    )
                )
            }
        }
    }

    /**
     * Loads one predefined package for the given validity and category and maps the whole response
     * into a single ByopPredefinedDataModel.
     */
    fun getByopPredefined(
        scope: kotlinx.coroutines.CoroutineScope,
        validity: String,
        category: String,
        callback: ResultCallback<ByopPredefinedDataModel>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // Failures before handleApi report the predefined endpoint URL, so errors can be
                // traced to this request.
                val response = repository.getByopPredefinedApi(validity, category)
                handleApi(
                    response,
                    nativeLib.cipher(false, getData(response)),
                    object : ApiCallback {
                        override fun onSuccess(json: String) {
                            try {
                                // The entire parsed response is handed to ByopEditMapper, so null
                                // or missing fields are left to that mapper.
                                val data =
                                    Gson().fromJson(json, ByopPredefinedResponse::class.java)
                                callback.onSuccess(
                                    mapSuccessState(
                                        response.code(),
                                        ByopEditMapper.toByopEditModel(data)
                                    )
                                )
                            } catch (e: Exception) {
                                // Parse and mapping errors keep the HTTP code of the response and
                                // report the predefined URL.
                                callback.onError(
                                    mapErrorState(
                                        response.code(),
                                        e.message,
                                        repository.getByopPredefinedApiUrl()
                                    )
                                )
                            }
                        }

                        override fun onError(message: String?) {
                            callback.onError(
                                mapErrorState(
                                    response.code(),
                                    message ?: "",
                                    repository.getByopPredefinedApiUrl()
                                )
                            )
                        }
                    }
                )
            } catch (e: Exception) {
                // Request failed before a response arrived: report a connection error
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        repository.getByopPredefinedApiUrl()
                    )
                )
            }
        }
    }

    /**
     * Loads OTT add-on subscriptions for a validity and returns them as ByopProduct items.
     */
    fun getByopSubscription(
        scope: kotlinx.coroutines.CoroutineScope,
        validity: String,
        callback: ResultCallback<List<ByopProduct>>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // The category argument is fixed to ByopAddOnType.OTT.value, so this method only
                // ever requests the OTT group.
                val response =
                    repository.getByopAddOnPaketanSatuanApi(
                        validity,
                        ByopAddOnType.OTT.value
                    )
                handleApi(
                    response,
                    nativeLib.cipher(false, getData(response)),
                    object : ApiCallback {
                        override fun onSuccess(json: String) {
                            try {
                                // Only ottCategories is read from the parsed add-on response, and
                                // any other field in it is ignored.
                                val result =
                                    Gson().fromJson(json, ByopAddOnResponse::class.java)
                                // A null ottCategories becomes an empty success list. Each
                                // category maps one-to-one through toAddOnItemModel.
                                callback.onSuccess(
                                    mapSuccessState(
                                        response.code(),
                                        result.ottCategories.orEmpty()
                                            .map { ByopMapper.toAddOnItemModel(it) }
                                    )
                                )
                            } catch (e: Exception) {
                                callback.onError(
                                    mapErrorState(
                                        response.code(),
                                        e.message,
                                        repository.getByopAddOnApiUrl()
                                    )
                                )
                            }
                        }

                        // API errors reported here use the add-on URL together with the response
                        // code.
                        override fun onError(message: String?) {
                            callback.onError(
                                mapErrorState(
                                    response.code(),
                                    message ?: "",
                                    repository.getByopAddOnApiUrl()
                                )
                            )
                        }
                    }
                )
            } catch (e: Exception) {
                // Request failed before a response arrived: report a connection error
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        repository.getByopAddOnApiUrl()
                    )
                )
            }
        }
    }

}
