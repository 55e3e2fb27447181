/*
 * Turns the outcome of the delete-favourite request into the caller's ResultCallback<String>. Both
 * branches take the status code from the Response captured at construction and map it together
 * with the body or an error text. Errors carry the delete-favourite URL, not the add URL.
 */
package com.dortedex.net.features.favorite.useCases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import network.ApiResponseBody
import retrofit2.Response

class DeleteFavoritePackageCallback(
    private val callback: ResultCallback<String>,
    private val useCase: FavoriteUseCase,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ApiCallback {

    /**
     * Null error text is replaced by an empty string.
     */
    override fun onError(error: String?) {
        callback.onError(
            useCase.mapErrorState(
                code = result.code(),
                error = error ?: "",
                url = useCase.repository.deleteFavoritePackageUrl()
            )
        )
    }

    override fun onSuccess(responseBody: String) {
        // If mapping or the caller's onSuccess throws, the same status code and the exception's
        // message, which may be null, go to onError instead.
        try {
            callback.onSuccess(
                useCase.mapSuccessState(
                    code = result.code(),
                    data = responseBody
                )
            )
        } catch (e: Exception) {
            callback.onError(
                useCase.mapErrorState(
                    code = result.code(),
                    error = e.message,
                    url = useCase.repository.deleteFavoritePackageUrl()
                )
            )
        }
    }
}
