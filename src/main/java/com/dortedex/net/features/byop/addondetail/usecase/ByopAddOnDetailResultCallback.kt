/*
 * Turns the outcome of the add-on detail API call into results for the caller's ResultCallback. It
 * uses the HTTP status code from the captured response and the use case's state mappers. On
 * success it also joins the parsed body with the request's add-on data through ByopEditableMapper.
 */
package com.dortedex.net.features.byop.addondetail.usecase

import com.dortedex.net.core.BaseUseCase2
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.byop.addondetail.models.ByopAddOnDetailModel
import com.dortedex.net.features.byop.others.models.ByopEditableModel

import com.google.gson.Gson

import mapper.ByopEditableMapper

import network.ApiResponseBody

import response.ByopAddOnDetailResponse

import retrofit2.Response

class ByopAddOnDetailResultCallback(
    private val callback: ResultCallback<List<ByopEditableModel>>,
    private val useCase: ByopAddOnDetailUseCase,
    private val response: Response<ApiResponseBody>,
    private val model: ByopAddOnDetailModel
) : BaseUseCase2.ApiCallback {

    /**
     * A null errorMessage becomes an empty string, and the status code comes from the response
     * passed in when this object was built.
     */
    override fun onError(errorMessage: String?) {
        callback.onError(
            useCase.mapErrorState(
                code = response.code(),
                message = errorMessage.orEmpty()
            )
        )
    }

    override fun onSuccess(json: String) {
        // If the JSON is malformed, Gson throws here and callback.onSuccess is not reached.
        val responseMapper = Gson().fromJson(
            json,
            ByopAddOnDetailResponse::class.java
        )
        callback.onSuccess(
            useCase.mapSuccessState(
                code = response.code(),
                data = ByopEditableMapper.mapToEditableModel(
                    response = responseMapper,
                    addOnsDataModel = model.addOnsData
                )
            )
        )
    }

}
