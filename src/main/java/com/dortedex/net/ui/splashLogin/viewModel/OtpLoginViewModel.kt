/*
 * Drives OTP login: it runs a visible countdown, receives a code from the SMS receiver into otp,
 * and sends the entered code to the server through AuthUseCase. Dagger fills the injected fields
 * in init, and the use case is built from the injected repository right after. validateOtpCode
 * builds an encrypted payload and signs its fields. Its callback feeds the loading, error,
 * errorCode, messageError and response LiveData and records analytics. listenSms must run before
 * codes can arrive, and unRegSMS releases the same lazily created receiver.
 */
package com.dortedex.net.ui.splashLogin.viewModel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.CountDownTimer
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
import com.dortedex.net.ui.BaseViewModel
import com.dortedex.net.ui.splashLogin.usecases.AuthUseCase
import com.google.gson.Gson
import javax.inject.Inject
import analytics.AnalyticsTracker
import di.DaggerAppComponent
import module.AppModule
import auth.AuthRepository
import app.dynamic.OtpLoginPayload
import com.dortedex.net.ui.homePage.home.models.OtpResponse

class OtpLoginViewModel(application: Application):BaseViewModel(application), SmsBroadCastRecieverNew.SmsListener {
    /**
     * Calls go through ?., so if this stays null no request is sent and loading stays true.
     */
    private var useCase: AuthUseCase? = null
    val loading: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val error: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val response: MutableLiveData<OtpResponse> by lazy { MutableLiveData<OtpResponse>() }
    val throwableError: MutableLiveData<Throwable> by lazy { MutableLiveData<Throwable>() }
    val messageError: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    @Inject
    lateinit var firebaseHelper: FirebaseHelper
    @Inject
    lateinit var appsFlayerHelper: AppsFlyerHelper

    /**
     * Reset to 0 at each validateOtpCode start and set to the server code in onError.
     */
    var errorCode: Int = 0
        private set
    private var smsBroadcastReceiver: SmsBroadCastRecieverNew? = null
    /**
     * Holds seconds remaining posted by OtpCountdownTimer, or null once the countdown finishes.
     */
    val timer = MutableLiveData<Long>()
    val otp = MutableLiveData<String>()
    /**
     * The running countdown; startTimer cancels it before creating a new one, so only one ticks at
     * a time.
     */
    private var _timer: CountDownTimer? = null
    var injected = false
    val gson = Gson()
    @Inject
    lateinit var prefs: SharedPreferencesHelper
    @Inject
    lateinit var repository: AuthRepository
    val axisnetHelpers = AxisnetHelpers()
    private fun apiTrack(scope: String, path: String, code: Int, message: String = "") {
        AnalyticsTracker.trackApi(scope, path, code, message)
    }

    init {
        // injected is declared above this block and is still false here, so injection always runs
        // before useCase is built.
        if(!injected){
            // Fills the @Inject lateinit fields; repository must be set before the use case is
            // created.
            DaggerAppComponent.builder().appModule(AppModule(application)).build().inject(this)
            useCase = AuthUseCase(repository = repository)
        }
    }

    /**
     * One shared instance, so register and unReg act on the same receiver object.
     */
    private val smsBroadcastReceiverInstance: SmsBroadCastRecieverNew
        get() {
            if (smsBroadcastReceiver == null) {
                smsBroadcastReceiver = SmsBroadCastRecieverNew()
            }
            return smsBroadcastReceiver!!
        }

    fun listenSms(context: Context) {
        smsBroadcastReceiverInstance.setListener(this)
        smsBroadcastReceiverInstance.register(context)
    }

    /**
     * Strips line breaks from encrypted text, e.g. "ab\ncd" becomes "abcd"; null becomes "".
     */
    private fun removeEnterCharacter(text: String?): String {
        return (text ?: "").replace("\n", "")
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so timer keeps its last posted seconds value.
     */
    private fun stopTimer() {
        if (_timer != null) {
            _timer!!.cancel()
        }
    }

    override fun onFailure() {

    }

    /**
     * The receiver is registered with a null handler, so this runs on the main thread and setValue
     * is allowed.
     */
    override fun onSuccess(text: String) {
        otp.value = text
    }

    override fun onTimeOut() {
      stopTimer()
    }

    fun startTimer() {
        if (_timer != null) {
            stopTimer()
        }
        // 60000 ms with 1000 ms ticks posts values from about 59 down toward 0.
        _timer = OtpCountdownTimer(60000, this)
        _timer!!.start()
    }

    fun unRegSMS(context: Context) {
        smsBroadcastReceiverInstance.unReg(context)
    }


    fun validateOtpCode(
        activity: Activity,
        otpValue: String,
        imei: String
    ) {
        // Cleared first so a code from an earlier failed attempt is not read during this one.
        errorCode = 0
        loading.postValue(true)

        // The signature is computed from the payload's fields, so the payload must be built first.
        val payload = getOtpLoginPayload(otpValue, imei)
        val signature = getOtpLoginSignature(payload)

        useCase?.getOtpLogin(
            scope = viewModelScope,
            content = payload,
            signature = signature,
            versionName = Utils.getAppVersionName(getApplication<Application>().applicationContext),
            callback = object : ApiCallback<OtpResponse> {
                // setValue needs the main thread; any exception from tracking or LiveData is
                // caught and printed.
                override fun onError(message: String?, code: Int) {
                    try {
                        apiTrack(ApiTrack.OTP_VALIDATION.scope, ApiTrack.OTP_VALIDATION.path, code, message ?: "")
                        appsFlayerHelper.trackOtpFailure()
                        loading.value = false
                        error.value = true
                        // error is set before errorCode, and setValue notifies observers at once,
                        // so an error observer still reads 0 here.
                        errorCode = code
                        messageError.value = message
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onSuccess(result: OtpResponse) {
                    apiTrack(ApiTrack.OTP_VALIDATION.scope, ApiTrack.OTP_VALIDATION.path, 200)

                    response.value = result
                    loading.value = false
                    error.value = false

                    // fb_id is the salted hash of the normalized msisdn and serves as the Firebase
                    // user id.
                    firebaseHelper.logLogin(activity, payload.fb_id)
                    firebaseHelper.setUserId(activity, payload.fb_id)
                    appsFlayerHelper.trackOtpSuccess()
                }
            }
        )
    }

    /**
     * msisdn and otp are encrypted with line breaks removed. A missing msisdn or FCM token becomes
     * "", as does a null hash.
     */
    private fun getOtpLoginPayload(otp: String, imei: String): OtpLoginPayload {
        return OtpLoginPayload(
            msisdn = removeEnterCharacter(CryptoTool.encryptDefault(prefs.getMsisdn() ?: "")),
            fb_id = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: "")) ?: "",
            brand =  Utils.getManufacturer(),
            model = Utils.deviceModel(),
            otp_code = removeEnterCharacter(CryptoTool.encryptDefault(otp)),
            device_type = Consta.getDeviceType(),
            device_os = Utils.getSdkVersion().toString(),
            fcm_token =  prefs.getFcmToken() ?: "",
            imei = imei
        )
    }

    /**
     * Signs the path and eight fields in this fixed order; imei is left out of the signature.
     */
    private fun getOtpLoginSignature(request: OtpLoginPayload): String {
        return Signature.buildSignatureWithApiKey(
            "/otplogin/v2",
            request.msisdn,
            request.otp_code,
            request.fcm_token,
            request.fb_id,
            request.model,
            request.brand,
            request.device_os,
            request.device_type
        )
    }
}
