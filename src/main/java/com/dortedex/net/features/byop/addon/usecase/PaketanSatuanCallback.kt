/*
 * Turns the result of a BYOP add-on request into ResultCallback states. It keeps the Retrofit
 * response so that the HTTP code goes into both the error state and the success state. onSuccess
 * parses the JSON with Gson and chooses the paketan or satuan mapper based on the add-on type.
 */
package com.dortedex.net.features.byop.addon.usecase

import addon.ByopAddOnMapper
import addon.ByopAddOnModel
import network.ApiResponseBody
import com.dortedex.net.core.BaseUseCase2
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.byop.others.models.ByopAddOnType
import com.dortedex.net.features.byop.others.models.ByopEditableModel
import com.google.gson.Gson
import response.ByopAddOnResponse

import retrofit2.Response

class PaketanSatuanCallback(
    private val callback: ResultCallback<ByopAddOnModel>,
    private val useCase: ByopAddOnUseCase,
    private val result: Response<ApiResponseBody>,
    private val addOnType: ByopAddOnType,
    private val selectedPaketan: List<ByopEditableModel>
) : BaseUseCase2.ApiCallback {

    override fun onError(message: String?) {
        callback.onError(
            useCase.mapErrorState(
                result.code(),
                message.orEmpty()
            )
        )
    }

    override fun onSuccess(json: String) {
        // A new Gson instance is created on every call, and malformed JSON throws here.
        val response = Gson().fromJson(
            json,
            ByopAddOnResponse::class.java
        )

        // Only PAKETAN uses the paketan mapper; every other ByopAddOnType falls through to the
        // satuan mapper.
        val addOnModel = when (addOnType) {
            ByopAddOnType.PAKETAN -> {
                ByopAddOnMapper.mapPaketanResponseToModel(selectedPaketan, response)
            }

            else -> {
                ByopAddOnMapper.mapSatuanResponseToModel(selectedPaketan, response)
            }
        }

        callback.onSuccess(
            useCase.mapSuccessState(
                result.code(),
                addOnModel
            )
        )
    }
}
