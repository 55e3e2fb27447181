/*
 * Adapts the base use case's string-based ApiCallback to a typed ResultCallback for recommended
 * categories. A successful body is parsed with Gson into a list. Parse failures and errors both
 * report the HTTP code of the kept Retrofit response.
 */
package com.dortedex.net.features.packages.useCases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.ui.homePage.buyPackage.models.ResponseCategoryRecommended
import com.google.gson.Gson
import retrofit2.Response

internal class RecommendedCategoriesCallback(
    private val callback: ResultCallback<List<ResponseCategoryRecommended?>?>,
    private val result: Response<*>
) : BaseUseCase.ApiCallback {
    override fun onSuccess(json: String) {
        try {
            // The TypeToken subclass keeps the generic list type at runtime, which Gson needs to
            // build ResponseCategoryRecommended elements instead of untyped maps.
            val listType = RecommendedCategoriesTypeToken().type
            val categories: List<ResponseCategoryRecommended?> = Gson().fromJson(json, listType)
            callback.onSuccess(categories)
        } catch (e: Exception) {
            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", result.code())
        }
    }

    override fun onError(s: String?) {
        // A null message is passed on as an empty string.
        callback.onError(s.orEmpty(), result.code())
    }
}
