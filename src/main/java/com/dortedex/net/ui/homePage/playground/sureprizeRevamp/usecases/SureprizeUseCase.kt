/*
 * Fetches the bonus offer on Dispatchers.IO inside the caller's scope. The Retrofit response goes
 * to the base class's handleApi together with a ResponseCallback, which reports to callBack. Any
 * exception thrown by the request or by handleApi is caught and sent to callBack.onError.
 */
package com.dortedex.net.ui.homePage.playground.sureprizeRevamp.usecases

import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.ui.homePage.sureprize.components.SurepriseApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.offer.SureprizeBonusResponse

class SureprizeUseCase(private val service: SurepriseApiService) :
    BaseUseCase<SurepriseApiService>(service) {

    fun getOfferMccm(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callBack: DataApiCallback<SureprizeBonusResponse>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val result = service.loadOfferMccm(appVersion, appToken)
                handleApi(
                    result, false,
                    ResponseCallback(callBack = callBack, result = result)
                )
            } catch (e: Exception) {
                // This onError runs on an IO thread. A thrown failure has no HTTP status, so
                // NO_RESPONSE_CODE is sent in place of one.
                callBack.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

}
