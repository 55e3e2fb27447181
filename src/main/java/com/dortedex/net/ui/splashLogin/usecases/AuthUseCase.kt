/*
 * Turns authentication repository calls (OTP request and validation, logout, FCM token update,
 * session refresh) into callback-style methods. Each method launches a coroutine in the caller's
 * scope on Dispatchers.IO and awaits the repository. It then hands the response to the inherited
 * handleApi with a listener, which forwards errors together with the HTTP code, and forwards
 * successes as raw JSON or a Gson-parsed model. An exception thrown inside the coroutine's try
 * block becomes a fixed connection message with NO_RESPONSE_CODE. The only state the methods share
 * is the injected repository, so they can be called in any order.
 */
package com.dortedex.net.ui.splashLogin.usecases

import app.auth.AutoLoginResponse
import app.auth.GetTokenAutoLoginRequest
import app.auth.GetTokenAutoLoginResponse
import app.dynamic.OtpLoginPayload
import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.ui.homePage.home.models.OtpPayload
import com.dortedex.net.ui.homePage.home.models.OtpResponse
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import auth.AuthRepository
import javax.inject.Inject

/**
 * The repository is also passed to BaseUseCase, which supplies handleApi, the map*State helpers
 * and NO_RESPONSE_CODE used below.
 */
class AuthUseCase @Inject constructor(
    private val repository: AuthRepository
) : BaseUseCase<AuthRepository>(repository) {

    /**
     * Requests an OTP and delivers the parsed OtpResponse. It is the only method here that
     * replaces a parse failure with an empty OtpResponse instead of letting it propagate.
     */
    fun reqOtp(
        scope: CoroutineScope,
        content: OtpPayload,
        signature: String,
        versionName: String,
        callback: DataApiCallback<OtpResponse?>,
    ) {
        // Work runs on the IO dispatcher, and none of the callbacks below are switched back to the
        // main thread here.
        scope.launch(Dispatchers.IO) {
            try {
                val response = repository.requestBiometricOtp(
                    content,
                    versionName,
                    signature
                )
                handleApi(response, false, object : BaseUseCase.ApiListener {
                    override fun onError(message: String?) {
                        // response is captured from the enclosing coroutine, so the error carries
                        // the real HTTP status code.
                        callback.onError(message, response.code())
                    }

                    override fun onSuccess(json: String) {
                        // An unparsable body is reported as an empty response
                        val otpResponse = try {
                            Gson().fromJson(json, OtpResponse::class.java)
                        } catch (e: IllegalStateException) {
                            OtpResponse()
                        } catch (e: Exception) {
                            OtpResponse()
                        }
                        callback.onSuccess(otpResponse)
                    }
                })
            } catch (e: Exception) {
                // Reached when the repository call or handleApi throws. No HTTP response exists in
                // that case, so NO_RESPONSE_CODE stands in for the status.
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    /**
     * Logs out and passes the response body through unparsed. getLogoutUser calls the same
     * repository logout but reports through ResultCallback.
     */
    fun requestLogout(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        callback: DataApiCallback<String>,
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = repository.logout(
                    token,
                    versionName
                )
                handleApi(response, false, object : BaseUseCase.ApiListener {
                    override fun onError(message: String?) {
                        callback.onError(message, response.code())
                    }

                    override fun onSuccess(json: String) {
                        callback.onSuccess(json)
                    }
                })
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    /**
     * Validates an OTP for login. It is the only method here that passes true as handleApi's
     * second argument.
     */
    fun getOtpLogin(
        scope: CoroutineScope,
        content: OtpLoginPayload,
        signature: String,
        versionName: String,
        callback: DataApiCallback<OtpResponse>,
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = repository.validateBiometricOtp(
                    content,
                    versionName,
                    signature,
                )
                handleApi(response, true, object : BaseUseCase.ApiListener {
                    override fun onError(message: String?) {
                        callback.onError(message, response.code())
                    }

                    override fun onSuccess(json: String) {
                        // Unlike reqOtp, a JSON syntax error from Gson is not caught in this
                        // listener.
                        val loginResponse = Gson().fromJson(json, OtpResponse::class.java)
                        callback.onSuccess(loginResponse)
                    }
                })
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    /**
     * Same logout call as requestLogout, but every outcome is wrapped by mapSuccessState or
     * mapErrorState before reaching the ResultCallback. Error states also carry
     * repository.getLogoutUrl().
     */
    fun getLogoutUser(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        callback: ResultCallback<String?>,
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = repository.logout(
                    token,
                    versionName
                )
                handleApi(response, false, object : BaseUseCase.ApiListener {
                    override fun onError(message: String?) {
                        callback.onError(
                            mapErrorState(response.code(), message ?: "", repository.getLogoutUrl())
                        )
                    }

                    override fun onSuccess(json: String) {
                        // mapSuccessState may throw on the body. Its exception message is then
                        // reported as an error state with the same HTTP code instead of escaping
                        // the listener.
                        try {
                            callback.onSuccess(mapSuccessState(response.code(), json))
                        } catch (e: Exception) {
                            callback.onError(
                                mapErrorState(response.code(), e.message, repository.getLogoutUrl())
                            )
                        }
                    }
                })
            } catch (e: Exception) {
                // Connection failures use the same error-state shape as HTTP errors, with
                // NO_RESPONSE_CODE and the fixed connection message.
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        repository.getLogoutUrl()
                    )
                )
            }
        }
    }

    /**
     * Sends the access token, FCM token and device type to the caller-supplied url, and parses the
     * reply as AutoLoginResponse.
     */
    fun postAutoLogin(
        scope: CoroutineScope,
        url: String,
        accessToken: String,
        fcmToken: String,
        deviceType: String,
        callback: DataApiCallback<AutoLoginResponse?>,
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = repository.updateFcmToken(
                    url,
                    accessToken,
                    fcmToken,
                    deviceType
                )
                handleApi(response, false, object : BaseUseCase.ApiListener {
                    override fun onError(message: String?) {
                        callback.onError(message, response.code())
                    }

                    override fun onSuccess(json: String) {
                        val autoLoginResponse = Gson().fromJson(json, AutoLoginResponse::class.java)
                        callback.onSuccess(autoLoginResponse)
                    }
                })
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }


    /**
     * Refreshes the session with a signed GetTokenAutoLoginRequest, and delivers the parsed
     * GetTokenAutoLoginResponse.
     */
    fun getTokenAutoLogin(
        scope: CoroutineScope,
        versionName: String,
        request: GetTokenAutoLoginRequest,
        signature: String,
        callback: DataApiCallback<GetTokenAutoLoginResponse?>,
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = repository.refreshSession(
                    versionName,
                    request,
                    signature
                )
                handleApi(response, false, object : BaseUseCase.ApiListener {
                    override fun onError(message: String?) {
                        callback.onError(message, response.code())
                    }

                    override fun onSuccess(json: String) {
                        // Gson returns null for an empty body, which the nullable callback type
                        // admits.
                        val tokenResponse = Gson().fromJson(json, GetTokenAutoLoginResponse::class.java)
                        callback.onSuccess(tokenResponse)
                    }
                })
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }
}
