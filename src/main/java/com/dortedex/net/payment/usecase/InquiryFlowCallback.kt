/*
 * Adapts an inquiry response to a UseCaseCallback. Gson parses the success body straight into
 * DataInquiryPayMethod, with no Utils.decodeJson step. Error messages are forwarded without a
 * status code.
 */
package com.dortedex.net.payment.usecase

import callbacks.UseCaseCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.payment.models.DataInquiryPayMethod
import com.google.gson.Gson

class InquiryFlowCallback(
    private val callBack: UseCaseCallback<DataInquiryPayMethod>,
) : BaseUseCase.ResponseListener {

    override fun onError(m: String?) {
        callBack.onError(m)
    }

    override fun onSuccess(json: String) {
        val inquiry = Gson().fromJson(json,DataInquiryPayMethod::class.java)
        callBack.onSuccess(inquiry)
    }
}
