/*
 * Decodes the favourites-list response and hands the caller a filtered list of packages. onSuccess
 * parses the body with Gson into ResponseGetListFavorite and drops one service type. It maps what
 * is left with the status code from the Response captured at construction. Parse or filter
 * failures, like direct onError calls, are mapped as errors labelled with the list URL.
 */
package com.dortedex.net.features.favorite.useCases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.products.helper.ServiceType
import com.dortedex.net.ui.homePage.favouritePackage.models.Packages
import com.dortedex.net.ui.homePage.favouritePackage.models.ResponseGetListFavorite
import com.google.gson.Gson
import network.ApiResponseBody
import retrofit2.Response

class GetFavoritePackagesCallback(
    private val callback: ResultCallback<List<Packages>>,
    private val useCase: FavoriteUseCase,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ApiCallback {

    /**
     * A null error text is mapped as an empty string.
     */
    override fun onError(error: String?) {
        callback.onError(
            useCase.mapErrorState(
                code = result.code(),
                error = error ?: "",
                url = useCase.repository.getFavoritePackagesUrl()
            )
        )
    }

    override fun onSuccess(responseBody: String) {
        try {
            // Malformed JSON makes fromJson throw, and the catch below reports that exception's
            // message with the response status code.
            val response = Gson().fromJson(
                responseBody,
                ResponseGetListFavorite::class.java
            )

            // BYOP packages are left out of the favourites list
            val filteredList =
                response.listPackages.filter {
                    // Compared ignoring case, so a category of any letter case matching
                    // ServiceType.BYOP.type is excluded; a null category is kept unless that type
                    // is also null.
                    !it.category.equals(ServiceType.BYOP.type, true)
                }

            // The code passed on comes from the HTTP response, not from any field of the parsed
            // body.
            callback.onSuccess(
                useCase.mapSuccessState(
                    code = result.code(),
                    data = filteredList
                )
            )

        } catch (e: Exception) {
            // Also catches exceptions from callback.onSuccess itself, so the caller may get
            // onError after onSuccess has started.
            callback.onError(
                useCase.mapErrorState(
                    code = result.code(),
                    error = e.message,
                    url = useCase.repository.getFavoritePackagesUrl()
                )
            )
        }
    }
}
