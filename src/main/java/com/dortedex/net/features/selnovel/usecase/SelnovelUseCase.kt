/*
 * Fetches the selnovel list in a coroutine and passes the Retrofit response to handleApi, together
 * with a SelnovelResponseHandler bound to the same callback and response. Any exception inside the
 * coroutine ends in the connection message with NO_RESPONSE_CODE instead of a status.
 */
package com.dortedex.net.features.selnovel.usecase

import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.features.selnovel.repository.SelnovelRepository
import com.dortedex.net.ui.homePage.axisSantai.models.ResponseAxisSantai
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class SelnovelUseCase(private val repository: SelnovelRepository) :
    BaseUseCase<SelnovelRepository>(repository) {

    fun getSelnovel(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: DataApiCallback<List<ResponseAxisSantai>>
    ) {
        // On the main dispatcher, callback calls made directly in this block run on the main
        // thread.
        scope.launch(Dispatchers.Main) {
            try {
                val result = repository.getSelnovel(appToken, appVersion)
                handleApi(result, false, SelnovelResponseHandler(callback, result))
            } catch (_: Exception) {
                callback.onError(
                    "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                    NO_RESPONSE_CODE
                )
            }
        }
    }
}
