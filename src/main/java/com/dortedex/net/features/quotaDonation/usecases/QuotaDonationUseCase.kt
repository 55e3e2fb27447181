/*
 * Runs three donation calls against QuotaDonationRepository: fetch the donatee list, fetch one
 * donatee's detail, and post a donation. Each call runs in a coroutine launched on Dispatchers.IO
 * in the caller's scope and reports through a ResultCallback. The repository's response goes to a
 * BaseUseCase handler together with an ApiCallback. That callback's onSuccess parses the JSON with
 * Gson, maps it through DonateeMapper and wraps it with mapSuccessState, while onError wraps the
 * handler's message with mapErrorState. An exception before or during handling becomes an error
 * with NO_RESPONSE_CODE and a fixed connection message.
 */
package com.dortedex.net.features.quotaDonation.usecases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.quotaDonation.models.uimodels.DetailDonateeModel
import com.dortedex.net.features.quotaDonation.models.uimodels.DonateeModel
import com.dortedex.net.features.quotaDonation.repositories.QuotaDonationRepository
import com.dortedex.net.helper.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import mappers.DonateeMapper
import requests.DonationRequest
import com.dortedex.net.features.quotaDonation.models.DonateeResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps its own reference to the repository, which it also passes to BaseUseCase, so the methods
 * below can call repository members and the URL getters used to tag errors.
 */
class QuotaDonationUseCase(
    private val repository: QuotaDonationRepository,
) : BaseUseCase<QuotaDonationRepository>(repository) {

    /**
     * Serializes every field of the request that Gson includes into JSON and runs it through
     * Utils.escape. A null result from escape becomes an empty string, so the repository always
     * receives a non-null body.
     */
    private fun generateContent(model: DonationRequest): String {
        val json = Gson().toJson(model)
        return Utils.escape(json).orEmpty()
    }

    /**
     * Loads one donatee by id and delivers it as a DetailDonateeModel. The response body is
     * expected to be a single DonateeResponse object, not a list.
     */
    fun getDetailQuotaDonation(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        id: String,
        callback: ResultCallback<DetailDonateeModel>
    ) {
        // Returns at once; the result arrives later through callback. If the scope is already
        // cancelled, the request may never run.
        scope.launch(Dispatchers.IO) {
            try {
                val response = repository.getDetailQuotaDonation(appVersion, appToken, id)
                handleApiResponse(
                    response = response,
                    callback = object : ApiCallback {
                        override fun onSuccess(json: String) {
                            try {
                                // A malformed body throws here and lands in the catch below. The
                                // error callback then gets the HTTP code and message from the
                                // response instead of the parse error.
                                val result = Gson().fromJson(json, DonateeResponse::class.java)
                                callback.onSuccess(
                                    mapSuccessState(
                                        code = response.code(),
                                        data = DonateeMapper.mapToDetailModel(result)
                                    )
                                )
                            } catch (e: Exception) {
                                // This catch also covers the caller's own callback.onSuccess. An
                                // exception thrown there is reported back to the same callback as
                                // an error.
                                callback.onError(
                                    mapErrorState(
                                        code = response.code(),
                                        message = response.message(),
                                        endpoint = repository.donationListUrl()
                                    )
                                )
                            }
                        }

                        // The handler may pass null; it is turned into an empty string before
                        // mapErrorState.
                        override fun onError(message: String?) {
                            callback.onError(
                                mapErrorState(
                                    code = response.code(),
                                    message = message.orEmpty(),
                                    endpoint = repository.donationListUrl()
                                )
                            )
                        }
                    }
                )
            } catch (e: Exception) {
                // Request failed before a response could be handled
                callback.onError(
                    mapErrorState(
                        code = NO_RESPONSE_CODE,
                        message = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        endpoint = repository.donationListUrl()
                    )
                )
            }
        }
    }

    /**
     * Loads all donatees and maps each to a DonateeModel in the same order as the JSON array. An
     * empty array yields an empty list through onSuccess, not an error.
     */
    fun getQuotaDonationList(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: ResultCallback<List<DonateeModel>>,
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = repository.getQuotaDonationList(appVersion, appToken)
                handleApiResponse(
                    response = response,
                    callback = object : ApiCallback {
                        override fun onSuccess(json: String) {
                            try {
                                // The TypeToken keeps the generic element type, which Gson needs
                                // to build DonateeResponse items instead of untyped maps.
                                val typeToken = object : TypeToken<List<DonateeResponse>>() {}.type
                                val result: List<DonateeResponse> = Gson().fromJson(json, typeToken)
                                // If any single element fails to map, no partial list is
                                // delivered; the catch reports the whole call as failed.
                                val mappedResult = result.map { DonateeMapper.mapToUiModel(it) }
                                callback.onSuccess(
                                    mapSuccessState(
                                        code = response.code(),
                                        data = mappedResult
                                    )
                                )
                            } catch (e: Exception) {
                                callback.onError(
                                    mapErrorState(
                                        code = response.code(),
                                        message = response.message(),
                                        endpoint = repository.donationListUrl()
                                    )
                                )
                            }
                        }

                        override fun onError(message: String?) {
                            callback.onError(
                                mapErrorState(
                                    code = response.code(),
                                    message = message.orEmpty(),
                                    endpoint = repository.donationListUrl()
                                )
                            )
                        }
                    }
                )
            } catch (e: Exception) {
                // Request failed before a response could be handled
                callback.onError(
                    mapErrorState(
                        code = NO_RESPONSE_CODE,
                        message = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        endpoint = repository.donationListUrl()
                    )
                )
            }
        }
    }

    /**
     * Sends a donation and returns the raw response body string unparsed. Errors here are tagged
     * with postDonationUrl rather than the list URL.
     */
    fun postDonateQuota(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        content: DonationRequest,
        callback: ResultCallback<String>,
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // Serialization happens inside the try block, so a Gson or escape failure is
                // reported like a connection failure with NO_RESPONSE_CODE.
                val generatedContent = generateContent(content)
                val response = repository.postDonateQuota(appVersion, appToken, generatedContent)
                // Uses handleApi rather than handleApiResponse and passes isUsePublicError =
                // false, unlike the two fetch methods.
                handleApi(
                    response = response,
                    isUsePublicError = false,
                    callback = object : ApiCallback {
                        // No parsing happens here, so the try can only catch exceptions from
                        // mapSuccessState or the caller's onSuccess.
                        override fun onSuccess(json: String) {
                            try {
                                callback.onSuccess(
                                    mapSuccessState(
                                        code = response.code(),
                                        data = json
                                    )
                                )
                            } catch (e: Exception) {
                                // Reports the response's own status code and message, not the
                                // exception that was caught.
                                callback.onError(
                                    mapErrorState(
                                        code = response.code(),
                                        message = response.message(),
                                        endpoint = repository.postDonationUrl()
                                    )
                                )
                            }
                        }

                        // Forwards the handler's error text with the response code so the caller
                        // can tell server failures apart from the NO_RESPONSE_CODE case.
                        override fun onError(message: String?) {
                            callback.onError(
                                mapErrorState(
                                    code = response.code(),
                                    message = message.orEmpty(),
                                    endpoint = repository.postDonationUrl()
                                )
                            )
                        }
                    }
                )
            } catch (e: Exception) {
                // Request failed before a response could be handled
                callback.onError(
                    mapErrorState(
                        code = NO_RESPONSE_CODE,
                        message = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        endpoint = repository.postDonationUrl()
                    )
                )
            }
        }
    }

}
