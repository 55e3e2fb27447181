/*
 * Submits a forgot-number request made of caller-supplied content and the device id, and exposes
 * loading, error, throwable and parsed-response state as LiveData. The call runs on a new thread
 * and the observer works on the main thread. The data field of a successful body is decoded with
 * CryptoTool and parsed by Gson into ForgotMsisdnResponse. The constructor injects apiService and
 * prefs and creates the Firebase helper, so forgotMsisdn can be called right after construction.
 */
package com.dortedex.net.ui.splashLogin.viewModel

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.splashLogin.componens.ForgotMsisdnApiServices
import com.google.gson.Gson
import di.AppComponent2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import network.ApiResponseBody
import model.ForgotMsisdnResponse
import module.AppModule
import io.reactivex.schedulers.Schedulers as SchedulerProvider

class ForgotMsisdnViewModel(app: Application) : AndroidViewModel(app) {
    private val activityApplication: Application = app
    val disposable: CompositeDisposable = CompositeDisposable()
    val responseForgotMsisdn: MutableLiveData<ForgotMsisdnResponse> by lazy {
        MutableLiveData<ForgotMsisdnResponse>()
    }
    val errorForgotMsisdn: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    /**
     * Set true when a request starts and false once it ends in either callback.
     */
    val loadingForgotMsisdn: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val throwableForgotMsisdn: MutableLiveData<Throwable> by lazy {
        MutableLiveData<Throwable>()
    }

    @Inject
    lateinit var apiService: ForgotMsisdnApiServices

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    var injected = false
    lateinit var firebaseHelper: FirebaseHelper

    init {
        if(!injected) {
            AppComponent2.builder().appModule(AppModule(getApplication())).build().inject(this)
        }
        // firebaseHelper carries no @Inject, so after injection it is normally still unset and is
        // created here.
        if (!::firebaseHelper.isInitialized){
            firebaseHelper = FirebaseHelper(activityApplication)
        }
    }

    /**
     * content is passed to the service exactly as given, with no encryption or encoding in this
     * method.
     */
    fun forgotMsisdn(acticity: Activity, content: String) {
        loadingForgotMsisdn.postValue(true)
        disposable.add(apiService.forgotMsisdn2(
            Utils.getDeviceId(acticity),
            content
        )
            .subscribeOn(SchedulerProvider.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object: DisposableSingleObserver<ApiResponseBody>(){
                // Loading and error are cleared first, so an empty decode result still leaves
                // error false.
                override fun onSuccess(t: ApiResponseBody) {
                    loadingForgotMsisdn.postValue(false)
                    errorForgotMsisdn.postValue(false)
                    try {
                        Log.i("RESPONSE", "FORGOT MSISDN : $t")
                        val rData = CryptoTool.decodeAndTrim(t.data)
                        Log.i("RESPONSE DECRYPT", "FORGOT MSISDN : $rData")
                        // On a null or empty decode result the method returns without posting a
                        // response, so observers see only loading false and error false.
                        if (rData == null || rData.isEmpty()) {
                            return
                        }
                        // Data that isn't valid JSON for ForgotMsisdnResponse throws here and is
                        // handled by the catch below.
                        val mainData = Gson().fromJson(rData, ForgotMsisdnResponse::class.java)
                        responseForgotMsisdn.postValue(mainData)
                    } catch (e: Exception) {
                        // Decode or JSON parse failures print the trace and raise the error flag.
                        e.printStackTrace()
                        errorForgotMsisdn.postValue(true)
                        throwableForgotMsisdn.postValue(e)
                    }
                }

                // Every failure here, whatever its type, clears loading, sets the error flag and
                // posts the throwable.
                override fun onError(e: Throwable) {
                    loadingForgotMsisdn.postValue(false)
                    errorForgotMsisdn.postValue(true)
                    try {
                        e.printStackTrace()
                        Log.i("ERROR", "FORGOT MSISDN :: ${e.message}")
                        throwableForgotMsisdn.postValue(e)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }))
    }

}
