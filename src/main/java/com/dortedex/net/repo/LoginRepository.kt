/*
 * Runs sign-in for the older screens in three calls: requestOtp, then login with the code the user
 * received, and fetchToken to renew a saved session. Each call encrypts or signs its payload,
 * passes it to AuthUseCase on an IO scope, and turns the callback into a Resource. That Resource
 * is posted to result for OTP and login, or to state for renewal. On a successful login, the
 * reply's token is stored in preferences.
 */
package com.dortedex.net.repo

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import app.auth.GetTokenAutoLoginRequest
import app.auth.GetTokenAutoLoginResponse
import app.dynamic.OtpLoginPayload
import auth.AuthRepository
import com.dortedex.net.config.Signature
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.data.Resource
import com.dortedex.net.data.ResourceStatus
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.home.models.OtpPayload
import com.dortedex.net.ui.homePage.home.models.OtpResponse
import com.dortedex.net.ui.splashLogin.componens.AuthApiService
import com.dortedex.net.ui.splashLogin.usecases.AuthUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Sign-in of the older screens over the back end's OTP and session calls. [getResult] follows the
 * OTP request and login, [getState] the refresh of a saved session; results are posted, so they
 * may arrive from the IO thread.
 */
class LoginRepository(private val application: Application) {

    private val result = MutableLiveData<Resource>()
    private val state = MutableLiveData<Resource>()
    /**
     * Requests run on the IO dispatcher, which is why every update uses postValue rather than
     * setting the value directly.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Lazy, so the API service and the preferences helper are only built on first use, not with
     * the repository.
     */
    private val useCase by lazy { AuthUseCase(AuthRepository(AuthApiService())) }
    private val prefs by lazy { SharedPreferencesHelper(application) }

    fun getResult(): LiveData<Resource> = result

    fun getState(): LiveData<Resource> = state

    fun requestOtp(msisdn: String) {
        result.postValue(Resource(ResourceStatus.LOADING))
        // Line breaks in the encrypted number are removed before sending, and a null encryption
        // result becomes an empty string.
        val payload = OtpPayload(CryptoTool.encryptDefault(msisdn)?.replace("\n", "").orEmpty(), Consta.getDeviceType())
        // The signature covers the path plus the payload's encrypted number and device type, so it
        // is built from the payload fields, not the raw number.
        useCase.reqOtp(scope, payload, Signature.signOtp("/v1/otp", payload.msisdn, payload.deviceType), versionName(),
            object : ApiCallback<OtpResponse?> {
                // Success here only means the code was sent, so the state is WAITING_OTP rather
                // than COMPLETED, with the reply as data.
                override fun onSuccess(data: OtpResponse?) = result.postValue(Resource(ResourceStatus.WAITING_OTP, data = data))

                override fun onError(message: String?, errorCode: Int) = result.postValue(Resource(ResourceStatus.FAILED, message.orEmpty()))
            })
    }

    fun login(msisdn: String, otp: String) {
        result.postValue(Resource(ResourceStatus.LOADING))
        // The number and the code are encrypted the same way as in requestOtp. fb_id is a salted
        // hash of the number after normalizeToLocal, and imei is sent empty.
        val payload = OtpLoginPayload(
            msisdn = CryptoTool.encryptDefault(msisdn)?.replace("\n", "").orEmpty(),
            brand = Utils.getManufacturer(),
            model = Utils.deviceModel(),
            otp_code = CryptoTool.encryptDefault(otp)?.replace("\n", "").orEmpty(),
            device_type = Consta.getDeviceType(),
            device_os = Utils.getSdkVersion().toString(),
            fcm_token = prefs.getFcmToken().orEmpty(),
            fb_id = CryptoTool.hashWithSalt(Utils.normalizeToLocal(msisdn)).orEmpty(),
            imei = ""
        )
        // The signature takes the payload's values in this order, so any payload field changed
        // later must be signed with the same value.
        val signature = Signature.buildSignatureWithApiKey("/otplogin/v2", payload.msisdn, payload.otp_code,
            payload.fcm_token, payload.fb_id, payload.model, payload.brand, payload.device_os, payload.device_type)
        useCase.getOtpLogin(scope, payload, signature, versionName(), object : ApiCallback<OtpResponse> {
            override fun onSuccess(data: OtpResponse) {
                // The token is stored before COMPLETED is posted, so an observer reacting to
                // COMPLETED can already read it from preferences.
                prefs.setConstaL3Value(data.token)
                result.postValue(Resource(ResourceStatus.COMPLETED, data = data))
            }

            override fun onError(message: String?, errorCode: Int) = result.postValue(Resource(ResourceStatus.FAILED, message.orEmpty()))
        })
    }

    /** Renews the session of a saved sign-in; with no saved token there is none to renew. */
    fun fetchToken(token: String) {
        // A blank or empty token fails at once, with no message and no network call.
        if (token.isBlank()) {
            state.postValue(Resource(ResourceStatus.FAILED))
            return
        }
        state.postValue(Resource(ResourceStatus.LOADING))
        // The signature covers only the path and the device type of this request.
        val request = GetTokenAutoLoginRequest(device_type = Consta.getDeviceType())
        useCase.getTokenAutoLogin(scope, Utils.getVersionName(), request,
            Signature.generateSignature("/v1/al/create-token", request.device_type),
            object : ApiCallback<GetTokenAutoLoginResponse?> {
                override fun onSuccess(data: GetTokenAutoLoginResponse?) = state.postValue(Resource(ResourceStatus.COMPLETED, data = data))

                override fun onError(message: String?, errorCode: Int) = state.postValue(Resource(ResourceStatus.FAILED, message.orEmpty()))
            })
    }

    /**
     * This version name is sent with the OTP and login calls.
     */
    private fun versionName() = Utils.getAppVersionName(application)
}
