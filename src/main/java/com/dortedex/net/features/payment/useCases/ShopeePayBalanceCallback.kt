/*
 * Parses the ShopeePay balance payment response with Gson and reports it through ResponseCallback,
 * which takes a message and the raw HTTP code instead of mapped states, so no use case is needed.
 */
package com.dortedex.net.features.payment.useCases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResponseCallback
import com.dortedex.net.payment.models.ShopeePayBalanceResponse as XenditPaymentResponse
import com.google.gson.Gson
import retrofit2.Response
import network.ApiResponseBody

class ShopeePayBalanceCallback(
    private val callback: ResponseCallback<XenditPaymentResponse>,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ApiCallback {

    override fun onError(message: String?) {
        callback.onError(message, result.code())
    }

    override fun onSuccess(json: String) {
        return try {
            val data = Gson().fromJson(json, XenditPaymentResponse::class.java)
            callback.onSuccess(data)
        } catch (e: Exception) {
            // Bodies that fail to parse are reported with the fixed connection message and the
            // real HTTP code.
            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", result.code())
        }
    }
}
