/*
 * Turns the avatar-list response into an AvatarList for the caller. ProfileUseCase.getListAvatar
 * gives this callback to handleApi; onSuccess receives body text and onError a message. Both paths
 * report through the use case's mapSuccessState or mapErrorState, using the status code of the
 * Retrofit response held in result.
 */
package com.dortedex.net.features.profile.usecases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.google.gson.Gson
import app.profile.AvatarList
import app.profile.AvatarsResponse as AvatarListResponse
import app.profile.toUIModels
import network.ApiResponseBody
import retrofit2.Response

class AvatarListCallback(
    private val callback: ResultCallback<AvatarList>,
    private val useCase: ProfileUseCase,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ApiCallback {
    override fun onSuccess(json: String) {
        try {
            val response = Gson().fromJson(json, AvatarListResponse::class.java)
            // A missing avatar field gives a successful empty list, not an error. If json is
            // empty, Gson returns null, reading avatar throws, and the catch below reports an
            // error instead.
            val avatars = response.avatar?.toUIModels() ?: emptyList()

            callback.onSuccess(
                useCase.mapSuccessState(
                    result.code(),
                    AvatarList(avatars)
                )
            )
        } catch (e: Exception) {
            // e.message may be null and is passed on unchanged, while onError below turns a null
            // message into an empty string.
            callback.onError(
                useCase.mapErrorState(
                    result.code(),
                    e.message,
                    useCase.repository.userProfileListAvatar()
                )
            )
        }
    }

    override fun onError(rawMessage: String?) {
        callback.onError(
            useCase.mapErrorState(
                result.code(),
                rawMessage.orEmpty(),
                useCase.repository.userProfileListAvatar()
            )
        )
    }
}
