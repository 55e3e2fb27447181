/*
 * Runs payment-method and Redis save requests on the IO dispatcher, handing each Response to a
 * callback class that maps it into the caller's ResultCallback; failures without a response get
 * NO_RESPONSE_CODE and the endpoint URL.
 */
package com.dortedex.net.features.payment.useCases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.payment.services.PaymentRepository
import models.PaymentMethodInitiateData
import payment.model.RequestPaymentMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaymentUseCase(
    repository: PaymentRepository
) : BaseUseCase<PaymentRepository>(repository) {

    /**
     * Internal so PaymentMethodCallback and SaveRedisCallback can name the endpoint when they map
     * errors.
     */
    internal val repository: PaymentRepository = repository

    fun getPaymentMethod(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        serviceId: String,
        type: String,
        price: Int = 0,
        callback: ResultCallback<PaymentMethodInitiateData>
    ) {
        // Encrypted on the caller's thread before launching, so an exception here is thrown to the
        // caller rather than sent to callback.
        val event = RequestPaymentMethod(serviceId, type).encryptJson()
        scope.launch(Dispatchers.IO) {
            try {
                val result = repository.getPaymentMethod(appVersion, appToken, event)
                handleApi(result, false, PaymentMethodCallback(callback, this@PaymentUseCase, result, price))
            } catch (e: Exception) {
                callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", repository.paymentMethod()))
            }
        }
    }

    fun saveRedis(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        content: String,
        callback: ResultCallback<String>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val result = repository.saveRedisNew(appVersion, appToken, content)
                // This is the only call here that passes true to handleApi, and SaveRedisCallback
                // passes the raw body through unparsed.
                handleApi(result, true, SaveRedisCallback(callback, this@PaymentUseCase, result))
            } catch (e: Exception) {
                callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", repository.saveRedisUrl()))
            }
        }
    }
}
