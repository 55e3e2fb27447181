/*
 * Requests payment-method inquiry data from PaymentApiService inside a coroutine launched on the
 * main dispatcher. The content string is passed as given, with no encoding or line-break
 * stripping. The response goes to handleApi with isHomePackage set to false and an
 * InquiryFlowCallback as its listener.
 */
package com.dortedex.net.payment.usecase

import callbacks.UseCaseCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.payment.components.PaymentApiService
import com.dortedex.net.payment.models.DataInquiryPayMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InquiryMethodPaymentUseCase(
    private val service: PaymentApiService
) : BaseUseCase<PaymentApiService>(service) {

    fun getInquiry(
        scope: CoroutineScope,
        version: String,
        auth: String,
        content: String,
        callBack: UseCaseCallback<DataInquiryPayMethod>
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                val response = service.fetchInquiryMethodPayment(version, auth, content)
                handleApi(
                    response = response,
                    isHomePackage = false,
                    callback = InquiryFlowCallback(callBack)
                )
            } catch (err: Exception) {
                // Any exception from the service call or from handleApi ends here as a fixed
                // connection-error message.
                callBack.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!")
            }
        }
    }
}
