/*
 * Fetches a package balance for an app version, decrypts the response payload and exposes the
 * parsed result, the loading state and any error through LiveData for a screen to observe. The
 * constructor injects the API service and preferences with Dagger, so both are set before
 * getPackageBalance can use them. Each request subscribes on a new thread and delivers on the main
 * thread. Its subscription is kept in a composite disposable that onCleared clears when the view
 * model is discarded.
 */
package com.dortedex.net.ui.homePage.reload.viewModel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.buyPackage.components.PackagesApiService
import com.dortedex.net.ui.homePage.reload.models.PackageBalance
import com.dortedex.net.ui.homePage.reload.models.ResponsePackageBalance
import com.google.gson.Gson
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import network.ApiResponseBody
import di.DaggerAppComponent
import module.AppModule

class ReloadBalanceViewModel(app: Application): AndroidViewModel(app)  {

    @Inject
    lateinit var apiServices: PackagesApiService

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Holds every request subscription so that onCleared can cancel all of them at once.
     */
    val disposable = io.reactivex.disposables.CompositeDisposable()

    val responses: MutableLiveData<ResponsePackageBalance> by lazy { MutableLiveData<ResponsePackageBalance>() }
    val loading: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val throwable: MutableLiveData<Throwable> by lazy { MutableLiveData<Throwable>() }

    var selectedBalance: PackageBalance? = null

    var injected = false

    init {
        if (!injected) {
            DaggerAppComponent.builder()
                .appModule(AppModule(app))
                .build()
                .inject(this)
        }
    }

    /**
     * Posts loading true, then reads the reference ID from preferences; that value must be
     * non-null, because !! throws before any request is made.
     */
    fun getPackageBalance(versionName: String) {
        loading.postValue(true)
        val refId = prefs.getConstaL3Value()

        val data = apiServices.fetchPackageBalance(versionName, refId!!)
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(object: DisposableSingleObserver<ApiResponseBody>() {
                // Resets loading and passes the error to observers of throwable; the catch posts
                // the same pair if posting itself throws.
                override fun onError(e: Throwable) {
                    try {
                        loading.postValue(false)
                        throwable.postValue(e)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        loading.postValue(false)
                        throwable.postValue(ex)
                    }
                }

                override fun onSuccess(t: ApiResponseBody) {
                    // Loading is cleared before decoding, so the indicator stops even when
                    // decryption or parsing fails below.
                    loading.postValue(false)

                    try {
                        Log.i("RESPONSE", "PACKAGE PULSA : $t")
                        // The data field of the response body is decrypted; a failure here or in
                        // Gson goes to the catch and is posted to throwable.
                        val decrypt = CryptoTool.decrypt(t.data)

                        Log.i("RESPONSE DECRYPT", "PACKAGE PULSA : $decrypt")

                        // A null or empty decrypt result publishes nothing, and parse errors are
                        // posted to throwable.
                        if (!decrypt.isNullOrEmpty()){
                            val dataObject =Gson().fromJson(decrypt, ResponsePackageBalance::class.java)
                            responses.postValue(dataObject)
                        }
                    }catch (ex: Exception) {
                        ex.printStackTrace()
                        throwable.postValue(ex)
                    }
                }

            })
        // Registering the subscription lets onCleared dispose it if the view model goes away
        // mid-request.
        disposable.add(data)
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes the tracked subscriptions but leaves the container usable for later
        // adds.
        disposable.clear()
    }
}
