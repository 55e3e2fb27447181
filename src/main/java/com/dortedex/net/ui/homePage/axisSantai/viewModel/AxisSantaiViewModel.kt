/*
 * Loads the Axis Santai content list for the home page and publishes it through three LiveData
 * values: a loading flag, the parsed list and an error message. loadAxisSantai runs the request on
 * the IO scheduler and delivers the result on the main thread. A successful response has its data
 * field decrypted and parsed into a list of items. Failures are turned into a user-facing message,
 * chosen by the kind of exception. Each request's subscription is tracked, and all of them are
 * disposed when the ViewModel is cleared.
 */
package com.dortedex.net.ui.homePage.axisSantai.viewModel

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoConfig
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.axisSantai.components.AxisSantaiApiService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import di.AppComponent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.net.SocketTimeoutException

import javax.inject.Inject

import com.dortedex.net.ui.homePage.axisSantai.models.ResponseAxisSantai as AxisSantaiItem

import module.AppModule

import org.json.JSONObject

import network.ApiResponseBody as BaseApiResponse

import retrofit2.HttpException

@Suppress("UNCHECKED_CAST")
class AxisSantaiViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var api: AxisSantaiApiService

    private var injected = false
    private val disposables = CompositeDisposable()
    val responseAxisSantai by lazy { MutableLiveData<List<AxisSantaiItem>>() }
    val loadingAxisSantai by lazy { MutableLiveData<Boolean>() }
    val throwableAxisSantai by lazy { MutableLiveData<String>() }

    /**
     * injected is still false here, so every construction builds a new component with AppModule
     * and injects prefs and api.
     */
    init {
        if (!injected) AppComponent.builder()
            .appModule(AppModule(application)).build()
            .inject(this)
    }

    fun loadAxisSantai(context: Context) {
        loadingAxisSantai.value = true
        // A token must be stored. A null token throws before any request is made.
        val token = prefs.getToken()!!
        val disposable = api.fetchAxisSantai(token, CryptoConfig.getVersionName(context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<BaseApiResponse>() {
                override fun onSuccess(value: BaseApiResponse) {
                    loadingAxisSantai.value = false
                    try {
                        // The payload arrives encrypted. Any failure in decrypting or parsing
                        // posts the general error message and leaves the previous list in place.
                        val data = CryptoConfig.decrypt(value.data)
                        Log.d("AXIS_SANTAI_DEC", "RESPONSE: $data")
                        val listType = object : TypeToken<List<AxisSantaiItem>>() {}.type
                        val content: List<AxisSantaiItem> = Gson().fromJson(data, listType)
                        responseAxisSantai.value = content
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throwableAxisSantai.value = Consta.generalErrorMessage()
                    }
                }

                override fun onError(e: Throwable) {
                    try {
                        loadingAxisSantai.value = false
                        Log.d("AXIS_SANTAI", "ERROR: $e")
                        // For HTTP errors, the error body is parsed as JSON and the message is
                        // read under Consta.messageKey(). A missing body or non-JSON text falls
                        // through to the catch, which posts the general message.
                        if (e is HttpException) {
                            val response = e.response()
                            val errors = response!!.errorBody()!!.string()
                            val jsonObject = JSONObject(errors)
                            throwableAxisSantai.value = jsonObject.getString(Consta.messageKey())
                            Log.d("AXIS_SANTAI", "ERROR: $jsonObject")
                        } else if (e is SocketTimeoutException) throwableAxisSantai.value = Consta.timeoutMessage()
                        else if (e is IOException) throwableAxisSantai.value = Consta.networkErrorMessage()
                        else throwableAxisSantai.value = e.message
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throwableAxisSantai.value = Consta.generalErrorMessage()
                    }
                }
            })
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes of pending requests so their callbacks do not post to LiveData after the
        // ViewModel is gone.
        disposables.clear()
    }
}
