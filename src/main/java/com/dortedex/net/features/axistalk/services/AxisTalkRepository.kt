/*
 * Wraps the injected API service so that each suspend call sends the API key and session ID
 * together with a string returned by a native function. The native library is loaded in the
 * constructor, so the external functions can be called once an instance exists. Each method
 * returns the raw Retrofit response without checking its status or body, which leaves error
 * handling to the caller.
 */
package com.dortedex.net.features.axistalk.services

import com.dortedex.net.api.AxisnetApiServices
import network.ApiResponseBody
import retrofit2.Response

class AxisTalkRepository(
    private val apiServices: AxisnetApiServices
) {
    /**
     * This runs on every construction, and any call to an external function before the library is
     * loaded throws UnsatisfiedLinkError.
     */
    init {
        System.loadLibrary("native-lib")
    }

    /**
     * Each external function is implemented in the loaded native library, and its result is passed
     * to the matching API call as an extra argument.
     */
    external fun axisTalkHome(): String

    external fun axisTalkLeaderboard(): String

    external fun axisTalkStories(): String

    external fun axisTalkSubmission(): String

    suspend fun getAxisTalkHomePage(apikey: String, sessionId: String): Response<ApiResponseBody> {
        return apiServices.getAxisTalkHome(apikey, sessionId, axisTalkHome())
    }

    suspend fun getAxisTalkLeaderboard(apikey: String, sessionId: String): Response<ApiResponseBody> {
        return apiServices.getAxisTalkLeaderboard(apikey, sessionId, axisTalkLeaderboard())
    }

    suspend fun getAxisTalkStory(apikey: String, sessionId: String, id: String): Response<ApiResponseBody> {
        return apiServices.getAxisTalkStories(apikey, sessionId, axisTalkStories(), id)
    }

    suspend fun updateAxisTalkInteraction(apikey: String, sessionId: String, id: String): Response<ApiResponseBody> {
        return apiServices.updateInteractionAxisTalk(apikey, sessionId, id, axisTalkStories())
    }

    suspend fun getAxisTalkStatusSubmission(apikey: String, sessionId: String): Response<ApiResponseBody> {
        return apiServices.getAxisTalkStatusSUbmission(sessionId, apikey, axisTalkSubmission())
    }

    suspend fun postSubmitAxisTalk(apikey: String, sessionId: String, file: String): Response<ApiResponseBody> {
        return apiServices.postSubmitAxisTalk(apikey, sessionId, file, axisTalkSubmission())
    }
}
