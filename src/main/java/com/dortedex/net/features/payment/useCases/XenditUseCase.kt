/*
 * Runs the ShopeePay balance payment request on the IO dispatcher and hands the Response to
 * ShopeePayBalanceCallback; unlike the other use cases, results go to a ResponseCallback as a
 * message plus a code.
 */
package com.dortedex.net.features.payment.useCases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResponseCallback
import com.dortedex.net.features.payment.services.XenditRepository
import com.dortedex.net.payment.models.ShopeePayBalanceResponse as XenditPaymentResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class XenditUseCase(
    private val repository: XenditRepository
) : BaseUseCase<XenditRepository>(repository) {

    fun paymentShopeePayBalance(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        content: String,
        callback: ResponseCallback<XenditPaymentResponse>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val result = repository.paymentShopeePayBalance(appVersion, appToken, content)
                handleApi(result, false, ShopeePayBalanceCallback(callback, result))
            } catch (e: Exception) {
                // Errors thrown by the request, handleApi or the callback land here with
                // NO_RESPONSE_CODE, and this is called on an IO thread.
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }
}
