/*
 * Runs three AkuLaku payment requests on the IO dispatcher of the caller's scope, and encrypts
 * each request string before sending it. The general and MCCM calls also sign the plain request
 * with a fresh timestamp and the app token, while the balance call sends no signature. Each
 * response goes to handleApi together with its matching callback class, which decrypts and parses
 * the body. Any exception thrown before that point is reported directly with NO_RESPONSE_CODE.
 */
package com.dortedex.net.payment.usecase

import com.dortedex.net.config.Signature
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.payment.components.AkuLakuApiService
import com.dortedex.net.payment.models.AkuLakuBalanceModel
import utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AkuLakuUseCase(private val service: AkuLakuApiService): BaseUseCase<AkuLakuApiService>(service) {

    /**
     * The Job returned by launch is not kept, so the request can only be cancelled by cancelling
     * scope.
     */
    fun getAkuLakuBalancePayment(scope: CoroutineScope, appVersion:String, appToken:String, request:String,callback: ResultCallback<AkuLakuBalanceModel>) {
        scope.launch(Dispatchers.IO) {
            try {
                // If encryptRequest yields null, orEmpty sends an empty string instead.
                val response = service.getAkuLakuBalance(
                    appVersion,
                    appToken,
                    AppUtils.encryptRequest(request).orEmpty()
                )
                // The callback holds this response so that its error paths can report the HTTP
                // status code.
                handleApi(response, false, AkuLakuBalancePaymentCallback(callback, response))
            }catch (_: Exception) {
                // This is reached when encryption or the call throws, so no HTTP code exists. It
                // runs on the IO dispatcher thread.
                callback.onError(
                    "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                    NO_RESPONSE_CODE
                )
            }
        }
    }

    fun getAkuLakuGeneralPayment(scope: CoroutineScope, appVersion:String, appToken:String, request:String,callback: ResultCallback<AkuLakuBalanceModel>) {
        scope.launch(Dispatchers.IO) {
            try {
                // The signature covers the plain request; the body is sent encrypted.
                val xTimestamp = Signature.timestamp()
                // The signature uses the path of the general endpoint, while the MCCM method signs
                // with its own path.
                val xSignature = Signature.sign(
                    path = "/payment/akulaku/v2",
                    xToken = appToken,
                    payload = request, timestamp = xTimestamp
                )
                // The timestamp and signature are passed first, ahead of the app version and
                // token.
                val response = service.getAkuLakuGeneral(
                    xTimestamp,
                    xSignature,
                    appVersion,
                    appToken,
                    AppUtils.encryptRequest(request).orEmpty()
                )
                handleApi(response, false, AkuLakuGeneralPaymentCallback(callback, response))
            }catch (_: Exception) {
                callback.onError(
                    "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                    NO_RESPONSE_CODE
                )
            }
        }
    }

    fun getAkuLakuMccmPayment(scope: CoroutineScope, appVersion:String, appToken:String, request:String,callback: ResultCallback<AkuLakuBalanceModel>) {
        scope.launch(Dispatchers.IO) {
            try {

                // The timestamp is read once and reused for both signing and the request, so the
                // two values match.
                val xTimestamp = Signature.timestamp()
                val xSignature = Signature.sign(
                    path = "/payment/akulaku/mccm/v2",
                    xToken = appToken,
                    payload = request, timestamp = xTimestamp
                )
                val response = service.getAkuLakuMccm(
                    xTimestamp,
                    xSignature,
                    appVersion,
                    appToken,
                    AppUtils.encryptRequest(request).orEmpty()
                )
                // This is handled like the other two methods, with the MCCM callback holding this
                // response for its status code.
                handleApi(response, false, AkuLakuMccmPaymentCallback(callback, response))
            }catch (_: Exception) {
                callback.onError(
                    "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                    NO_RESPONSE_CODE
                )
            }
        }
    }

}
