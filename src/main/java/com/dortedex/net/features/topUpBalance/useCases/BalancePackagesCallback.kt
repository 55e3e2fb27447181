/*
 * Adapts BaseUseCase2.ApiCallback into a ResultCallback for balance packages. JSON given to
 * onSuccess is parsed with Gson into TUBPackagesResponse, mapped with toUIModel, and wrapped by
 * the use case's mapSuccessState. Errors go through mapErrorState. Both paths use the HTTP status
 * code of the Response held from construction.
 */
package com.dortedex.net.features.topUpBalance.useCases

import network.ApiResponseBody
import com.dortedex.net.core.BaseUseCase2
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.topUpBalance.models.TUBPackageModel
import com.dortedex.net.features.topUpBalance.models.TUBPackagesResponse
import com.google.gson.Gson
import mapper.toUIModel
import retrofit2.Response

class BalancePackagesCallback(
    private val callback: ResultCallback<TUBPackageModel>,
    private val useCase: TopUpBalanceUseCase,
    private val result: Response<ApiResponseBody>
) : BaseUseCase2.ApiCallback {
    override fun onError(s: String?) {
        // A null message becomes an empty string before it is mapped.
        callback.onError(useCase.mapErrorState(result.code(), s ?: ""))
    }

    override fun onSuccess(json: String) {
        try {
            val response = Gson().fromJson(json, TUBPackagesResponse::class.java)
            callback.onSuccess(useCase.mapSuccessState(result.code(), response.toUIModel()))
        }catch (e:Exception){
            callback.onError(useCase.mapErrorState(result.code(), e.message))
        }
    }

}
