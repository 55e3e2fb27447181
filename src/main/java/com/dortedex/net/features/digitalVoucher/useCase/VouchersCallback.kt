/*
 * Turns the voucher list response's JSON into a list of DigitalVoucherItem for the caller. Errors
 * are reported with the HTTP status code of that response.
 */
package com.dortedex.net.features.digitalVoucher.useCase

import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.BaseUseCase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import models.DigitalVoucherItem
import network.ApiResponseBody
import retrofit2.Response

class VouchersCallback(
    private val callback: ApiCallback<ArrayList<DigitalVoucherItem>>,
    private val result: Response<ApiResponseBody>,
) : BaseUseCase.ApiRequestCallback {
    override fun onSuccess(json: String) {
        try {
            // The TypeToken keeps the list's element type, which a plain class argument would lose
            // to erasure. Bad JSON or an exception from the caller's handler lands in the catch
            // below.
            val vouchers = Gson().fromJson<ArrayList<DigitalVoucherItem>>(json,
                object : TypeToken<ArrayList<DigitalVoucherItem>>() {}.type)
            callback.onSuccess(vouchers)
        } catch (e: Exception) {
            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", this.result.code())
        }
    }

    override fun onError(message: String?) {
        callback.onError(message, result.code())
    }
}
