/*
 * Fetches denomination, history and terms data and posts purchase transactions through a
 * PulsaDaruratUseCase, and publishes each outcome to LiveData for observers. The init block
 * injects prefs and service with Dagger, then builds the use case from the injected service. Each
 * request passes viewModelScope, a header value taken from the application context, and the stored
 * token (or an empty string) to the use case, and its callback posts the result. On failure the
 * fetches post null, history also records the message and code, and a transaction posts its
 * message to a separate LiveData.
 */
package com.dortedex.net.features.iou.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.features.iou.service.PulsaDaruratApiService
import com.dortedex.net.features.iou.usecases.PulsaDaruratUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import utils.AppUtils as ActivityUtils
import javax.inject.Inject
import di.DaggerAppComponent
import module.AppModule
import app.data.model2.IouDenomResponse as IouDenom
import app.data.model2.IouHistoryResponse as IouHistory
import app.data.model2.IouTncResponse as IouTnc

class PulsaDaruratViewModel(val app: Application): AndroidViewModel(application = app) {
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var service: PulsaDaruratApiService

    val responseTnc: MutableLiveData<IouTnc?> by lazy {
        MutableLiveData()
    }

    val responseHistory: MutableLiveData<IouHistory?> by lazy {
        MutableLiveData()
    }

    val responseDenom: MutableLiveData<ArrayList<IouDenom>?> by lazy {
        MutableLiveData()
    }

    val responseTransaction: MutableLiveData<String?> by lazy {
        MutableLiveData()
    }

    val errResponseTransaction: MutableLiveData<String?> by lazy {
        MutableLiveData()
    }

    /**
     * A plain field, not LiveData, that is only written on a history failure; read it when
     * responseHistory delivers null.
     */
    var errResponseHistory: Pair<String, Int>? = null
    private var limit = 10
    /**
     * Stays null when injection leaves service unset, and then every request method below returns
     * without doing anything.
     */
    private var useCase: PulsaDaruratUseCase? = null
    init {
        DaggerAppComponent
            .builder()
            .appModule(AppModule(app))
            .build()
            .inject(this);

        // The isInitialized check keeps the use case from being built on an unset lateinit
        // service, which would throw UninitializedPropertyAccessException.
        if (this::service.isInitialized) useCase = PulsaDaruratUseCase(service)
    }

    fun getIouDenom() {
        // postValue is used in every callback because it can be called from any thread; a null
        // token falls back to an empty string.
        if (useCase != null) useCase!!.getIouDenom(viewModelScope,
            ActivityUtils.getHeaderValue(getApplication<Application>().applicationContext), prefs.getToken() ?: "", object : ApiCallback<ArrayList<IouDenom>> {
                override fun onSuccess(result: ArrayList<IouDenom>) {
                    responseDenom.postValue(result)
                }

                override fun onError(message: String, code: Int) {
                    responseDenom.postValue(null)
                }

            })
    }

    fun getIouHistory() {
        if (useCase != null) useCase!!.getIouHistory(viewModelScope,
            ActivityUtils.getHeaderValue(getApplication<Application>().applicationContext), prefs.getToken() ?: "", object : ApiCallback<IouHistory> {
                override fun onSuccess(result: IouHistory) {
                    responseHistory.postValue(result)
                }

                override fun onError(message: String, code: Int) {
                    // The error pair is stored before null is posted, so an observer reacting to
                    // the null can already read it.
                    errResponseHistory = Pair(message, code)
                    responseHistory.postValue(null)
                }

            })
    }

    fun getIouTnc() {
        if (useCase != null) useCase!!.getIouTnc(viewModelScope,
            ActivityUtils.getHeaderValue(getApplication<Application>().applicationContext), prefs.getToken() ?: "", object : ApiCallback<IouTnc> {
                override fun onSuccess(result: IouTnc) {
                    responseTnc.postValue(result)
                }

                override fun onError(message: String, code: Int) {
                    responseTnc.postValue(null)
                }

            })
    }

    fun postIouTransaction(content: String) {
        if (useCase != null) useCase!!.postIouTransaction(viewModelScope,
            ActivityUtils.getHeaderValue(getApplication<Application>().applicationContext), prefs.getToken() ?: "", content, object : ApiCallback<String> {
                override fun onSuccess(result: String) {
                    responseTransaction.postValue(result)
                }

                override fun onError(message: String, code: Int) {
                    // Failures go to errResponseTransaction, leaving responseTransaction
                    // unchanged; the error code is dropped.
                    errResponseTransaction.postValue(message)
                }

            })
    }


}
