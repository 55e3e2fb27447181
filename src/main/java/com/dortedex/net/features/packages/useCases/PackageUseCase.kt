/*
 * Fetches recommended package categories in the background and reports them through a
 * ResultCallback. The request is launched on the IO dispatcher inside the caller's scope. The raw
 * Retrofit response goes to the base class's handleApi together with a
 * RecommendedCategoriesCallback, which parses the body. Any exception raised by the request or by
 * that handling becomes a fixed connection-error message.
 */
package com.dortedex.net.features.packages.useCases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.ui.homePage.buyPackage.components.PackagesApiService
import com.dortedex.net.ui.homePage.buyPackage.models.ResponseCategoryRecommended
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PackageUseCase(private val repository: PackagesApiService) :
    BaseUseCase<PackagesApiService?>(repository) {
    fun getRecommendedCategories(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: ResultCallback<List<ResponseCategoryRecommended?>?>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = repository.getRecommendedCategories(appVersion, appToken)
                // The callback holds the same response, so its error reports can carry that
                // response's HTTP status code.
                handleApi(response, false, RecommendedCategoriesCallback(callback, response))
            } catch (e: Exception) {
                // No response may exist at this point, so NO_RESPONSE_CODE is reported, and the
                // callback runs on the IO dispatcher rather than the main thread.
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }
}
