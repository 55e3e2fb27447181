/*
 * Turns the body of an AkuLaku balance response into an AkuLakuBalanceModel for the caller's
 * callback. onSuccess decrypts the JSON with AppUtils.decryptJson before Gson parses it. Any
 * exception during decryption or parsing becomes a fixed connection-error message instead.
 */
package com.dortedex.net.payment.usecase

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.payment.models.AkuLakuBalanceModel
import com.google.gson.Gson
import utils.AppUtils
import network.ApiResponseBody
import retrofit2.Response

class AkuLakuBalancePaymentCallback(
    private val callback: ResultCallback<AkuLakuBalanceModel>,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ApiCallback {
    override fun onSuccess(json: String) {
        try {
            val model = Gson().fromJson(AppUtils.decryptJson(json), AkuLakuBalanceModel::class.java)
            callback.onSuccess(model)
        }catch (_: Exception) {
            callback.onError(
                "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                result.code()
            )
        }
    }

    /**
     * A null message falls back to BaseUseCase.DEFAULT_ERROR_MESSAGE, and the code always comes
     * from the stored response.
     */
    override fun onError(s: String?) {
        callback.onError(s ?: BaseUseCase.DEFAULT_ERROR_MESSAGE, result.code())
    }

}
