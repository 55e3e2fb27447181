/*
 * Turns the registration response into a RegisterNumberModel for the caller's ResultCallback. The
 * JSON is parsed straight into the model, with no DTO or mapper step. Success and error states
 * take the stored response's HTTP code. Error states also carry the registration URL.
 */
package com.dortedex.net.features.registrations.usecases

import network.ApiResponseBody
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.extensions.PriceFormatter
import registernumber.RegisterNumberModel
import retrofit2.Response

class RegisterNumberCallback(
    private val callback: ResultCallback<RegisterNumberModel>,
    private val useCase: RegistrationUseCase,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ApiCallback {
    override fun onError(message: String?) {
        callback.onError(useCase.mapErrorState(result.code(), message ?: "", useCase.repository.getRegisterNumberUrl()))
    }

    override fun onSuccess(json: String) {
        try {
            val registerNumberModel = PriceFormatter.fromJson(json, RegisterNumberModel::class.java)
            // A null parse result is passed on as is, inside the success state.
            callback.onSuccess(useCase.mapSuccessState(result.code(), registerNumberModel))
        } catch (ex: Exception) {
            // A parse failure becomes an error state, with the exception's message, which may be
            // null.
            callback.onError(useCase.mapErrorState(result.code(), ex.message, useCase.repository.getRegisterNumberUrl()))
        }
    }
}
