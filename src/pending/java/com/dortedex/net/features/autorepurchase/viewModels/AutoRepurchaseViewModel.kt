package com.dortedex.net.features.autorepurchase.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.autorepurchase.models.AutoRepurchaseStopModel
import com.dortedex.net.features.autorepurchase.useCase.NewAutoRepurchaseUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import entities.AutoRepurchaseData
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
