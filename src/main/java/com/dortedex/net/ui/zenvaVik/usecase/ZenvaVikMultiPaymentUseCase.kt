/*
 * Sends a multi-payment request through the repository in a coroutine on the Main dispatcher of
 * the caller's scope. Before sending, the customer id in the request is decrypted, and the whole
 * request is then re-serialized and encrypted into one body string. handleApi routes the response.
 * Success JSON has its quotes stripped, is parsed and is handed to the callback as is, while every
 * failure reaches the callback as a message plus a status code.
 */
package com.dortedex.net.ui.zenvaVik.usecase

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResponseCallback
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.zenvaVik.models.request.ZenvaVikMultiPaymentRequest
import com.dortedex.net.ui.zenvaVik.repository.ZenvaVikMultiPaymentRepository
import com.google.gson.Gson
import app.zenvavik.OvoZenvaVikResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ZenvaVikMultiPaymentUseCase(
    private val repository: ZenvaVikMultiPaymentRepository
): BaseUseCase<ZenvaVikMultiPaymentRepository>(repository) {


    /**
     * Produces the request body string. It always returns a string, falling back to an empty
     * string when encryption yields null.
     */
    private fun buildPaymentRequest(requestBody: ZenvaVikMultiPaymentRequest): String{
        // The incoming customer id is decrypted first, so the encrypted body holds it in plain
        // form inside.
        val decryptCusId = Utils.decryptText(requestBody.paymentCusId)
        // copy leaves the caller's request untouched. A failed decryption yields an empty customer
        // id rather than the original value.
        val updatedBody = requestBody.copy(paymentCusId = decryptCusId ?: "")
        return Utils.encryptText(Gson().toJson(updatedBody)) ?: ""
    }

    /**
     * Unlike the detail use case, results go to ResponseCallback without mapSuccessState, and
     * errors carry only a message and a code.
     */
    fun payOvoZenvaVik(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        request: ZenvaVikMultiPaymentRequest,
        callback: ResponseCallback<OvoZenvaVikResponse>
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                val body = buildPaymentRequest(request)
                val response = repository.payZenvaVik(appVersion, appToken, body)

                handleApi(response, false, object : BaseUseCase.ApiCallback {
                    override fun onSuccess(json: String) {
                        try {
                            val cleaned = Utils.stripJsonQuotes(json)
                            val result = Gson().fromJson(cleaned, OvoZenvaVikResponse::class.java)
                            callback.onSuccess(result)
                        } catch (e: Exception) {
                            // A parse failure still reports the real status code, but with the
                            // fixed connection-error message.
                            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                        }
                    }

                    override fun onError(message: String?) {
                        callback.onError(message, response.code())
                    }
                })
            } catch (e: Exception) {
                // Failures before any response exists, such as encryption or the repository call
                // throwing, are reported with NO_RESPONSE_CODE.
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }
}
