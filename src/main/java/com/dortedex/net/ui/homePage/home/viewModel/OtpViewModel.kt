/*
 * Requests a one-time password for a phone number and publishes the result through LiveData.
 * sendDataOtp encrypts the number, builds a payload with the device type, signs it for the OTP
 * path and hands both to refresh. refresh sets loading, calls the use case and, in its callbacks,
 * records API analytics before posting either the response or the error. All dependencies come
 * from a component built in init.
 */
package com.dortedex.net.ui.homePage.home.viewModel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dortedex.net.config.Signature
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.features.analytics.enums.ApiTrack
import com.dortedex.net.helper.AppsFlyerHelper
import com.dortedex.net.helper.AxisnetHelpers
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.home.models.OtpPayload
import com.dortedex.net.ui.homePage.home.models.OtpResponse
import com.dortedex.net.ui.splashLogin.usecases.AuthUseCase
import appcontext.AppContextProvider
import javax.inject.Inject
import di.AppComponent2
import module.AppModule
import analytics.AnalyticsTracker
import auth.AuthRepository
import network.ApiError

class OtpViewModel(application: Application) : AndroidViewModel(application) {

    val otpResponse: MutableLiveData<OtpResponse> by lazy {
        MutableLiveData()
    }

    val loadingOtp: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val json: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    /**
     * Each LiveData is created on first access through lazy, so observers and posts share one
     * instance.
     */
    val throwableError: MutableLiveData<Throwable> by lazy {
        MutableLiveData()
    }

    val messageOtp: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    /**
     * Carries the OTP path, the result code and the message, with an empty string when the message
     * is null.
     */
    val errorOtpLogin: MutableLiveData<ApiError> by lazy {
        MutableLiveData()
    }

    @Inject
    lateinit var repository: AuthRepository

    /**
     * Stays null unless injection supplied a repository, in which case refresh skips the request
     * call.
     */
    private var useCase: AuthUseCase? = null

    var prefs: SharedPreferencesHelper

    val bundle = Bundle()

    val axisnetHelpers = AxisnetHelpers()

    private fun apiTrack(scope: String, path: String, code: Int, message: String = "") {
        AnalyticsTracker.trackApi(scope, path, code, message)
    }

    init {
        // Injection must run before the isInitialized check below, or the use case would never be
        // created.
        AppComponent2.builder().appModule(AppModule(application)).build().inject(this)
        // The use case is only created when injection provided a repository
        if (::repository.isInitialized) {
            useCase = AuthUseCase(repository)
        }
        prefs = SharedPreferencesHelper(application.applicationContext)
    }

    fun refresh(content: OtpPayload, signature: String) {
        // postValue is used here and in the callbacks, so updates can come from background
        // threads.
        loadingOtp.postValue(true)
        useCase?.reqOtp(
            viewModelScope,
            content,
            signature,
            Utils.getAppVersionName(AppContextProvider.getAppContext()),
            object : ApiCallback<OtpResponse?> {
                override fun onError(errorMessage: String?, code: Int) {

                    apiTrack(ApiTrack.OTP.scope, ApiTrack.OTP.path, code, errorMessage ?: "")

                    loadingOtp.postValue(false)
                    // Unlike the tracked and ApiError messages, this posts the raw message, which
                    // may be null.
                    messageOtp.postValue(errorMessage)
                    errorOtpLogin.postValue(ApiError(ApiTrack.OTP.path, code, errorMessage ?: ""))
                }

                override fun onSuccess(response: OtpResponse?) {
                    // Success is always tracked with code 200, whatever code the server sent.
                    apiTrack(ApiTrack.OTP.scope, ApiTrack.OTP.path, 200)
                    loadingOtp.postValue(false)
                    otpResponse.postValue(response)
                    appsFlayerHelper.trackOtp()
                }
            })
    }

    @Inject
    lateinit var firebaseHelper: FirebaseHelper

    @Inject
    lateinit var appsFlayerHelper: AppsFlyerHelper


    fun sendDataOtp(
        msisdnNumber: String
    ) {
        // Line breaks in the encrypted text are removed, and a null result becomes an empty
        // msisdn.
        val msisdn = CryptoTool.encryptDefault(msisdnNumber)?.replace("\n", "").orEmpty()

        val otpPayload = OtpPayload(
            msisdn,
            Consta.getDeviceType()
        )

        // The signature is built from the same encrypted msisdn and device type that go in the
        // payload, so both must match.
        val otpSignature = Signature.signOtp(
            "/v1/otp",
            otpPayload.msisdn,
            deviceType = otpPayload.deviceType
        )
        refresh(otpPayload, otpSignature)
    }
}
