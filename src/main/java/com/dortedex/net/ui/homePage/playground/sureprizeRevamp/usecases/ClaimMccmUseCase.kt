/*
 * Claims a package through the MCCM path. It builds a JSON payload, signs it using the device key,
 * the path and the token, encrypts it, and sends the key as hand_shake. The work runs in the
 * caller's scope on the Main dispatcher. handleApi routes the response, and the success JSON is
 * parsed into SyncClaimBonusResponse. Every outcome reaches callBack as onSuccess or onError.
 */
package com.dortedex.net.ui.homePage.playground.sureprizeRevamp.usecases

import com.dortedex.net.config.Signature
import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.models.PaymentPostModel as PaymentApi
import com.dortedex.net.ui.homePage.buyPackage.components.PackagesApiService
import com.dortedex.net.ui.homePage.playground.sureprizeRevamp.models.SyncClaimBonusResponse
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response
import network.ApiResponseBody

class ClaimMccmUseCase(private val service: PackagesApiService) : BaseUseCase<PackagesApiService>(service) {

    fun claimMccmPackage(
        scope: CoroutineScope,
        versionName: String,
        token: String,
        serviceIdClaim: String,
        packageType: String,
        couponNumber: String,
        isRepurchase: Boolean,
        paylater: Boolean,
        callBack: DataApiCallback<SyncClaimBonusResponse>
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                val secretKey = Signature.getDeviceKey()
                val path = "/claimmccm/v5"
                // A null payload becomes an empty string, so signing and encryption still run on
                // it.
                val payloadJson = PaymentApi.postMccm(serviceIdClaim, packageType, couponNumber, isRepurchase, paylater) ?: ""
                // The signature covers the plaintext payload, computed before encryption, together
                // with this path and the token. Changing the path or the payload order would
                // change the signature.
                val signature = Signature.signRequest(path, token, payloadJson, secretKey)
                val encryptedPayload = Utils.encryptText(payloadJson)
                // If encryption returns null, the request is still sent, with an empty body.
                val encryptedBody = encryptedPayload ?: ""
                val response: Response<ApiResponseBody> = service.claimPackageMccm(
                    hand_shake = secretKey,
                    signature = signature,
                    version_name = versionName,
                    token = token,
                    content = encryptedBody
                )
                // With showErrorToast = false, errors reach the user only through what callBack
                // does with them.
                handleApi(response = response, showErrorToast = false, callback = object :
                    BaseUseCase.ApiCallback {
                    override fun onSuccess(json: String) {
                        val responseData = Gson().fromJson(json, SyncClaimBonusResponse::class.java)
                        callBack.onSuccess(responseData)
                    }

                    override fun onError(message: String?) {
                        // Passes the HTTP status of this response alongside handleApi's message,
                        // so callers can branch on the code.
                        callBack.onError(message, response.code())
                    }
                })

            } catch (e: Exception) {
                // Any exception thrown in the try block, such as from key retrieval, signing,
                // encryption or the network call, becomes this fixed message with
                // NO_RESPONSE_CODE.
                callBack.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }
}
