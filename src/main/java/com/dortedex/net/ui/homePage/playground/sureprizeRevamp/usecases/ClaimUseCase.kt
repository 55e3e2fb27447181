/*
 * Claims a sureprize reward by sending a caller-built ClaimSureprizeBody with the version name and
 * token. It runs in the caller's scope on the Main dispatcher. handleApi decides success or error,
 * the success JSON is parsed with Gson into SyncClaimBonusResponse, and every outcome is reported
 * through callBack.
 */
package com.dortedex.net.ui.homePage.playground.sureprizeRevamp.usecases

import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.ui.homePage.buyPackage.components.PackagesApiService
import com.dortedex.net.ui.homePage.playground.sureprizeRevamp.models.SyncClaimBonusResponse
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dortedex.net.ui.homePage.playground.sureprizeRevamp.models.ClaimSureprizeBody
import retrofit2.Response
import network.ApiResponseBody

class ClaimUseCase(private val service: PackagesApiService): BaseUseCase<PackagesApiService>(service) {
    fun claimSureprizeNew(
        scope: CoroutineScope,
        versionName: String,
        token: String,
        callBack: DataApiCallback<SyncClaimBonusResponse>,
        requestBody: ClaimSureprizeBody
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                // The body goes to the service as given, with no signature or encryption step
                // here.
                val response: Response<ApiResponseBody> = service.claimSureprize(
                    version_name = versionName,
                    token = token,
                    body = requestBody
                )
                handleApi(
                    response = response,
                    showErrorToast = false,
                    callback = object : BaseUseCase.ApiCallback{
                        // Any field missing from the JSON stays null in the parsed
                        // SyncClaimBonusResponse.
                        override fun onSuccess(json: String) {
                            val responseData = Gson().fromJson(json, SyncClaimBonusResponse::class.java)
                            callBack.onSuccess(responseData)
                        }

                        override fun onError(message: String?) {
                            // The HTTP status of this response is forwarded with the message.
                            callBack.onError(message, response.code())
                        }

                    }
                )
            }catch (e: Exception) {
                // Any exception thrown in the try block, including from the network call, becomes
                // this fixed message with NO_RESPONSE_CODE instead of a real status.
                callBack.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }
}
