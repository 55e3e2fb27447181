/*
 * Turns the landing-data response into a list of slider models for the callback. onSuccess decodes
 * the body with Utils.decodeJson, reads it as a JSON array with Gson and delivers it as a List.
 * Errors are forwarded with the stored response's HTTP code.
 */
package com.dortedex.net.features.brandporta.usecase

import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.helper.Utils
import com.google.gson.Gson
import com.dortedex.net.customViews.OnboardingSliderCv.OnboardingSliderModel as BrandPortaLandingItem
import network.ApiResponseBody
import retrofit2.Response

class LandingDataResultHandler constructor(
    private val callback: ApiCallback<List<BrandPortaLandingItem>>,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ResultHandler {
    override fun onError(s: String?) {
        callback.onError(s, result.code())
    }

    override fun onSuccess(json: String) {
        try {
            Gson().fromJson(
                Utils.decodeJson(json),
                Array<BrandPortaLandingItem>::class.java
            ).toList().also {
                callback.onSuccess(it)
            }
        } catch (e: Exception) {
            // A decode or parse failure, or an exception thrown by callback.onSuccess itself,
            // lands here as a connection error.
            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", result.code())
        }
    }
}
