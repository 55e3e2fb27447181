/*
 * Sends multi-payment requests through ByopMultiPaymentRepository on a caller-supplied coroutine
 * scope and reports each outcome to a callback. Six pay methods form three pairs: the plain
 * variant sends only the request's packages list plus signature and handshake headers, and the
 * Mccm variant sends the whole Mccm request. In both, the body is Gson JSON passed through
 * Utils.encryptWithSaltKey. A successful reply body goes through Utils.decryptWithSaltKey and is
 * parsed into the method's response type. Every failure path builds an ApiError from the matching
 * repository URL getter and hands its message and code to the callback; proceedPaymentByop instead
 * maps results through mapSuccessState and mapErrorState.
 */
package com.dortedex.net.ui.homePage.byop.usecase

import network.ApiError
import com.dortedex.net.ui.homePage.byop.models.request.ByopMultiPaymentMccmRequest
import app.zenvavik.DanaZenvaVikResponse
import app.zenvavik.OvoZenvaVikResponse
import com.dortedex.net.ui.homePage.byop.models.PayShopeeResponse
import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.byop.models.request.ByopMultiPaymentRequest
import com.dortedex.net.ui.homePage.byop.repository.ByopMultiPaymentRepository
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no state of its own beyond the repository, so calls may overlap. Each call launches its
 * own coroutine and reports through its own callback, and the caller's scope decides when that
 * work is cancelled.
 */
class ByopMultiPaymentUseCase(private val repository: ByopMultiPaymentRepository) :
    BaseUseCase<ByopMultiPaymentRepository>(repository) {

    /**
     * Serializes the full Mccm request, passes it through Utils.encryptWithSaltKey and trims the
     * result. If that call returns null, the repository receives an empty string rather than the
     * call failing here.
     */
    private fun toTrimmedJson(request: ByopMultiPaymentMccmRequest): String {
        return Utils.encryptWithSaltKey(Gson().toJson(request))?.trim() ?: ""
    }

    /**
     * Used by the three plain pay methods. For a request holding two packages, Gson writes a
     * two-element JSON array, and no other field of the request reaches the server. A null result
     * from Utils.encryptWithSaltKey becomes an empty string.
     */
    private fun packagesJson(request: ByopMultiPaymentRequest): String {
        // Only the packages list is serialized and sent
        return Utils.encryptWithSaltKey(Gson().toJson(request.packages))?.trim() ?: ""
    }

    /**
     * Sends the plain request and delivers a parsed DanaZenvaVikResponse. signature and handshake
     * go to the repository unchanged; only the packages list is derived from request.
     */
    fun payDanaByop(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        signature: String,
        handshake: String,
        request: ByopMultiPaymentRequest,
        callback: DataApiCallback<DanaZenvaVikResponse>
    ) {
        // Runs on Dispatchers.IO, so the callback is invoked on a background thread. A callback
        // that touches UI must switch threads itself.
        scope.launch(Dispatchers.IO) {
                try {
                    // The body is built inside the try, so an exception thrown while serializing
                    // the packages also ends up in the outer catch with NO_RESPONSE_CODE.
                    val response = repository.payDanaByop(
                        appVersion,
                        appToken,
                        signature,
                        handshake,
                        packagesJson(request)
                    )

                    // The listener closes over response, so both branches can report the real HTTP
                    // code via response.code() and the URL of this endpoint.
                    handleApi(response, false, object : BaseUseCase.ResponseListener {
                        override fun onSuccess(json: String) {

                            try {
                                // The reply body is decrypted before parsing, so Gson sees the
                                // output of Utils.decryptWithSaltKey and never the raw body.
                                val decrypt = Utils.decryptWithSaltKey(json)
                                val respData = Gson().fromJson(decrypt, DanaZenvaVikResponse::class.java)

                                callback.onSuccess(respData)
                            } catch (e: Exception) {
                                // A body that cannot be decrypted or parsed is reported with the
                                // real response code but a fixed connection message, so the caller
                                // cannot tell it apart from a transport failure by its text.
                                val error = ApiError(
                                    repository.payDanaByopUrl(),
                                    response.code(),
                                    "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"
                                )
                                callback.onError(error.message, error.code)
                            }

                        }

                        override fun onError(message: String?) {
                            // Keeps the message handed to the listener, with null turned into an
                            // empty string by orEmpty, so the callback never receives a null
                            // message from this branch.
                            val error = ApiError(
                                repository.payDanaByopUrl(),
                                response.code(),
                                message.orEmpty()
                            )

                            callback.onError(error.message, error.code)
                        }
                    })
                } catch (e: Exception) {
                    // Reached when the repository call or handleApi throws, for example on a
                    // network exception. No response code exists here, so NO_RESPONSE_CODE stands
                    // in for the code.
                    val error = ApiError(
                        repository.payDanaByopUrl(),
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"
                    )

                    callback.onError(error.message, error.code)
                }
            }
    }

    /**
     * Same flow as the plain variant but without signature or handshake. The entire Mccm request
     * is serialized through toTrimmedJson, and errors carry the Mccm URL.
     */
    fun payDanaByopMccm(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        request: ByopMultiPaymentMccmRequest,
        callback: DataApiCallback<DanaZenvaVikResponse>
    ) {
        scope.launch(Dispatchers.IO) {
                try {
                    // Only appVersion, appToken and the processed body are passed. Any other
                    // header this endpoint needs must come from the repository.
                    val response = repository.payDanaByopMccm(
                        appVersion,
                        appToken,
                        toTrimmedJson(request)
                    )

                    handleApi(response, false, object : BaseUseCase.ResponseListener {
                        override fun onSuccess(json: String) {

                            try {
                                val decrypt = Utils.decryptWithSaltKey(json)
                                val respData = Gson().fromJson(decrypt, DanaZenvaVikResponse::class.java)

                                callback.onSuccess(respData)
                            } catch (e: Exception) {
                                val error = ApiError(
                                    repository.payDanaByopMccmUrl(),
                                    response.code(),
                                    "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"
                                )
                                callback.onError(error.message, error.code)
                            }

                        }

                        override fun onError(message: String?) {
                            val error = ApiError(
                                repository.payDanaByopMccmUrl(),
                                response.code(),
                                message.orEmpty()
                            )

                            callback.onError(error.message, error.code)
                        }
                    })
                } catch (e: Exception) {
                    val error = ApiError(
                        repository.payDanaByopMccmUrl(),
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"
                    )

                    callback.onError(error.message, error.code)
                }
            }
    }

    /**
     * Mirrors the plain flow above, but parses OvoZenvaVikResponse and reports errors against its
     * own URL getter. A change to the error handling in one pay method has to be repeated in all
     * six.
     */
    fun payOvoByop(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        signature: String,
        handshake: String,
        request: ByopMultiPaymentRequest,
        callback: DataApiCallback<OvoZenvaVikResponse>
    ) {
        scope.launch(Dispatchers.IO) {
                try {
                    val response = repository.payOvoByop(
                        appVersion,
                        appToken,
                        signature,
                        handshake,
                        packagesJson(request)
                    )

                    handleApi(response, false, object : BaseUseCase.ResponseListener {
                        override fun onSuccess(json: String) {

                            try {
                                val decrypt = Utils.decryptWithSaltKey(json)
                                val respData = Gson().fromJson(decrypt, OvoZenvaVikResponse::class.java)

                                callback.onSuccess(respData)
                            } catch (e: Exception) {
                                val error = ApiError(
                                    repository.payOvoByopUrl(),
                                    response.code(),
                                    "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"
                                )
                                callback.onError(error.message, error.code)
                            }

                        }

                        override fun onError(message: String?) {
                            val error = ApiError(
                                repository.payOvoByopUrl(),
                                response.code(),
                                message.orEmpty()
                            )

                            callback.onError(error.message, error.code)
                        }
                    })
                } catch (e: Exception) {
                    val error = ApiError(
                        repository.payOvoByopUrl(),
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"
                    )

                    callback.onError(error.message, error.code)
                }
            }
    }

    /**
     * Mccm form of the method above: full request via toTrimmedJson, reply parsed as
     * OvoZenvaVikResponse, and errors tied to its own Mccm URL getter.
     */
    fun payOvoByopMccm(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        request: ByopMultiPaymentMccmRequest,
        callback: DataApiCallback<OvoZenvaVikResponse>
    ) {
        scope.launch(Dispatchers.IO) {
                try {
                    val response = repository.payOvoByopMccm(
                        appVersion,
                        appToken,
                        toTrimmedJson(request)
                    )

                    handleApi(response, false, object : BaseUseCase.ResponseListener {
                        override fun onSuccess(json: String) {

                            try {
                                val decrypt = Utils.decryptWithSaltKey(json)
                                val respData = Gson().fromJson(decrypt, OvoZenvaVikResponse::class.java)

                                callback.onSuccess(respData)
                            } catch (e: Exception) {
                                val error = ApiError(
                                    repository.payOvoByopMccmUrl(),
                                    response.code(),
                                    "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"
                                )
                                callback.onError(error.message, error.code)
                            }

                        }

                        override fun onError(message: String?) {
                            val error = ApiError(
                                repository.payOvoByopMccmUrl(),
                                response.code(),
                                message.orEmpty()
                            )

                            callback.onError(error.message, error.code)
                        }
                    })
                } catch (e: Exception) {
                    val error = ApiError(
                        repository.payOvoByopMccmUrl(),
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"
                    )

                    callback.onError(error.message, error.code)
                }
            }
    }

    /**
     * Plain form that parses PayShopeeResponse. Signature and handshake are passed through, and
     * the body is again just the packages list.
     */
    fun payShopeeByop(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        signature: String,
        handshake: String,
        request: ByopMultiPaymentRequest,
        callback: DataApiCallback<PayShopeeResponse>
    ) {
        scope.launch(Dispatchers.IO) {
                try {
                    val response = repository.payShopeeByop(
                        appVersion,
                        appToken,
                        signature,
                        handshake,
                        packagesJson(request)
                    )

                    handleApi(response, false, object : BaseUseCase.ResponseListener {
                        override fun onSuccess(json: String) {

                            try {
                                val decrypt = Utils.decryptWithSaltKey(json)
                                // The response class chosen here must match the JSON produced by
                                // decryption. Gson fills only the fields whose names match, so any
                                // that don't match are left at their default values.
                                val respData =
                                    Gson().fromJson(decrypt, PayShopeeResponse::class.java)

                                callback.onSuccess(respData)
                            } catch (e: Exception) {
                                val error = ApiError(
                                    repository.payShopeeByopUrl(),
                                    response.code(),
                                    "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"
                                )
                                callback.onError(error.message, error.code)
                            }

                        }

                        override fun onError(message: String?) {
                            val error = ApiError(
                                repository.payShopeeByopUrl(),
                                response.code(),
                                message.orEmpty()
                            )

                            callback.onError(error.message, error.code)
                        }
                    })
                } catch (e: Exception) {
                    val error = ApiError(
                        repository.payShopeeByopUrl(),
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"
                    )

                    callback.onError(error.message, error.code)
                }
            }
    }

    /**
     * Mccm form returning PayShopeeResponse. The flow matches the other Mccm methods, and every
     * ApiError in it carries the URL from its own Mccm URL getter.
     */
    fun payShopeeByopMccm(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        request: ByopMultiPaymentMccmRequest,
        callback: DataApiCallback<PayShopeeResponse>
    ) {
        scope.launch(Dispatchers.IO) {
                try {
                    val response = repository.payShopeeByopMccm(
                        appVersion,
                        appToken,
                        toTrimmedJson(request)
                    )

                    handleApi(response, false, object : BaseUseCase.ResponseListener {
                        override fun onSuccess(json: String) {

                            try {
                                val decrypt = Utils.decryptWithSaltKey(json)
                                val respData =
                                    Gson().fromJson(decrypt, PayShopeeResponse::class.java)

                                callback.onSuccess(respData)
                            } catch (e: Exception) {
                                val error = ApiError(
                                    repository.payShopeeByopMccmUrl(),
                                    response.code(),
                                    "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"
                                )
                                callback.onError(error.message, error.code)
                            }

                        }

                        override fun onError(message: String?) {
                            val error = ApiError(
                                repository.payShopeeByopMccmUrl(),
                                response.code(),
                                message.orEmpty()
                            )

                            callback.onError(error.message, error.code)
                        }
                    })
                } catch (e: Exception) {
                    val error = ApiError(
                        repository.payShopeeByopMccmUrl(),
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"
                    )

                    callback.onError(error.message, error.code)
                }
            }
    }

    /**
     * Generic follow-up call: request is sent as given, with no serialization or encryption here,
     * to the caller-supplied url. Results go through mapSuccessState and mapErrorState instead of
     * ApiError.
     */
    fun proceedPaymentByop(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        request: String,
        url: String,
        callback: ResultCallback<String?>
    ) {
        // Unlike the six pay methods, no dispatcher is given, so both the repository call and the
        // callback run on the scope's own dispatcher.
        scope.launch {
                try {
                    val response =
                        repository.proceedPaymentByop(appVersion, appToken, request, url)

                    handleApi(response, false, object : BaseUseCase.ResponseListener {
                        override fun onSuccess(json: String) {
                            // The json passed to the listener is ignored. The success state is
                            // built from the HTTP code and the data field of the parsed body,
                            // which is null when body() is null.
                            callback.onSuccess(
                                mapSuccessState(response.code(), response.body()?.data)
                            )
                        }

                        override fun onError(message: String?) {
                            // Uses the HTTP status message from response.message() rather than the
                            // listener's message, together with the url the caller passed.
                            callback.onError(
                                mapErrorState(response.code(), response.message(), url)
                            )
                        }
                    })
                } catch (e: Exception) {
                    // Exceptions before a response exists are mapped with NO_RESPONSE_CODE, a
                    // fixed connection message and the caller's url, matching the shape of the
                    // listener's error branch.
                    callback.onError(
                        mapErrorState(
                            NO_RESPONSE_CODE,
                            "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                            url
                        )
                    )
                }
            }
    }

}
