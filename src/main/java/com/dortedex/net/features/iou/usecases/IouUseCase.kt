/*
 * Exposes five IOU operations (payment eligibility, denominations, history, terms and conditions,
 * and posting a transaction) that each run in a coroutine on Dispatchers.IO and report back
 * through a ResultCallback. Every method follows the same path: call the repository, pass the
 * response and a key from nativeLib.getKey to handleApi, then turn the success string into a model
 * or pass the failure on as an error state. Failures inside the success handler keep the
 * response's code(). Exceptions thrown before that handler, by the repository call or by
 * handleApi, become NO_RESPONSE_CODE with a fixed connection message.
 */
package com.dortedex.net.features.iou.usecases

import app.data.model2.IouDenomResponse as DenomDto
import app.data.model2.IouDenomModel as DenomModel
import app.data.model2.IouHistoryResponse as IouHistoryDto
import app.data.model2.IouHistoryModel as IouHistoryResponse
import app.data.model2.IouPaymentMethodResponse as IouPaymentMethodDto
import app.data.model2.IouTncResponse as TermConditionDto
import app.data.model2.IouTncModel as TermConditionResponse
import com.dortedex.net.nativelib.NativeLib
import iourequest.IouEligibilityRequest
import iourepository.IouRepository
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.iou.models.IouPaymentMethodModel
import com.dortedex.net.helper.CryptoTool
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The repository and nativeLib are injected. The class holds no mutable state, so calls may
 * overlap freely, with each one living in the scope its caller passes in.
 */
class IouUseCase @Inject constructor(
    private val repository: IouRepository,
    private val nativeLib: NativeLib
): BaseUseCase<IouRepository>() {

    /**
     * Sends the eligibility request as Base64-encoded JSON and delivers the decoded payment-method
     * model. A null model is still reported as success.
     */
    fun checkPaymentEligibility(
        scope: CoroutineScope,
        request: IouEligibilityRequest,
        callback: ResultCallback<IouPaymentMethodModel>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val jsonString = Gson().toJson(request)
                // If base64Encode returns null, an empty string is sent instead of failing here.
                // Any rejection then comes from the server side through onError.
                val content = CryptoTool.base64Encode(jsonString) ?: ""

                repository.iouPaymentCheckEligibility(content).apply {
                    // Inside apply, this and code() both refer to the repository response. The key
                    // is built from that response's data with the flag false; only
                    // postIouTransaction passes true.
                    handleApi(
                        response = this,
                        key = nativeLib.getKey(false, getData(this)),
                        callback = object : BaseUseCase.ApiCallback {
                            override fun onError(message: String?) {
                                // A null message becomes an empty string, so the error state
                                // always carries text along with the response's status code.
                                callback.onError(mapErrorState(code(), message ?: ""))
                            }

                            override fun onSuccess(result: String) {
                                try {
                                    // The success payload arrives Base64-encoded, so it is decoded
                                    // before Gson parses it. A malformed payload throws and is
                                    // reported by the catch below with the same response code.
                                    val decodeBase64 = CryptoTool.decodeBase64(result)
                                    val responses = Gson().fromJson(decodeBase64, IouPaymentMethodDto::class.java)
                                    // The safe call means an empty decoded body, which Gson parses
                                    // to null, is delivered as a success holding null rather than
                                    // as an error.
                                    callback.onSuccess(mapSuccessState(code(), responses?.mapToIouPaymentMethodModel()))
                                } catch (e: Exception) {
                                    callback.onError(mapErrorState(code(), e.message))
                                }
                            }
                        }
                    )
                }
            } catch (e: Exception) {
                // Request failed before a response could be handled
                callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"))
            }
        }
    }

    /**
     * Fetches the list of denominations. Unlike the other reads, the result is parsed as plain
     * JSON without Base64 decoding.
     */
    fun getIouDenom(
        scope: CoroutineScope,
        callback: ResultCallback<ArrayList<DenomModel>>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                repository.getIouDenom().apply {
                    handleApi(
                        response = this,
                        key = nativeLib.getKey(false, getData(this)),
                        callback = object : BaseUseCase.ApiCallback {
                            override fun onError(message: String?) {
                                callback.onError(mapErrorState(code(), message ?: ""))
                            }

                            override fun onSuccess(result: String) {
                                try {
                                    // The anonymous TypeToken keeps the generic element type, so
                                    // Gson builds DenomDto items instead of untyped maps.
                                    val typeToken = object : TypeToken<ArrayList<DenomDto>>() {}
                                    val responses = Gson().fromJson(result, typeToken.type) as ArrayList<DenomDto>
                                    // Each DTO is mapped to a DenomModel, and the mapped list is
                                    // cast to ArrayList to fit the callback type. If the cast
                                    // fails, or the parse returns null, the exception lands in the
                                    // inner catch.
                                    callback.onSuccess(
                                        mapSuccessState(
                                            code(),
                                            responses.map { it.mapToUiModel() } as ArrayList
                                        )
                                    )
                                } catch (e: Exception) {
                                    callback.onError(mapErrorState(code(), e.message))
                                }
                            }
                        }
                    )
                }
            } catch (e: Exception) {
                callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"))
            }
        }
    }


    /**
     * Fetches the IOU history as a Base64-encoded JSON object and maps it to the history UI model.
     */
    fun getIouHistory(
        scope: CoroutineScope,
        callback: ResultCallback<IouHistoryResponse>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                repository.getIouHistory().apply {
                    handleApi(
                        response = this,
                        key = nativeLib.getKey(false, getData(this)),
                        callback = object : BaseUseCase.ApiCallback {
                            override fun onError(message: String?) {
                                callback.onError(mapErrorState(code(), message ?: ""))
                            }

                            override fun onSuccess(result: String) {
                                try {
                                    val decodeBase64 = CryptoTool.decodeBase64(result)
                                    val responses = Gson().fromJson(decodeBase64, IouHistoryDto::class.java)
                                    // There is no safe call here. A null parse result throws, and
                                    // the catch below reports it as an error with the response
                                    // code, where the eligibility and terms methods would report
                                    // success holding null.
                                    callback.onSuccess(mapSuccessState(code(), responses.mapToUiModel()))
                                } catch (e: Exception) {
                                    callback.onError(mapErrorState(code(), e.message))
                                }
                            }
                        }
                    )
                }
            } catch (e: Exception) {
                callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"))
            }
        }
    }

    /**
     * Fetches the terms and conditions, using the same decode, parse and map steps as the history
     * call.
     */
    fun getIouTnc(
        scope: CoroutineScope,
        callback: ResultCallback<TermConditionResponse>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                repository.getIouTnc().apply {
                    handleApi(
                        response = this,
                        key = nativeLib.getKey(false, getData(this)),
                        callback = object : BaseUseCase.ApiCallback {
                            override fun onError(message: String?) {
                                callback.onError(mapErrorState(code(), message ?: ""))
                            }

                            override fun onSuccess(result: String) {
                                try {
                                    val decodeBase64 = CryptoTool.decodeBase64(result)
                                    val responses = Gson().fromJson(decodeBase64, TermConditionDto::class.java)
                                    // A null parse result reaches the callback as a success
                                    // holding null, because of the safe call.
                                    callback.onSuccess(mapSuccessState(code(), responses?.mapToUiModel()))
                                } catch (e: Exception) {
                                    callback.onError(mapErrorState(code(), e.message))
                                }
                            }
                        }
                    )
                }
            } catch (e: Exception) {
                callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"))
            }
        }
    }

    /**
     * Posts a transaction body that the caller has already prepared; the method does no
     * serialization or encoding itself. This is the only call that requests its key with the flag
     * true.
     */
    fun postIouTransaction(
        scope: CoroutineScope,
        content: String,
        callback: ResultCallback<String>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                repository.postIouTransaction(content).apply {
                    handleApi(
                        response = this,
                        key = nativeLib.getKey(true, getData(this)),
                        callback = object : BaseUseCase.ApiCallback {
                            override fun onError(message: String?) {
                                callback.onError(mapErrorState(code(), message ?: ""))
                            }

                            override fun onSuccess(result: String) {
                                try {
                                    // The result string is forwarded unchanged, with no decoding
                                    // or parsing, so the caller must interpret it.
                                    callback.onSuccess(mapSuccessState(code(), result))
                                } catch (e: Exception) {
                                    callback.onError(mapErrorState(code(), e.message))
                                }
                            }
                        }
                    )
                }
            } catch (e: Exception) {
                // This branch catches anything thrown before or during handleApi, such as network
                // errors from the repository. It reports NO_RESPONSE_CODE because no response code
                // is available.
                callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"))
            }
        }
    }
}
