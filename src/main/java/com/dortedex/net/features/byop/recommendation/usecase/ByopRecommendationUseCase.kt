/*
 * Fetches BYOP bundles and persona categories through the repository and reports each outcome to a
 * ResultCallback supplied by the caller. Both methods follow one path: they launch a coroutine in
 * the caller's scope, await the repository call, and pass the response to the inherited handleApi,
 * which calls back with either an error message or a JSON body. Success bodies are parsed with
 * Gson and mapped to UI models inside mapSuccessState. The failure paths here are wrapped by
 * mapErrorState, together with the endpoint URL of the request.
 */
package com.dortedex.net.features.byop.recommendation.usecase

import product.recommendation.ByopBundleResponse
import byop.response.ByopCategoriesResponse
import byop.ui.ByopBundleUiModel
import byop.ui.ByopPersonaUIModel
import byop.ui.toByopUIModel
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.byop.recommendation.services.ByopRecommendationRepository
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ByopRecommendationUseCase(
    private val repository: ByopRecommendationRepository
) : BaseUseCase<ByopRecommendationRepository>(repository) {

    /**
     * Returns at once. A ByopBundleUiModel or an error state for the given categories string
     * reaches callback later, from the launched coroutine.
     */
    fun getByopBundleByCategories(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        categories: String,
        callback: ResultCallback<ByopBundleUiModel>
    ) {
        // Runs on Dispatchers.Main, so callback is called from the main dispatcher unless
        // handleApi changes context. The work lasts only as long as scope does.
        scope.launch(Dispatchers.Main) {
            try {
                val result = repository.getByopBundleByCategories(versionName, token, categories)
                handleApi(
                    result = result,
                    cookies = true,
                    apiCallback = object : BaseUseCase.ApiCallback {
                        // A null message becomes an empty description, and the status code still
                        // comes from result.code().
                        override fun onError(message: String?) {
                            callback.onError(
                                mapErrorState(
                                    errorCode = result.code(),
                                    errorDescription = message.orEmpty(),
                                    endpoint = repository.byopRecommendationUrl()
                                )
                            )
                        }

                        override fun onSuccess(json: String) {
                            try {
                                // Malformed JSON, or a failure inside toByopUIModel, throws here
                                // and is caught below. The caller then gets an error carrying the
                                // same status code instead of an exception.
                                val data = Gson().fromJson(json, ByopBundleResponse::class.java)
                                callback.onSuccess(
                                    mapSuccessState(
                                        result.code(),
                                        data.toByopUIModel()
                                    )
                                )
                            } catch (e: Exception) {
                                callback.onError(
                                    mapErrorState(
                                        errorCode = result.code(),
                                        errorDescription = e.message,
                                        endpoint = repository.byopRecommendationUrl()
                                    )
                                )
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                // Reached when the repository call or handleApi throws, for example on a
                // connection failure. No response exists, so NO_RESPONSE_CODE stands in for a
                // status code, and the caller gets a fixed connection-error message.
                callback.onError(
                    mapErrorState(
                        errorCode = NO_RESPONSE_CODE,
                        errorDescription = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        endpoint = repository.byopRecommendationUrl()
                    )
                )
            }
        }
    }

    /**
     * Delivers the categories as a list of ByopPersonaUIModel. It takes the same launch, handleApi
     * and error-mapping path as getByopBundleByCategories, but reports byopCategoriesUrl as the
     * endpoint.
     */
    fun getByopCategories(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        callback: ResultCallback<List<ByopPersonaUIModel>>
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                val result = repository.getByopCategories(versionName, token)
                handleApi(
                    result = result,
                    cookies = true,
                    apiCallback = object : BaseUseCase.ApiCallback {
                        override fun onError(message: String?) {
                            callback.onError(
                                mapErrorState(
                                    errorCode = result.code(),
                                    errorDescription = message.orEmpty(),
                                    endpoint = repository.byopCategoriesUrl()
                                )
                            )
                        }

                        override fun onSuccess(json: String) {
                            try {
                                // Parsing and response.mapToUIModel() share this try, so a bad
                                // body or a mapping exception becomes an error state.
                                val response = Gson().fromJson(json, ByopCategoriesResponse::class.java)
                                callback.onSuccess(
                                    mapSuccessState(
                                        result.code(),
                                        response.mapToUIModel()
                                    )
                                )
                            } catch (e: Exception) {
                                callback.onError(
                                    mapErrorState(
                                        errorCode = result.code(),
                                        errorDescription = e.message,
                                        endpoint = repository.byopCategoriesUrl()
                                    )
                                )
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                // The same connection-failure fallback as the bundle request, tied to the
                // categories endpoint.
                callback.onError(
                    mapErrorState(
                        errorCode = NO_RESPONSE_CODE,
                        errorDescription = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        endpoint = repository.byopCategoriesUrl()
                    )
                )
            }
        }
    }
}
