/*
 * Reports the outcome of updateUserProfile as a string. onSuccess passes the body text on as
 * received, without parsing. onError and failures map to errors with the held response's status
 * code and repository.userProfileUpdate().
 */
package com.dortedex.net.features.profile.usecases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import network.ApiResponseBody
import retrofit2.Response

class UpdateProfileCallback(
    private val callback: ResultCallback<String>,
    private val useCase: ProfileUseCase,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ApiCallback {

    override fun onSuccess(json: String) {
        // No parsing is done, so the try only catches exceptions thrown by mapSuccessState or the
        // caller's onSuccess. Those are then reported as errors.
        try {
            callback.onSuccess(
                useCase.mapSuccessState(
                    result.code(), json
                )
            )
        } catch (e: Exception) {
            callback.onError(
                useCase.mapErrorState(
                    result.code(),
                    e.message,
                    useCase.repository.userProfileUpdate()
                )
            )
        }
    }

    override fun onError(rawMessage: String?) {
        callback.onError(
            useCase.mapErrorState(
                result.code(),
                rawMessage.orEmpty(),
                useCase.repository.userProfileUpdate()
            )
        )
    }
}
