package com.dortedex.net.features.autorepurchase.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.ResponseGetAutoRepurchase
import com.dortedex.net.config.UIState
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.autorepurchase.models.AutoRepurchaseRequestModel
import com.dortedex.net.features.autorepurchase.models.AutoRepurchaseStopModel
import com.dortedex.net.features.autorepurchase.useCase.NewAutoRepurchaseUseCase
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.google.gson.Gson
import entities.AutoRepurchaseData
import models.AutoRepurchaseResponse
import javax.inject.Inject

/** The packages on automatic repurchase: lists them and stops one. */
class AutoRepurchaseViewModel @Inject constructor(
    private val prefs: SharedPreferencesHelper,
    private val newAutoRepurchaseUseCase: NewAutoRepurchaseUseCase
) : ViewModel() {

    val getListAutoRepurchaseState = MutableLiveData<Resource<List<AutoRepurchaseData>>>()
    val stopAutoRepurchaseState = MutableLiveData<Resource<String>>()

    /** The package being stopped, kept for the tracker once the stop succeeds. */
    var stopAutoRepurchaseModel: AutoRepurchaseData? = null

    private val token get() = prefs.getConstaL3Value().orEmpty()

    fun getUserMsisdn(): String = prefs.getMsisdn().orEmpty()

    /** The status of one package, kept for the confirmation page once loaded. */
    val autoRepurchaseState = MutableLiveData<UIState>()
    private var autoRepurchaseData: ResponseGetAutoRepurchase? = null

    fun getAutoRepurchaseData(): ResponseGetAutoRepurchase? = autoRepurchaseData

    fun getAutoRepurchaseStatus(serviceId: String) {
        autoRepurchaseState.value = UIState.LOADING
        val request = CryptoTool.base64EncodeNoNewlines(Gson().toJson(AutoRepurchaseRequestModel(serviceId)))
        newAutoRepurchaseUseCase.getAutoRepurchaseStatus(viewModelScope, Utils.getVersionName(), token, request, object : ApiCallback<AutoRepurchaseResponse> {
            override fun onSuccess(data: AutoRepurchaseResponse) {
                autoRepurchaseData = ResponseGetAutoRepurchase(if (data.isActive == true) 1 else 0, true, data.soccd.orEmpty(), serviceId)
                autoRepurchaseState.postValue(UIState.SUCCESS)
            }

            override fun onError(message: String?, errorCode: Int) = autoRepurchaseState.postValue(UIState.ERROR)
        })
    }

    fun getListAutoRepurchase() {
        getListAutoRepurchaseState.value = Resource.Loading
        newAutoRepurchaseUseCase.getAutoRepurchaseList(viewModelScope, token, Utils.getVersionName(), callbackOf(getListAutoRepurchaseState))
    }

    fun stopAutoRepurchase(data: AutoRepurchaseStopModel) {
        stopAutoRepurchaseState.value = Resource.Loading
        newAutoRepurchaseUseCase.stopAutoRepurchase(viewModelScope, token, Utils.getVersionName(), data, callbackOf(stopAutoRepurchaseState))
    }

    private fun <T> callbackOf(state: MutableLiveData<Resource<T>>) = object : ResultCallback<T> {
        override fun onSuccess(result: Resource<T>) = state.postValue(result)

        override fun onError(error: Resource<T>) = state.postValue(error)
    }
}
