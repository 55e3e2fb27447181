/*
 * Runs the Aigo check and redeem requests in a caller-supplied coroutine scope on Dispatchers.IO
 * and reports each outcome through a callback. Each method awaits the AigoApiService suspend call
 * and hands the Response to handleApi. It then parses the success body into a model, or turns the
 * error into a message with the HTTP status code. If the request itself throws, the callback gets
 * a generic connection message with NO_RESPONSE_CODE instead of a status.
 */
package com.dortedex.net.ui.aigo.usecases

import app.brironia.mapToCheckAigoModel
import app.brironia.CheckAigoModel
import app.brironia.CheckAigoResponse
import redeemaigo.RedeemAigoDto
import redeemaigo.RedeemAigoMapper
import redeemaigo.RedeemAigoResponse
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResponseCallback
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.ui.aigo.components.AigoApiService
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AigoUseCase(private val service: AigoApiService): BaseUseCase<AigoApiService>(service) {

    fun getCheckAigo(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        content: String,
        from: String,
        callback: ResultCallback<CheckAigoModel>
    ) {
        // The coroutine is launched rather than awaited, so the method returns at once and the
        // callback arrives later.
        scope.launch(Dispatchers.IO) {
            try {
                val response = service.getCheckAigo(appVersion, appToken, content, from)

                handleApi(response, false, object : BaseUseCase.ApiCallback {
                    override fun onSuccess(body: String) {
                        try {
                            // A null parse result is routed to onError below, so a null response
                            // never reaches the mapper.
                            val checkAigoResponse = PriceFormatter.fromJson(body, CheckAigoResponse::class.java)
                            // When the parsed response is null, onError is called instead of
                            // onSuccess.
                            if (checkAigoResponse != null) {
                                callback.onSuccess(
                                    mapSuccessState(
                                        response.code(),
                                        checkAigoResponse?.mapToCheckAigoModel()
                                    )
                                )
                            } else {
                                // The error keeps the status code but has no message.
                                callback.onError(mapErrorState(response.code(), null, service.checkAigo()))
                            }
                        } catch (e: Exception) {
                            // Parse or mapping failures report the exception's own message, along
                            // with the status code of the otherwise successful response.
                            callback.onError(mapErrorState(response.code(), e.message, service.checkAigo()))
                        }
                    }

                    override fun onError(content: String?) {
                        callback.onError(mapErrorState(response.code(), content, service.checkAigo()))
                    }
                })
            } catch (e: Exception) {
                // This branch is reached when the request throws, for example on a network
                // failure, or when anything outside the inner try fails. No status exists in that
                // case, hence NO_RESPONSE_CODE.
                callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", service.checkAigo()))
            }
        }
    }

    fun getRedeemAigo(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        content: String,
        callback: ResponseCallback<RedeemAigoResponse>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = service.getRedeemAigo(appVersion, appToken, content)

                handleApi(response, false, object : BaseUseCase.ApiCallback {
                    override fun onSuccess(body: String) {
                        try {
                            // Gson throws on malformed JSON, and the catch below turns that into
                            // the generic message with the response's status code.
                            val dto = Gson().fromJson(body, RedeemAigoDto::class.java)
                            callback.onSuccess(RedeemAigoMapper.mapToModelRedeemAigo(dto))
                        } catch (e: Exception) {
                            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                        }
                    }

                    override fun onError(content: String?) {
                        // Unlike getCheckAigo, errors pass straight to the callback as message and
                        // code, without going through mapErrorState.
                        callback.onError(content, response.code())
                    }
                })
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }
}
