/*
 * Turns the response for the prefix check into a NumberPrefixModel for the caller's
 * ResultCallback. The JSON is parsed to a DTO and mapped to the model. Success and error states
 * are built by the use case from the HTTP code of the response this object was created with. Error
 * states also carry the prefix-check URL.
 */
package com.dortedex.net.features.registrations.usecases

import network.ApiResponseBody
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.extensions.PriceFormatter
import numberprefix.NumberPrefixDto
import numberprefix.NumberPrefixMapper
import numberprefix.NumberPrefixModel
import retrofit2.Response

class NumberPrefixCallback(
    private val callback: ResultCallback<NumberPrefixModel>,
    private val useCase: RegistrationUseCase,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ApiCallback {
    override fun onError(message: String?) {
        // A null message becomes an empty string before the error state is built.
        callback.onError(useCase.mapErrorState(result.code(), message ?: "", useCase.repository.getCheckNumberPrefixUrl()))
    }

    override fun onSuccess(json: String) {
        try {
            // If fromJson returns null, a null model goes into the success state instead of an
            // error.
            val dto = PriceFormatter.fromJson(json, NumberPrefixDto::class.java)
            callback.onSuccess(
                useCase.mapSuccessState(result.code(), if (dto != null) NumberPrefixMapper.mapToModel(dto) else null)
            )
        } catch (ex: Exception) {
            // Any failure in parsing or mapping is reported as an error, using the exception's
            // message, which may be null.
            callback.onError(useCase.mapErrorState(result.code(), ex.message, useCase.repository.getCheckNumberPrefixUrl()))
        }
    }
}
