/*
 * Fetches the quota from MainApiService on the IO dispatcher and reports it to an ApiCallback
 * taking a message and a code rather than a Resource. The response goes through
 * BaseUseCase.handleApi, and a success body is run through Utils.decodeText and parsed into
 * ResponseQuota with Gson. Parsing failures and thrown request errors both report the same fixed
 * connection message, with the response code or NO_RESPONSE_CODE respectively.
 */
package com.dortedex.net.ui.homePage.home.useCases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.BaseUseCase.ApiCallback
import com.dortedex.net.core.ApiCallback as DataCallback
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.home.components.MainApiService
import com.dortedex.net.ui.homePage.home.models.ResponseQuota
import com.google.gson.Gson
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuotaUseCase(private val service: MainApiService) :
    BaseUseCase<MainApiService>(service) {

    fun getQuota(
        scope: CoroutineScope,
        appVersion: String,
        auth: String,
        callback: DataCallback<ResponseQuota>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // fetchQuota receives the auth token first and the app version second, the reverse
                // of this method's parameter order.
                val response = service.fetchQuota(auth,appVersion)
                handleApi(response, showLoading = false, callback = object : ApiCallback  {
                    override fun onSuccess(json: String) {
                        try {
                            val quotaResponse = Gson().fromJson(
                                Utils.decodeText(json),
                                ResponseQuota::class.java
                            )

                            callback.onSuccess(quotaResponse)
                        } catch (e: Exception) {
                            // A body that fails to decode or parse is reported with the real HTTP
                            // code but the generic connection message, so the text alone does not
                            // distinguish it from a transport failure.
                            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",response.code())
                        }
                    }

                    override fun onError(errorRequest: String?) {
                        // The error string from handleApi is forwarded as is, possibly null,
                        // unlike MainUseCase, which substitutes an empty string.
                        callback.onError(errorRequest,response.code())
                    }
                })
            } catch (e: Exception) {
                // The view model sets LiveData: the failure goes to the main thread (none once the scope is cancelled).
                withContext(Dispatchers.Main) { callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",NO_RESPONSE_CODE) }
            }
        }
    }
}
