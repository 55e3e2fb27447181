/*
 * Turns the check-credit API outcome into a ResultCallback<Int>. Success JSON is parsed into
 * ResponseCheckCreditModel, and its charge is passed with the HTTP status through mapSuccessState.
 * Failures go through mapErrorState, tagged with the check-credit endpoint URL.
 */
package com.dortedex.net.features.transferBalance.userCases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.ui.homePage.transferPulsa.models.ResponseCheckCreditModel
import com.google.gson.Gson
import network.ApiResponseBody
import retrofit2.Response

class CheckCreditResponseHandler(
    private val callback: ResultCallback<Int>,
    private val useCase: TransferBalanceUseCase,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ApiCallback
{
    override fun onSuccess(json: String) {
        // A parse failure, or any exception thrown by mapSuccessState or by the callback's own
        // onSuccess, lands here and is reported as an error instead.
        try {
            val obj: ResponseCheckCreditModel = Gson().fromJson(json, ResponseCheckCreditModel::class.java)
            callback.onSuccess(useCase.mapSuccessState(result.code(), obj.charge))
        } catch (err: Exception) {
            callback.onError(
                useCase.mapErrorState(
                    code = result.code(),
                    message = err.message ?: "",
                    endpoint = useCase.repository.transferCheckCreditUrl()
                )
            )
        }
    }

    override fun onError(string: String?) {
        callback.onError(
            useCase.mapErrorState(
                code = result.code(),
                message = string ?: "",
                endpoint = useCase.repository.transferCheckCreditUrl()
            )
        )
    }
}
