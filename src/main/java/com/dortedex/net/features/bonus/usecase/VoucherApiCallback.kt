/*
 * Receives handleApi's outcome for the voucher request. Success JSON is stripped and parsed
 * straight into VoucherBonus with no mapper. Errors reach the caller as a message plus the
 * response's HTTP code.
 */
package com.dortedex.net.features.bonus.usecase

import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.helper.Utils
import com.google.gson.Gson
import network.ApiResponseBody
import com.dortedex.net.features.bonus.data.model.BonusThroughoutYearsModel as VoucherBonus
import retrofit2.Response

class VoucherApiCallback(private val callback: ApiCallback<VoucherBonus>, private val result: Response<ApiResponseBody>) : BaseUseCase.ApiCallback {
    override fun onSuccess(json: String) {
        try {
            val safe = Utils.stripJsonQuotes(json)
            val bonus = Gson().fromJson(safe, VoucherBonus::class.java)
            callback.onSuccess(bonus)
        } catch (ex: Exception) {
            // A parse failure is reported with the generic connection message, not the exception
            // text, but keeps the real response code.
            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", result.code())
        }
    }

    override fun onError(s: String?) {
        // The message is passed on unchanged and may be null, unlike in LocalQuotaApiCallback.
        callback.onError(s, result.code())
    }

}
