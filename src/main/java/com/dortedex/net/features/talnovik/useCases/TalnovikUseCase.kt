/*
 * Wraps three e-wallet endpoints of TalnovikApiService (list linked wallets, link one, unlink one)
 * behind callbacks. Each method launches a coroutine on Dispatchers.IO in the caller's scope,
 * awaits the service response and passes it to the inherited handleApi with false as its flag.
 * handleApi's listener either runs the body through Utils.decodeJson and parses it with Gson into
 * the typed result, or reports a fixed connection-error message with the HTTP code. An exception
 * from the call gives the same message with NO_RESPONSE_CODE, so callers can tell transport
 * failures from server errors only by the code.
 */
package com.dortedex.net.features.talnovik.useCases

import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.features.talnovik.models.TalnovikActivationLinkResponse
import com.dortedex.net.features.talnovik.models.TalnovikListResponse
import com.dortedex.net.features.talnovik.models.TalnovikStatusResponse
import com.dortedex.net.features.talnovik.services.TalnovikApiService
import com.dortedex.net.helper.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortedex.net.features.talnovik.models.LinkEWalletRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps no mutable state of its own; the service is both used here and handed to BaseUseCase.
 */
class TalnovikUseCase(private val service: TalnovikApiService): BaseUseCase<TalnovikApiService>(service) {

    fun getEWalletLinked(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: DataApiCallback<ArrayList<TalnovikListResponse>>
    ) {
        // The coroutine belongs to the caller's scope, so cancelling that scope abandons the
        // request; callbacks are invoked from this coroutine, not switched to the main thread
        // here.
        scope.launch(Dispatchers.IO) {
            try {
                val response = service.getEWalletLinked(
                    appVersion,
                    appToken
                )
                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onError(message: String?) {
                        // The server's message is discarded; only the status code from the
                        // response reaches the caller.
                        callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                    }

                    override fun onSuccess(json: String) {
                        val gson = Gson()
                        // A TypeToken keeps the element type at runtime; parsing with a plain
                        // ArrayList class would yield untyped map elements instead of
                        // TalnovikListResponse.
                        val arrayTypeEdw = object : TypeToken<ArrayList<TalnovikListResponse>?>() {}.type
                        // Gson returns null for an empty or JSON-null body, so onSuccess may
                        // receive null.
                        val list = gson.fromJson<ArrayList<TalnovikListResponse>?>(Utils.decodeJson(json), arrayTypeEdw)
                        callback.onSuccess(list)
                    }
                })
            } catch (e: Exception) {
                // CancellationException is an Exception too, so cancelling the scope mid-request
                // also lands here and reports an error.
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    /**
     * link and data are forwarded to the service unchanged; result handling matches
     * getEWalletLinked but parses a single object.
     */
    fun linkEWallet(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        link: String,
        data: LinkEWalletRequest,
        callback: DataApiCallback<TalnovikActivationLinkResponse>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = service.linkEWallet(
                    appVersion,
                    appToken,
                    link,
                    data
                )
                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onError(message: String?) {
                        callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                    }

                    override fun onSuccess(json: String) {
                        val gson = Gson()
                        // A class literal is enough here because the target type is not generic.
                        val mResponse: TalnovikActivationLinkResponse? = gson.fromJson(Utils.decodeJson(json), TalnovikActivationLinkResponse::class.java)
                        callback.onSuccess(mResponse)
                    }
                })
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    fun unlinkEWallet(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        link: String,
        callback: DataApiCallback<TalnovikStatusResponse>
    ) {
        // Same structure as the other two methods: IO coroutine, handleApi with false, fixed error
        // text.
        scope.launch(Dispatchers.IO) {
            try {
                val response = service.unlinkEWallet(
                    appVersion,
                    appToken,
                    link
                )
                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onError(message: String?) {
                        callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                    }

                    override fun onSuccess(json: String) {
                        val gson = Gson()
                        val mResponse: TalnovikStatusResponse? = gson.fromJson(Utils.decodeJson(json), TalnovikStatusResponse::class.java)
                        callback.onSuccess(mResponse)
                    }
                })
            } catch (e: Exception) {
                // Any failure before or during the call, including cancellation, reports
                // NO_RESPONSE_CODE rather than an HTTP status.
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }
}
