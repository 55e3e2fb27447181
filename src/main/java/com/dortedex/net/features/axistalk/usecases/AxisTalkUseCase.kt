/*
 * Runs each AxisTalk endpoint call on the IO dispatcher inside the caller's CoroutineScope, then
 * passes the Retrofit Response to the inherited handleApi together with a per-endpoint listener
 * that feeds a DataApiCallback. Each listener holds that same Response so its errors can carry the
 * HTTP code. Exceptions thrown before or during handling are caught in the coroutine and reported
 * with NO_RESPONSE_CODE instead. Only postSubmitAxisTalk builds a request body; the other methods
 * pass their strings straight to the repository.
 */
package com.dortedex.net.features.axistalk.usecases

import com.dortedex.net.features.axistalk.models.AxisTalkStoryModel as AxisTalkHome
import com.dortedex.net.features.axistalk.models.AxisTalkLeaderboardData as AxisTalkLeaderboard
import com.dortedex.net.features.axistalk.models.AxisTalkStoryModel as AxisTalkStatusSubmission
import com.dortedex.net.features.axistalk.models.AxisTalkModel as AxisTalkStories
import com.dortedex.net.features.axistalk.models.AxisTalkSubmitModel as AxisTalkSubmit
import com.dortedex.net.features.axistalk.models.AxisTalkSubmitRequest
import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.features.axistalk.services.AxisTalkRepository
import com.dortedex.net.helper.CryptoTool
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The repository goes to BaseUseCase and is also kept as a private property, which all six methods
 * below call.
 */
class AxisTalkUseCase(private val repository: AxisTalkRepository) : BaseUseCase<AxisTalkRepository>(repository = repository) {

    /**
     * The catch-side onError runs on an IO thread, so callers that touch UI must switch threads
     * themselves.
     */
    fun getAxisTalkHome(scope: CoroutineScope, appVersion: String, appToken: String, callback: DataApiCallback<AxisTalkHome?>) {
        scope.launch(Dispatchers.IO) {
            try {
                val result = repository.getAxisTalkHomePage(appVersion, appToken)
                // The listener needs result, so it can only be built after the repository call
                // returns; all six methods pass false here in the same way.
                handleApi(result, false, AxisTalkHomeCallback(callback, result))
            } catch (e: Exception) {
                // 999 signals a failure before the server response could be handled
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    /**
     * Follows the same launch, fetch and handle steps as getAxisTalkHome, decoding into
     * AxisTalkLeaderboardData.
     */
    fun getAxisTalkLeaderboard(scope: CoroutineScope, appVersion: String, appToken: String, callback: DataApiCallback<AxisTalkLeaderboard?>) {
        scope.launch(Dispatchers.IO) {
            try {
                val result = repository.getAxisTalkLeaderboard(appVersion, appToken)
                handleApi(result, false, AxisTalkLeaderboardCallback(callback, result))
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }
    
    /**
     * No user payload is sent; only the version and token reach the repository.
     */
    fun getAxisTalkStatusSubmission(scope: CoroutineScope, appVersion: String, appToken: String, callback: DataApiCallback<AxisTalkStatusSubmission?>) {
        scope.launch(Dispatchers.IO) {
            try {
                val result = repository.getAxisTalkStatusSubmission(appVersion, appToken)
                handleApi(result, false, AxisTalkStatusSubmissionCallback(callback, result))
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    /**
     * catalog is forwarded unchanged as the only extra argument to getAxisTalkStory; results
     * decode into AxisTalkModel.
     */
    fun getAxisTalkStories(scope: CoroutineScope, appVersion: String, appToken: String, catalog: String, callback: DataApiCallback<AxisTalkStories?>) {
        scope.launch(Dispatchers.IO) {
            try {
                val result = repository.getAxisTalkStory(appVersion, appToken, catalog)
                handleApi(result, false, AxisTalkStoriesCallback(callback, result))
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    /**
     * username, content and background are serialised together into one AxisTalkSubmitRequest JSON
     * string before encoding, so the repository receives a single string parameter rather than
     * three fields.
     */
    fun postSubmitAxisTalk(scope: CoroutineScope, appVersion: String, appToken: String, username: String, content: String, background: String, callback: DataApiCallback<AxisTalkSubmit?>) {
        scope.launch(Dispatchers.IO) {
            try {
                val param = Gson().toJson(AxisTalkSubmitRequest(username, content, background))
                // The request body is sent encoded; a failed encoding falls back to an empty body
                val encodedParam = CryptoTool.base64Encode(param) ?: ""
                val result = repository.postSubmitAxisTalk(appVersion, appToken, encodedParam)
                handleApi(result, false, PostSubmitAxisTalkCallback(callback, result))
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }
    
    /**
     * Unlike postSubmitAxisTalk, content reaches the repository with no JSON wrapping or encoding,
     * and the callback takes a non-null String holding the raw JSON text.
     */
    fun updateAxisTalkInteraction(scope: CoroutineScope, appVersion: String, appToken: String, content: String, callback: DataApiCallback<String>) {
        scope.launch(Dispatchers.IO) {
            try {
                val result = repository.updateAxisTalkInteraction(appVersion, appToken, content)
                handleApi(result, false, UpdateAxisTalkInteractionCallback(callback, result))
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

}
