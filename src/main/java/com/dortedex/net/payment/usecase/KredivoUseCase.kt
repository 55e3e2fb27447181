/*
 * Starts the three Kredivo payment requests on the IO dispatcher of the caller's scope and routes
 * each Retrofit response through BaseUseCase.handleApi to a matching callback adapter. The balance
 * call sends only the sanitized request. The general and mccm calls first sign the raw request
 * with a fresh timestamp and their own API path. Any exception inside a launched block reaches the
 * caller's callback with NO_RESPONSE_CODE.
 */
package com.dortedex.net.payment.usecase

import com.dortedex.net.config.Signature
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.payment.components.KredivoApiService
import com.dortedex.net.payment.models.KredivoPaymentResponse
import utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class KredivoUseCase(
    private val service: KredivoApiService
) : BaseUseCase<KredivoApiService>(service) {

    fun getKredivoBalancePayment(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        request: String,
        callback: ResultCallback<KredivoPaymentResponse>
    ) {
        // Each function returns at once, and the result arrives only through the callback.
        scope.launch(Dispatchers.IO) {
            try {
                // A null result from sanitize is sent as an empty string.
                val toEncode = AppUtils.sanitize(request)?: ""
                val result = service.balancePayment(appVersion, appToken, toEncode)
                // The adapter keeps the Response so that later errors can carry its HTTP code.
                handleApi(
                    result,
                    showLoading = false,
                    callback = BalancePaymentCallback(callback, result)
                )
            } catch (e: Exception) {
                // Reached when there may be no HTTP response, so NO_RESPONSE_CODE is passed
                // instead of a status.
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    fun getKredivoGeneralPayment(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        request: String,
        callback: ResultCallback<KredivoPaymentResponse>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val timestamp = Signature.timestamp()
                val apiPath = "/payment/kredivo/v2"
                // Signs the raw, unsanitized request together with this path and timestamp, and
                // the same timestamp is sent alongside the signature.
                val signature = Signature.sign(apiPath, appToken, request, timestamp)
                val toEncode = AppUtils.sanitize(request)?: ""
                val result = service.generalPayment(
                    timestamp,
                    signature,
                    appVersion,
                    appToken,
                    toEncode
                )
                handleApi(
                    result,
                    showLoading = false,
                    callback = GeneralPaymentCallback(callback, result)
                )
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    fun getKredivoMccmPayment(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        request: String,
        callback: ResultCallback<KredivoPaymentResponse>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val timestamp = Signature.timestamp()
                val apiPath = "/payment/kredivo/mccm/v2"
                // The signing steps match the general call and differ only in the path.
                val signature = Signature.sign(apiPath, appToken, request, timestamp)
                val toEncode = AppUtils.sanitize(request)?: ""
                val result = service.mccmPayment(
                    timestamp,
                    signature,
                    appVersion,
                    appToken,
                    toEncode
                )
                handleApi(
                    result,
                    showLoading = false,
                    callback = MccmPaymentCallback(callback, result)
                )
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }
}
