/*
 * Runs the card payment and order requests on the IO dispatcher of a scope the caller owns, and
 * reports each outcome through a ResultCallback. Each method calls one repository endpoint, wraps
 * the Retrofit response in its own response handler and gives both to the base class's
 * handleApiResponse or handleApi. Any exception in that try block becomes an error with
 * NO_RESPONSE_CODE, a fixed connection message and the URL of the same endpoint. The handlers
 * build their errors from URL getters on this class's repository, so each method and its handler
 * must use the same getter.
 */
package com.dortedex.net.features.ccdc.usecase

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.ccdc.services.CCDCRepository
import com.dortedex.net.features.payment.models.PaymentData as PaymentResponse
import com.dortedex.net.features.payment.models.CreateOrderTrxRequest
import app.order2.OrderTrxResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * repository is public because the response handlers call its URL getters through
 * useCase.repository.
 */
class CCDCUseCase(val repository: CCDCRepository) : BaseUseCase<CCDCRepository>(repository) {
    
    /**
     * Sends content to the BYOP payment endpoint and returns at once. The result, either
     * PaymentData or an error tied to byopCCDCUrl, arrives later through callback.
     */
    fun byopPaymentCCDC(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        content: String,
        callback: ResultCallback<PaymentResponse?>
    ) {
        // Work runs on the IO dispatcher, so the catch below calls the callback on a background
        // thread, and callers must not assume the main thread.
        scope.launch(Dispatchers.IO) {
            try {
                val result = repository.byopPaymentCCDC(
                    appVersion = appVersion,
                    appToken = appToken,
                    content = content
                )
                
                // This endpoint's response is typed ApiResponse<PaymentData>, so it goes through
                // handleApiResponse without the useAES flag that the ApiResponseBody endpoints
                // pass to handleApi.
                handleApiResponse(
                    result = result,
                    callbackChain = ByopPaymentResponseHandler(
                        callback = callback,
                        useCase = this@CCDCUseCase,
                        result = result
                    )
                )
            } catch (_: Exception) {
                // Reached when the repository call or the handling throws, for example on a
                // network failure. The code is NO_RESPONSE_CODE because there may be no HTTP
                // response, and the URL matches the one ByopPaymentResponseHandler uses.
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        repository.byopCCDCUrl()
                    )
                )
            }
        }
    }

    /**
     * Unlike the payment methods, this one takes the endpoint URL from the caller and uses it both
     * for the request and for every error, including those from CreateOrderTrxResponseHandler.
     */
    fun createOrderTrx(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        request: CreateOrderTrxRequest,
        url: String,
        callback: ResultCallback<OrderTrxResponse?>,
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val result = repository.createOrderTrx(
                    appVersion = appVersion,
                    appToken = appToken,
                    url = url,
                    request = request
                )

                // useAES = true goes with the raw ApiResponseBody response, and the handler parses
                // the JSON it gets into OrderTrxDto.
                handleApi(
                    result = result,
                    useAES = true,
                    callbackChain = CreateOrderTrxResponseHandler(
                        callback = callback,
                        useCase = this@CCDCUseCase,
                        result = result,
                        url = url
                    )
                )
            } catch (e: Exception) {
                // Every failure here gets the fixed connection message and the caller's url,
                // whatever exception was thrown.
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        url
                    )
                )
            }
        }
    }
    
    /**
     * This works like byopPaymentCCDC, but its errors are tied to zenvaVikCCDCUrl, both here and
     * in ZenvaVikPaymentResponseHandler.
     */
    fun zenvaVikPaymentCCDC(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        content: String,
        callback: ResultCallback<PaymentResponse?>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val result = repository.zenvaVikPaymentCCDC(
                    appVersion = appVersion,
                    appToken = appToken,
                    content = content
                )
                
                // Follows the same path as byopPaymentCCDC: an ApiResponse-typed response goes
                // through handleApiResponse without useAES.
                handleApiResponse(
                    result = result,
                    callbackChain = ZenvaVikPaymentResponseHandler(
                        callback = callback,
                        useCase = this@CCDCUseCase,
                        result = result
                    )
                )
            } catch (_: Exception) {
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        repository.zenvaVikCCDCUrl()
                    )
                )
            }
        }
    }
    
    /**
     * Errors from here and from MccmPaymentResponseHandler carry buyPackageMccmCCDCUrl, not a
     * getter named after mccmPaymentCCDC.
     */
    fun mccmPaymentCCDC(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        content: String,
        callback: ResultCallback<PaymentResponse?>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val result = repository.mccmPaymentCCDC(
                    appVersion = appVersion,
                    appToken = appToken,
                    content = content
                )
                
                // This method and the two below pass useAES = true along with an ApiResponseBody
                // response.
                handleApi(
                    result = result,
                    useAES = true,
                    callbackChain = MccmPaymentResponseHandler(
                        callback = callback,
                        useCase = this@CCDCUseCase,
                        result = result
                    )
                )
            } catch (_: Exception) {
                // Must stay in step with the URL getter in MccmPaymentResponseHandler.
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        repository.buyPackageMccmCCDCUrl()
                    )
                )
            }
        }
    }
    
    /**
     * Errors from here and from PackagePaymentResponseHandler carry buyPackageCCDCUrl.
     */
    fun packagePaymentCCDC(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        content: String,
        callback: ResultCallback<PaymentResponse?>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val result = repository.packagePaymentCCDC(
                    appVersion = appVersion,
                    appToken = appToken,
                    content = content
                )
                
                handleApi(
                    result = result,
                    useAES = true,
                    callbackChain = PackagePaymentResponseHandler(
                        callback = callback,
                        useCase = this@CCDCUseCase,
                        result = result
                    )
                )
            } catch (_: Exception) {
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        repository.buyPackageCCDCUrl()
                    )
                )
            }
        }
    }
    
    /**
     * Errors from here and from TopUpBalanceResponseHandler carry topUpBalanceCCDCUrl.
     */
    fun topUpBalanceCCDC(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        content: String,
        callback: ResultCallback<PaymentResponse?>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val result = repository.topUpBalanceCCDC(
                    appVersion = appVersion,
                    appToken = appToken,
                    content = content
                )
                
                handleApi(
                    result = result,
                    useAES = true,
                    callbackChain = TopUpBalanceResponseHandler(
                        callback = callback,
                        useCase = this@CCDCUseCase,
                        result = result
                    )
                )
            } catch (_: Exception) {
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        repository.topUpBalanceCCDCUrl()
                    )
                )
            }
        }
    }
}
