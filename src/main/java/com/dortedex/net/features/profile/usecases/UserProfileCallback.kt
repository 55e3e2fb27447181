/*
 * Parses the getUserProfile body into a ProfileResponse and converts it with mapToUIModel. The
 * result goes to the caller as the type aliased here as ErrorResponse. The held response's status
 * code and repository.userProfileGet() go with every success or error.
 */
package com.dortedex.net.features.profile.usecases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.google.gson.Gson
import app.profile.ProfileModel as ErrorResponse
import app.profile.ProfileResponse as UserProfileResponse
import network.ApiResponseBody
import retrofit2.Response

class UserProfileCallback(
    private val callback: ResultCallback<ErrorResponse>,
    private val useCase: ProfileUseCase,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ApiCallback {

    override fun onSuccess(json: String) {
        try {
            // For empty json, Gson returns null and the mapToUIModel call throws. The catch turns
            // that, and any parse failure, into an error with e.message.
            val gson = Gson().fromJson(json, UserProfileResponse::class.java)

            val uiModel = gson.mapToUIModel()

            callback.onSuccess(
                useCase.mapSuccessState(
                    result.code(),
                    uiModel
                )
            )
        } catch (e: Exception) {
            callback.onError(
                useCase.mapErrorState(
                    result.code(),
                    e.message,
                    useCase.repository.userProfileGet()
                )
            )
        }
    }

    override fun onError(rawMessage: String?) {
        callback.onError(
            useCase.mapErrorState(
                result.code(),
                rawMessage.orEmpty(),
                useCase.repository.userProfileGet()
            )
        )
    }
}
