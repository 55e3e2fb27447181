/*
 * Adapts a cross-sell response to a ResultCallback of UI models. The body is decoded with
 * Utils.decodeJson, parsed by Gson into CrossSellItem2 objects, mapped one by one through
 * CrossSellUiMapper and wrapped by the use case's mapSuccessState. Errors are wrapped by
 * mapErrorState together with the stored response's status code.
 */
package com.dortedex.net.payment.usecase

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.payment.helpers.CrossSellUiMapper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.models.CrossSellItem
import com.dortedex.net.payment.models.CrossSellItem2
import com.google.gson.Gson
import app.model2.ApiResponse
import retrofit2.Response

class CrossSellUiFlowCallback(
    private val callBack: ResultCallback<List<CrossSellItem>>,
    private val useCase: CrossSellUseCase,
    private val result: Response<ApiResponse<List<CrossSellItem2>>>
) : BaseUseCase.ResponseListener {

    override fun onError(m: String?) {
        callBack.onError(
            useCase.mapErrorState(
                result.code(),
                m,
                ""
            )
        )
    }

    override fun onSuccess(json: String) {
        try {
            val type = CrossSellUiListTypeToken().type
            val data = Gson().fromJson<List<CrossSellItem2>>(Utils.decodeJson(json), type)

            callBack.onSuccess(
                useCase.mapSuccessState(
                    result.code(),
                    data.map(CrossSellUiMapper::mapToUiModel)
                )
            )
        } catch (err: Exception) {
            // Any exception from decoding, parsing or mapping is reported through onError with the
            // exception message and the same status code, instead of escaping from onSuccess.
            callBack.onError(
                useCase.mapErrorState(
                    result.code(),
                    err.message,
                    ""
                )
            )
        }
    }
}
