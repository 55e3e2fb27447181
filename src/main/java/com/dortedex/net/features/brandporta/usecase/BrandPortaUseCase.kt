/*
 * Exposes the three repository calls as functions that report through an ApiCallback instead of
 * returning a value. Each function launches a coroutine on the main dispatcher in the caller's
 * scope and waits for the repository response. It then passes that response to handleApi together
 * with a result handler that parses the body into the callback's type. An exception thrown while
 * requesting or handling becomes a fixed connection-error message with NO_RESPONSE_CODE. The URL
 * getters return the same native URLs the repository uses.
 */
package com.dortedex.net.features.brandporta.usecase

import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.features.brandporta.model.response.MigrateToXlStatusResponse
import com.dortedex.net.features.brandporta.repository.BrandPortaRepository
import com.dortedex.net.customViews.OnboardingSliderCv.OnboardingSliderModel as BrandPortaLandingItem
import model.MigrateToXlResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BrandPortaUseCase constructor(
    private val repository: BrandPortaRepository
) : BaseUseCase<BrandPortaRepository>(repository) {
    /**
     * This runs the request through scope.launch with Dispatchers.Main. Every outcome is delivered to callback,
     * either through LandingDataResultHandler or through the catch below.
     */
    fun getBrandPortaLandingDataList(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        catalogue: String,
        callback: DataApiCallback<List<BrandPortaLandingItem>>
    ) {
        // Because the coroutine starts on Main, handleApi and the callbacks run on the main
        // thread, while the suspend request inside the repository is left to the service.
        scope.launch(Dispatchers.Main) {
            try {
                val result = repository.getBrandPortaLandingDataList(appVersion, appToken, catalogue)
                // The handler keeps result so it can report the HTTP status code with any error.
                // False is passed the same way in all three calls.
                handleApi(result, false, LandingDataResultHandler(callback, result))
            } catch (e: Exception) {
                // Cancelling scope raises a CancellationException, which this catch also takes, so
                // the callback gets this message in that case too.
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    /**
     * Returns the native URL string only; no request is made.
     */
    fun getBrandPortaLandingDataUrl() = repository.getBrandPortaLandingDataListUrl()

    fun getMigrateToXlStatus(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: DataApiCallback<MigrateToXlStatusResponse>
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                val result = repository.getMigrateToXlStatus(appVersion, appToken)
                // MigrateStatusResultHandler parses the body into a MigrateToXlStatusResponse
                // whose status is left as a raw string.
                handleApi(result, false, MigrateStatusResultHandler(callback, result))
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    fun getMigrateToXlStatusUrl() = repository.getMigrateToXlStatusUrl()

    fun migrateToXl(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: DataApiCallback<MigrateToXlResponse>
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                val result = repository.migrateToXl(appVersion, appToken)
                // This call goes through the same path as the status check but with a different
                // handler and result type.
                handleApi(result, false, MigrateResultHandler(callback, result))
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    /**
     * Returns the migrate endpoint URL string only; no request is made.
     */
    fun migrateToXlUrl() = repository.migrateToXlUrl()
}
