/*
 * Delivers order-status results to a core ApiCallback that takes a raw message plus HTTP status
 * code, with no state mapping. On success, Gson parses the JSON straight into OrderStatusResponse.
 */
package com.dortedex.net.features.order.useCases

import app.order.OrderStatusResponse as OrderStatusModel
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.BaseUseCase
import com.google.gson.Gson
import retrofit2.Response
import network.ApiResponseBody

class OrderStatusCallback(
    private val callback: ApiCallback<OrderStatusModel>,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ApiCallback {

    override fun onError(message: String?) {
        callback.onError(message, result.code())
    }

    override fun onSuccess(json: String) {
        try {
            val localData = Gson().fromJson(json, OrderStatusModel::class.java)
            callback.onSuccess(localData)
        } catch (e: Exception) {
            // A parse failure is reported with the fixed connection-error message and the real
            // response code, not the exception text.
            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", result.code())
        }
    }


}
