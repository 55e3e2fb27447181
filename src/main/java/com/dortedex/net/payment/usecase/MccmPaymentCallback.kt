/*
 * Turns the raw result from BaseUseCase.handleApi into a typed KredivoPaymentResponse for the mccm
 * payment call. Every failure is reported with the status code of the captured Retrofit response.
 */
package com.dortedex.net.payment.usecase

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.payment.models.KredivoPaymentResponse
import com.google.gson.Gson
import utils.AppUtils
import network.ApiResponseBody
import retrofit2.Response

class MccmPaymentCallback(
    private val callback: ResultCallback<KredivoPaymentResponse>,
    private val result: Response<ApiResponseBody>,
) : BaseUseCase.ApiCallback {
    override fun onSuccess(json: String) {
        try {
            val decode = AppUtils.decode(json)
            val gson = Gson()
            val paymentResponse = gson.fromJson(decode, KredivoPaymentResponse::class.java)
            callback.onSuccess(paymentResponse)
        } catch (e: Exception) {
            // Any decode or Gson failure is reported with a fixed message instead of the exception
            // text.
            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", this.result.code())
        }
    }

    override fun onError(message: String?) {
        // A null message falls back to the shared default text.
        callback.onError(message ?: BaseUseCase.DEFAULT_ERROR_MESSAGE, result.code())
    }
}
