/*
 * Decodes the migration status body with Utils.decodeJson and parses it with Gson into
 * MigrateToXlStatusResponse for the callback. Failures, including exceptions thrown by
 * callback.onSuccess, are reported as errors with the stored response's HTTP code.
 */
package com.dortedex.net.features.brandporta.usecase

import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.features.brandporta.model.response.MigrateToXlStatusResponse
import com.dortedex.net.helper.Utils
import com.google.gson.Gson
import network.ApiResponseBody
import retrofit2.Response

class MigrateStatusResultHandler constructor(
    private val callback: ApiCallback<MigrateToXlStatusResponse>,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ResultHandler {
    override fun onError(s: String?) {
        callback.onError(s, result.code())
    }

    override fun onSuccess(json: String) {
        try {
            // Gson fills status as a plain string, and nothing here maps it to a Status entry.
            Gson().fromJson(
                Utils.decodeJson(json),
                MigrateToXlStatusResponse::class.java
            ).also {
                callback.onSuccess(it)
            }
        } catch (e: Exception) {
            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", result.code())
        }
    }
}
