/*
 * Sends a claim request for a package on a new profile and reports progress and failure through
 * four LiveData fields. claimPackageNewProfile reads the stored msisdn, builds the payload, signs
 * it with a device key, and runs the repository call on the io scheduler, observing the result on
 * the main thread. Each subscription is kept in a CompositeDisposable, which onCleared clears, so
 * a pending request is dropped when the view model goes away. Injection runs in init, so prefs and
 * apiService are set before any claim call.
 */
package com.dortedex.net.ui.homePage.newProfileSection.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dortedex.net.config.Signature
import com.dortedex.net.features.lordenix.repositories.ProfileSectionRepository
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.payment.models.PaymentPostModel

import io.reactivex.disposables.CompositeDisposable

import utils.AppUtils

import network.ApiResponseBody

import io.reactivex.observers.DisposableSingleObserver

import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

import javax.inject.Inject

import io.reactivex.android.schedulers.AndroidSchedulers

import org.json.JSONObject

import retrofit2.HttpException

import io.reactivex.schedulers.Schedulers

import di.DaggerAppComponent

import module.AppModule

class ClaimNewProfileViewModel(val app: Application) : AndroidViewModel(app) {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var apiService: ProfileSectionRepository

    private var injected = false
    private val disposable = CompositeDisposable()

    /**
     * Each LiveData is created on first access by lazy, so an observer and the callbacks below
     * share one instance; the callbacks use postValue, which may be called from any thread.
     */
    val loading         by lazy { MutableLiveData<Boolean>()}
    val loadError       by lazy { MutableLiveData<Boolean>()}
    val throwableError  by lazy { MutableLiveData<String>()}
    val isUnauthorized  by lazy { MutableLiveData<Boolean>()}

    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }

    /**
     * The lateinit fields prefs and apiService are only set by this inject call, and reading
     * either before it would throw.
     */
    init {
        if (!injected) DaggerAppComponent.builder()
            .appModule(AppModule(app))
            .build().inject(this)
    }

    fun claimPackageNewProfile(context : Context, serviceId : String, packageName : String, soccd : String) {
        // A missing msisdn becomes an empty string, which is still signed and sent rather than
        // rejected here.
        val msisdn = prefs.getMsisdn() ?: ""
        // A null payload falls back to an empty string so signing and encoding always receive a
        // non-null value.
        val payloadBody = PaymentPostModel.postServiceId(
            false,
            packageName,
            soccd,
            serviceId
        ) ?: ""

        // The same key is passed to the signer and sent with the request, so both must come from
        // this one call.
        val key = Signature.getDeviceKey()
        val signature = Signature.signClaimBonus(msisdn, payloadBody, key)

        // Set before subscribing so the UI shows progress before the network call starts.
        loading.postValue(true)
        disposable.add(
            apiService.claimPackageNewProfile(
                key,
                signature,
                AppUtils.buildHeader(context),
                msisdn,
                AppUtils.encodeBody(payloadBody) ?: ""
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ApiResponseBody>(){
                    // With null or empty data nothing is posted at all, so loadError also keeps
                    // its earlier value.
                    override fun onSuccess(t: ApiResponseBody) {
                        try {
                            // Loading only ends once the response carries data
                            if (t.data.orEmpty().length > 0) {
                                loading.postValue(false)
                                loadError.postValue(false)
                            }
                        }catch (ex : Exception) {
                            ex.printStackTrace()
                        }
                    }

                    // Loading ends and loadError is set first, so both posts happen even if
                    // reading the error message fails below.
                    override fun onError(e: Throwable) {
                        try {
                            loading.postValue(false)
                            loadError.postValue(true)
                            if (e is HttpException) {
                                if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                    isUnauthorized.postValue(true)
                                }
                                // A missing body, non-JSON text or no "error_message" key throws
                                // into the catch; the 401 flag is already set by then.
                                val responseBody = e.response()!!.errorBody()!!.string()
                                val jsonObject = JSONObject(responseBody)
                                throwableError.postValue(jsonObject.getString("error_message"))
                            }else if (e is SocketTimeoutException){
                                throwableError.postValue("TimeOut")
                            }else if (e is IOException){
                                throwableError.postValue("Error Connection")
                            } else {
                                // e.message can be null, and is then posted as null.
                                throwableError.postValue(e.message)
                            }
                        }catch (e : Exception) {
                            e.printStackTrace()
                            throwableError.postValue("Server Error...")
                        }
                    }
                })
        )

    }

}
