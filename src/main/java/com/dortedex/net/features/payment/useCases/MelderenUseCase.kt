/*
 * Runs the Melderen order request on the IO dispatcher and hands the Response to
 * MelderenOrderCallback, which maps it into the caller's ResultCallback.
 */
package com.dortedex.net.features.payment.useCases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.payment.services.MelderenRepository
import com.dortedex.net.ui.homePage.buyPackage.melderen.models.MeldeRenOrderResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MelderenUseCase(
    repository: MelderenRepository
) : BaseUseCase<MelderenRepository>(repository) {

    /**
     * Internal so MelderenOrderCallback can tag error states with the order endpoint.
     */
    internal val repository: MelderenRepository = repository

    fun melderenOrder(
        scope: CoroutineScope,
        appToken: String,
        content: String,
        callback: ResultCallback<MeldeRenOrderResponse>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val result = repository.melderenOrder(appToken, content)
                // The callback keeps the Response so it can read the status code for every state
                // it maps.
                handleApi(result, false, MelderenOrderCallback(callback, this@MelderenUseCase, result))
            } catch (e: Exception) {
                // Reached when the request, handleApi or the callback throws, so no usable status
                // exists: the error gets NO_RESPONSE_CODE and a fixed message, and it is delivered
                // on an IO thread.
                callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", repository.urlMelderenOrder()))
            }
        }
    }
}
