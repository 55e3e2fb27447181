package com.dortedex.net.core

import android.os.Handler
import android.os.Looper
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.Utils
import com.google.gson.Gson
import com.google.gson.JsonParser
import app.model2.ApiResponse
import network.ApiError
import network.ApiResponseBody
import retrofit2.Response

/**
 * Base of the use cases: [handleApi] turns a back-end response into one callback, the payload
 * (decrypted when asked) on success or the server's message on failure; [mapSuccessState] and
 * [mapErrorState] build the states the view models receive.
 *
 * The use cases name the options of handleApi in their own words; each name below is one a caller
 * passes. A response or callback may be given under any of its names.
 */
open class BaseUseCase<R>(repository: R? = null) {

    /** Receives the outcome of [handleApi]: the payload text, or the message of a failure. */
    interface ApiCallback {
        fun onSuccess(json: String)

        fun onError(message: String?)
    }

    interface ApiListener : ApiCallback

    interface ApiRequestCallback : ApiCallback

    interface ApiResultListener : ApiCallback

    interface ApiResponseCallback : ApiCallback

    interface ResponseHandler : ApiCallback

    interface ResponseListener : ApiCallback

    interface ResultHandler : ApiCallback

    interface ResultListener : ApiCallback

    /**
     * Reports [response] to [callback]. A failed HTTP status or a body whose status is false
     * reports the server's error message (or the connection message when there is none). On
     * success the body's data goes to onSuccess: decrypted with the app's key when one of the
     * decrypt options is set, with [key] when one is given, and with the salt key for
     * [isNeedDecryptWithKey]. [checkEmpty] makes blank data a failure; [ignoreBody] reports success
     * with an empty text. An [ApiResponse] gives its data (its status and message count as an
     * [ApiResponseBody]'s do); another body is passed on as JSON.
     * [showError], [showLoading], [showErrorToast], [isInflate], [cookies], [addProductType],
     * [isHomePackage], [isUsePublicError] and [isJsonResponseString] concern the caller's screen
     * and do not change the outcome.
     */
    fun handleApi(
        response: Response<*>? = null,
        showError: Boolean = false,
        callback: ApiCallback? = null,
        isDecrypt: Boolean = false,
        ignoreBody: Boolean = false,
        result: Response<*>? = null,
        callbackChain: ApiCallback? = null,
        apiCallback: ApiCallback? = null,
        showLoading: Boolean = false,
        showErrorToast: Boolean = false,
        useAES: Boolean = false,
        decrypt: Boolean = false,
        isEncrypted: Boolean = false,
        isNeedDecryptWithKey: Boolean = false,
        key: String? = null,
        checkEmpty: Boolean = false,
        isJsonResponseString: Boolean = false,
        isInflate: Boolean = false,
        cookies: Boolean = false,
        addProductType: Boolean = false,
        isHomePackage: Boolean = false,
        isUsePublicError: Boolean = false
    ) {
        val res = response ?: result ?: return
        val cb = (callback ?: callbackChain ?: apiCallback ?: return).onMainThread()
        if (!res.isSuccessful) {
            cb.onError(errorMessage(res.errorBody()?.string()))
            return
        }
        val body = res.body()
        if (body == null) {
            cb.onError(DEFAULT_ERROR_MESSAGE)
            return
        }
        if (body is ApiResponseBody && !body.status) {
            cb.onError(body.error_message?.takeIf { it.isNotBlank() } ?: DEFAULT_ERROR_MESSAGE)
            return
        }
        if (body is ApiResponse<*> && body.status == false) {
            cb.onError(body.errorMessage?.takeIf { it.isNotBlank() } ?: DEFAULT_ERROR_MESSAGE)
            return
        }
        if (ignoreBody) {
            cb.onSuccess("")
            return
        }
        val raw = when (body) {
            is ApiResponseBody -> body.data.orEmpty()
            is ApiResponse<*> -> body.data as? String ?: Gson().toJson(body.data)
            else -> Gson().toJson(body)
        }
        val json = when {
            raw.isEmpty() -> raw
            key != null -> CryptoTool.decryptWithKey(raw, key)
            isNeedDecryptWithKey -> Utils.decryptWithSaltKey(raw)
            isDecrypt || useAES || decrypt || isEncrypted -> Utils.decryptText(raw)
            else -> raw
        }
        if (json == null || (checkEmpty && json.isBlank())) {
            cb.onError(DEFAULT_ERROR_MESSAGE)
            return
        }
        cb.onSuccess(json)
    }

    /** Many use cases call handleApi on Dispatchers.IO, and their view models set LiveData: the outcome goes to the main thread. */
    private fun ApiCallback.onMainThread(): ApiCallback {
        if (Looper.myLooper() == Looper.getMainLooper()) return this
        val main = Handler(Looper.getMainLooper())
        return object : ApiCallback {
            override fun onSuccess(json: String) { main.post { this@onMainThread.onSuccess(json) } }

            override fun onError(message: String?) { main.post { this@onMainThread.onError(message) } }
        }
    }

    /** The body's data as received (still encrypted); empty when there is none. */
    fun getData(response: Response<*>): String = (response.body() as? ApiResponseBody)?.data.orEmpty()

    /**
     * Reports [response] to [callback] like the other handleApi, giving the already decrypted
     * payload [decrypt] to onSuccess.
     */
    fun handleApi(response: Response<*>, decrypt: String?, callback: ApiCallback) {
        handleApi(response = response, callback = object : ApiCallback {
            override fun onSuccess(json: String) = callback.onSuccess(decrypt.orEmpty())

            override fun onError(message: String?) = callback.onError(message)
        })
    }

    /** Same as [handleApi] without options, for responses whose body is a typed model. */
    fun handleApiResponse(
        response: Response<*>? = null,
        callback: ApiCallback? = null,
        result: Response<*>? = null,
        callbackChain: ApiCallback? = null
    ) = handleApi(response = response ?: result, callback = callback ?: callbackChain)

    fun Response<*>.handleApi(showError: Boolean, callback: ApiCallback) =
        handleApi(this, showError, callback)

    /**
     * The success state of a call: its HTTP status and the data for the screen. The use cases name
     * the status code, state or errorCode, and the data data, value or json.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> mapSuccessState(
        code: Int = HTTP_OK,
        data: T? = null,
        state: Int? = null,
        errorCode: Int? = null,
        value: T? = null,
        json: T? = null
    ): Resource<T> = Resource.Success((data ?: value ?: json) as T, state ?: errorCode ?: code)

    /**
     * The error state of a call: its HTTP status (999 when no response arrived), the message to
     * show (the connection message when there is none) and the endpoint path. The use cases give
     * each of the three under several names.
     */
    fun <T> mapErrorState(
        code: Int = NO_RESPONSE_CODE,
        message: String? = null,
        path: String? = null,
        state: Int? = null,
        errorCode: Int? = null,
        errCode: Int? = null,
        error: String? = null,
        errMsg: String? = null,
        errorDescription: String? = null,
        errorMessage: String? = null,
        endpoint: String? = null,
        url: String? = null,
        requestedService: String? = null
    ): Resource<T> {
        val status = state ?: errorCode ?: errCode ?: code
        val text = listOf(message, error, errMsg, errorDescription, errorMessage).firstOrNull { !it.isNullOrBlank() }
        val where = path ?: endpoint ?: url ?: requestedService
        return Resource.Error(ApiError(where.orEmpty(), status, text ?: DEFAULT_ERROR_MESSAGE))
    }

    /** The error of a request that failed before any response arrived. */
    fun <T> generateDefaultError(path: String?): Resource<T> =
        mapErrorState(NO_RESPONSE_CODE, DEFAULT_ERROR_MESSAGE, path)

    private fun errorMessage(errorBody: String?): String {
        val message = try {
            val json = JsonParser.parseString(errorBody.orEmpty())
            if (json.isJsonObject) {
                json.asJsonObject.let { it.get("error_message") ?: it.get("message") }
                    ?.takeIf { it.isJsonPrimitive }?.asString
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
        return message?.takeIf { it.isNotBlank() } ?: DEFAULT_ERROR_MESSAGE
    }

    companion object {
        const val DEFAULT_ERROR_MESSAGE = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"
        const val NO_RESPONSE_CODE = 999
        const val HTTP_OK = 200
    }
}
