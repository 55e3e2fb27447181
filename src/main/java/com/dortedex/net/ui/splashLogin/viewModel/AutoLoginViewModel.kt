/*
 * Runs the two auto-login network calls for the splash/login screen and publishes their outcomes
 * as LiveData. The constructor fills its dependencies from the app component, then builds the
 * AuthUseCase and reads the create-token URL only if those fields were set. getTokenAutoLogin and
 * postAutoLogin each go through that use case on viewModelScope. Each sets its loading flag to
 * true, and its callback clears the flag before posting either a mapped model or a (code, message)
 * error pair. Nothing orders the two calls.
 */
package com.dortedex.net.ui.splashLogin.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dortedex.net.config.Signature
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.BaseViewModel
import com.dortedex.net.ui.splashLogin.componens.AuthApiService
import com.dortedex.net.ui.splashLogin.usecases.AuthUseCase
import app.auth.AutoLoginModel
import app.auth.AutoLoginResponse
import app.auth.GetTokenAutoLoginModel
import app.auth.GetTokenAutoLoginRequest
import app.auth.GetTokenAutoLoginResponse
import io.reactivex.disposables.CompositeDisposable
import auth.AuthRepository
import appcontext.AppContextProvider
import di.AppComponent
import module.AppModule
import javax.inject.Inject

class AutoLoginViewModel: BaseViewModel {

    @Inject
    lateinit var repository: AuthRepository

    @Inject
    lateinit var authApiService: AuthApiService

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    private var useCase: AuthUseCase? = null

    var injected = false

    /**
     * The injected initializer has already run as false when this body starts, so component
     * injection always happens on this path.
     */
    constructor(app: Application): super(app) {
        if (!injected)
            AppComponent
                .builder()
                .appModule(AppModule(getApplication<Application>()))
                .build()
                .inject(this)

        // If injection did not set repository, useCase stays null, and both request methods then
        // do nothing after setting loading to true.
        if (this::repository.isInitialized)
            useCase = AuthUseCase(repository = repository)

        // If this guard fails, createTokenAutoLoginUrl keeps its empty-string default.
        if (this::authApiService.isInitialized) {
            createTokenAutoLoginUrl = authApiService.createTokenAutoLoginUrl()
        }

    }

    /**
     * This constructor goes straight to the base class, so the component injection in the other
     * constructor does not run.
     */
    constructor(app: Application, forTesting: Boolean = true): super(app) {
        // The base-class-only path leaves repository, authApiService and useCase unset, so both
        // request methods only raise their loading flags.
        injected = true
    }

    val disposable = CompositeDisposable()

    /**
     * The request's device_type is passed as the msisdn argument, so the signature covers only the
     * create-token path and device type.
     */
    private fun getTokenAutoLoginSignature(request: GetTokenAutoLoginRequest) =
        Signature.generateSignature(
            path = "/v1/al/create-token",
            msisdn = request.device_type
        )

    /**
     * Each backing LiveData is created on first access, and its public getter always returns that
     * same instance.
     */
    private val responseGetTokenAutoLoginDelegate by lazy {
        MutableLiveData<GetTokenAutoLoginModel>()
    }
    val responseGetTokenAutoLogin: MutableLiveData<GetTokenAutoLoginModel>
        get() = responseGetTokenAutoLoginDelegate

    private val loadingGetTokenAutoLoginDelegate by lazy {
        MutableLiveData<Boolean>()
    }
    val loadingGetTokenAutoLogin: MutableLiveData<Boolean>
        get() = loadingGetTokenAutoLoginDelegate

    private val errorGetTokenAutoLoginDelegate by lazy {
        MutableLiveData<Pair<Int, String>>()
    }
    val errorGetTokenAutoLogin: MutableLiveData<Pair<Int, String>>
        get() = errorGetTokenAutoLoginDelegate


    private val responsePostAutoLoginDelegate by lazy {
        MutableLiveData<AutoLoginModel>()
    }
    val responsePostAutoLogin: MutableLiveData<AutoLoginModel>
        get() = responsePostAutoLoginDelegate

    private val loadingPostAutoLoginDelegate by lazy {
        MutableLiveData<Boolean>()
    }
    val loadingPostAutoLogin: MutableLiveData<Boolean>
        get() = loadingPostAutoLoginDelegate

    private val errorPostAutoLoginDelegate by lazy {
        MutableLiveData<Pair<Int, String>>()
    }
    val errorPostAutoLogin: MutableLiveData<Pair<Int, String>>
        get() = errorPostAutoLoginDelegate

    /**
     * Written only once, in the injecting constructor. Outside code can read it but cannot change
     * it.
     */
    var createTokenAutoLoginUrl: String = ""
        private set

    fun getTokenAutoLogin() {
        loadingGetTokenAutoLogin.value = true
        val lang = Consta.getDeviceType()
        val req = GetTokenAutoLoginRequest(device_type = lang)
        // With a null useCase the callback never fires, so loadingGetTokenAutoLogin stays true.
        useCase?.getTokenAutoLogin(
            scope = viewModelScope,
            versionName = Utils.getVersionName(),
            request = req,
            signature = getTokenAutoLoginSignature(req),
            callback = object : ApiCallback<GetTokenAutoLoginResponse?> {
                // Loading is cleared before the error is posted, so observers see the spinner stop
                // first.
                override fun onError(message: String, code: Int) {
                    loadingGetTokenAutoLogin.value = false
                    errorGetTokenAutoLogin.value = Pair(code, message)
                }

                override fun onSuccess(response: GetTokenAutoLoginResponse?) {
                    loadingGetTokenAutoLogin.value = false
                    // A null response posts null to observers rather than skipping the update.
                    responseGetTokenAutoLogin.value = response?.mapToGetTokenAutoLoginModel()
                }
            }
        )
    }

    /**
     * The url is passed through unchanged. The device type is read fresh from Consta for this
     * call.
     */
    fun postAutoLogin(url: String, accessToken: String, fcmToken: String) {
        loadingPostAutoLogin.value = true
        useCase?.postAutoLogin(
            scope = viewModelScope,
            url = url,
            accessToken = accessToken,
            fcmToken = fcmToken,
            deviceType = Consta.getDeviceType(),
            callback = object : ApiCallback<AutoLoginResponse?> {
                override fun onError(message: String, code: Int) {
                    loadingPostAutoLogin.value = false
                    errorPostAutoLogin.value = Pair(code, message)
                }

                override fun onSuccess(response: AutoLoginResponse?) {
                    loadingPostAutoLogin.value = false
                    // As with the token call, a null response is posted as a null AutoLoginModel.
                    responsePostAutoLogin.value = response?.mapToAutoLoginModel()
                }

            }
        )
    }
}
