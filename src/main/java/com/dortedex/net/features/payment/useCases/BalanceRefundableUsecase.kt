/*
 * Runs the repository's cache-clearing request in a coroutine and reports the result to a
 * ResultCallback<String>. HTTP responses go through the inherited handleApi, which picks one
 * ApiCallback branch. Thrown exceptions are turned into mapped error states tagged with the
 * clear-cache URL.
 */
package com.dortedex.net.features.payment.useCases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.payment.services.BalanceRefundableRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BalanceRefundableUsecase(
    private val refundableRepository: BalanceRefundableRepository
) : BaseUseCase<BalanceRefundableRepository>(refundableRepository) {

    fun clearCacheTransaction(scope: CoroutineScope, appVersion: String, appToken: String, param: String, callback: ResultCallback<String>) {
        // Launched on Dispatchers.Main, so the callback methods are called from the main
        // dispatcher.
        scope.launch(Dispatchers.Main, block = {
            try {
                val response = refundableRepository.clearCache(appVersion, appToken, param)
                handleApi(response, false, object : BaseUseCase.ApiCallback {
                    override fun onError(err: String?) {
                        // The error state keeps the response's HTTP code plus the endpoint URL, so
                        // a failure can be traced to this request.
                        callback.onError(mapErrorState(response.code(), err, refundableRepository.clearCacheUrl()))
                    }

                    override fun onSuccess(json: String) {
                        try {
                            callback.onSuccess(mapSuccessState(response.code(), json))
                        } catch (err: Exception) {
                            // If mapping the success body throws, the caller still gets exactly
                            // one outcome, as an error with the original response code.
                            callback.onError(mapErrorState(response.code(), err.message, refundableRepository.clearCacheUrl()))
                        }
                    }

                })
            } catch (err: Exception) {
                // This catches exceptions from the request itself, where no response exists, so
                // NO_RESPONSE_CODE and a fixed message are reported.
                callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", refundableRepository.clearCacheUrl()))
            }
        })
    }
}
