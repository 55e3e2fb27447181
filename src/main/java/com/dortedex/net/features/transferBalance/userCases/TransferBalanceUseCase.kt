/*
 * Runs the three transfer-balance API calls on the IO dispatcher of the caller's scope. Each
 * Retrofit response goes through handleApi with its own handler, which maps it into the caller's
 * ResultCallback. Each handler is built with the same response it receives, so the status code is
 * available on both paths. An exception thrown before or inside handleApi is reported as a default
 * error for that call's endpoint.
 */
package com.dortedex.net.features.transferBalance.userCases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.transferBalance.services.TransferBalanceRepository
import com.dortedex.net.helper.Utils
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import requests.CheckCreditRequest

class TransferBalanceUseCase(
    internal val repository: TransferBalanceRepository
) : BaseUseCase<TransferBalanceRepository>(repository)
{
    fun requestOTPTransferBalance(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: ResultCallback<String>
    ) {
        // The catch below calls the callback on the IO dispatcher, not on the caller's thread.
        scope.launch(Dispatchers.IO) {
            try {
                val result = repository.otpTransferBalance(appVersion, appToken)
                handleApi(result, false, OtpResponseHandler(callback, this@TransferBalanceUseCase, result))
            } catch (err: Exception) {
                callback.onError(generateDefaultError(repository.otpTransferBalanceUrl()))
            }
        }
    }

    fun transferBalance(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        content: String,
        callback: ResultCallback<String>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val result = repository.transferBalance(appVersion, appToken, content)
                // This call passes a fourth argument (false) that the other two calls omit. The
                // check-credit call passes true as the second argument, where the other two pass
                // false.
                handleApi(
                    result,
                    false,
                    TransferBalanceResponseHandler(callback, this@TransferBalanceUseCase, result),
                    false
                )
            } catch (err: Exception) {
                callback.onError(generateDefaultError(repository.transferBalanceUrl()))
            }
        }
    }

    fun transferCheckCredit(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        content: CheckCreditRequest,
        callback: ResultCallback<Int>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // HTML escaping is disabled, so characters such as < or & stay literal in the JSON
                // before it is encrypted.
                val jsonString = GsonBuilder().disableHtmlEscaping().create().toJson(content)
                // If encryptText returns null, an empty string is sent as the request body.
                val finalJsonString = Utils.encryptText(jsonString) ?: ""
                val result = repository.transferCheckCredit(appVersion, appToken, finalJsonString)
                handleApi(
                    result,
                    true,
                    CheckCreditResponseHandler(callback, this@TransferBalanceUseCase, result)
                )
            } catch (err: Exception) {
                callback.onError(generateDefaultError(repository.transferCheckCreditUrl()))
            }
        }
    }
}
