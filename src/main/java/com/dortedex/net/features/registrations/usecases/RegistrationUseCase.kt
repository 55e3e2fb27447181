/*
 * Starts each registration request on the IO dispatcher in the caller's scope and hands the
 * response to handleApi. A callback object parses the response and reports it. The prefix check
 * builds its own headers from the device key, the SDK version, an encrypted body and a signature.
 * Registration sends the request unchanged. Any exception thrown in the try block is reported as a
 * connection error with NO_RESPONSE_CODE.
 */
package com.dortedex.net.features.registrations.usecases

import com.dortedex.net.config.Signature
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.registrations.services.RegistrationService
import com.dortedex.net.helper.Utils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import numberprefix.NumberPrefixModel
import registernumber.RegisterNumberModel

/**
 * The repository is public so that the callback classes can read the endpoint URLs through the use
 * case.
 */
class RegistrationUseCase @Inject constructor(
    val repository: RegistrationService
) : BaseUseCase<RegistrationService>(repository) {

    fun checkNumberPrefix(
        scope: CoroutineScope,
        appVersion: String,
        request: String,
        callback: ResultCallback<NumberPrefixModel>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val msisdn = Signature.getDeviceKey()
                // For example, an SDK version of 33 gives "Android 33".
                val xPlatform = "Android ${Utils.getSdkVersion()}"
                // If encryption returns null, an empty body is sent rather than stopping the
                // request.
                val encryptedRequest = Utils.encryptWithSaltKey(request) ?: ""
                // The signature covers the plain request, not the encrypted body.
                val signature = Signature.signPrefix(request, msisdn)

                // The appVersion value fills the service's appsFids parameter.
                val result = repository.checkNumberPrefix(appVersion, encryptedRequest, signature, msisdn, xPlatform)

                handleApi(
                    result,
                    false,
                    NumberPrefixCallback(callback, this@RegistrationUseCase, result)
                )
            } catch (ex: Exception) {
                // This path calls the callback on an IO worker thread, so callers that touch the
                // UI must switch threads.
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        repository.getCheckNumberPrefixUrl()
                    )
                )
            }
        }
    }

    fun registerNumber(
        scope: CoroutineScope,
        request: String,
        callback: ResultCallback<RegisterNumberModel>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // This request is not encrypted or signed.
                val result = repository.registerNumber(request)

                handleApi(
                    result,
                    false,
                    RegisterNumberCallback(callback, this@RegistrationUseCase, result)
                )
            } catch (ex: Exception) {
                // This reports the error the same way as the prefix check, but with the
                // registration URL.
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        repository.getRegisterNumberUrl()
                    )
                )
            }
        }
    }
}
