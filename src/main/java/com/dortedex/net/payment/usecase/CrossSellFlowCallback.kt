/*
 * Adapts a cross-sell response to a plain ApiCallback. On success the body string goes through
 * Utils.decodeJson and Gson parses it into a list of CrossSellItem2. On error the message is
 * forwarded with the stored Retrofit response's HTTP status code.
 */
package com.dortedex.net.payment.usecase

import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.models.CrossSellItem2
import com.google.gson.Gson
import app.model2.ApiResponse
import retrofit2.Response

class CrossSellFlowCallback(
    private val callBack: ApiCallback<List<CrossSellItem2>>,
    private val result: Response<ApiResponse<List<CrossSellItem2>>>
): BaseUseCase.ResponseListener {
    override fun onError(m: String?) {
        callBack.onError(m, result.code())
    }

    override fun onSuccess(json: String) {
        val type = CrossSellListTypeToken().type
        val list = Gson().fromJson<List<CrossSellItem2>>(Utils.decodeJson(json), type)
        callBack.onSuccess(list)
    }

}
