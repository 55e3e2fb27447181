package com.dortedex.net.core

import network.ApiResponseBody
import retrofit2.Response

/**
 * A use case whose payload the caller reads with [getData] and decrypts itself before
 * [handleApi]; otherwise the same contract as [BaseUseCase].
 */
open class BaseUseCase2<R> : BaseUseCase<R>() {

    interface ApiCallback : BaseUseCase.ApiCallback

    /** The body's data as received (still encrypted); empty when there is none. */
    fun getData(response: Response<*>): String = (response.body() as? ApiResponseBody)?.data.orEmpty()

    /**
     * Reports [response] to [callback] like [BaseUseCase.handleApi], giving the already decrypted
     * payload [decrypt] to onSuccess.
     */
    fun handleApi(response: Response<*>, decrypt: String?, callback: BaseUseCase.ApiCallback) {
        handleApi(response = response, callback = object : BaseUseCase.ApiCallback {
            override fun onSuccess(json: String) = callback.onSuccess(decrypt.orEmpty())

            override fun onError(message: String?) = callback.onError(message)
        })
    }
}
