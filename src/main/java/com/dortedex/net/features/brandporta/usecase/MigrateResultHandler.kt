/*
 * Turns the migrate response body into a MigrateToXlResponse for the callback: it decodes the body
 * with Utils.decodeJson, then parses it with Gson. Errors carry the stored response's HTTP code.
 */
package com.dortedex.net.features.brandporta.usecase

import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.helper.Utils
import com.google.gson.Gson
import model.MigrateToXlResponse
import network.ApiResponseBody
import retrofit2.Response

class MigrateResultHandler constructor(
    private val callback: ApiCallback<MigrateToXlResponse>,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ResultHandler {
    override fun onError(s: String?) {
        callback.onError(s, result.code())
    }

    override fun onSuccess(json: String) {
        try {
            Gson().fromJson(
                Utils.decodeJson(json),
                MigrateToXlResponse::class.java
            ).also {
                callback.onSuccess(it)
            }
        } catch (e: Exception) {
            // This also catches exceptions thrown by callback.onSuccess, so the caller can get
            // onError after a delivery has started.
            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", result.code())
        }
    }
}
