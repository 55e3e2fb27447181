/*
 * Exposes two LiveData streams, one for the main quota offers and one for the subscription offers
 * of a given validity. Each stream is fed by the matching ByopCustomUseCase call. Every request
 * first sets Loading. Whatever Resource the use case then reports through the callback, success or
 * error, replaces it. The two streams are independent and can be requested in any order.
 */
package com.dortedex.net.features.byop.custom.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.byop.custom.models.ui.ByopQuotaModel
import com.dortedex.net.features.byop.custom.usecase.ByopCustomUseCase
import productmodels.ByopProduct
import javax.inject.Inject

/** Loads the custom package's main quota offers and subscription offers for a validity. */
class ByopCustomViewModel @Inject constructor(
    private val useCase: ByopCustomUseCase
) : ViewModel() {

    private val _mainQuotaState = MutableLiveData<Resource<List<ByopQuotaModel>>>()
    val mainQuotaState: LiveData<Resource<List<ByopQuotaModel>>> = _mainQuotaState

    private val _subscriptionState = MutableLiveData<Resource<List<ByopProduct>>>()
    val subscriptionState: LiveData<Resource<List<ByopProduct>>> = _subscriptionState

    fun getByopMainQuota(validity: String) {
        // setValue takes effect at once and must be called on the main thread. The callbacks use
        // postValue, so the use case may report from any thread, and the last value posted is what
        // observers keep.
        _mainQuotaState.value = Resource.Loading
        useCase.getByopMainQuota(viewModelScope, validity, object : ResultCallback<List<ByopQuotaModel>> {
            override fun onSuccess(result: Resource<List<ByopQuotaModel>>) = _mainQuotaState.postValue(result)
            override fun onError(error: Resource<List<ByopQuotaModel>>) = _mainQuotaState.postValue(error)
        })
    }

    fun getByopSubscription(validity: String) {
        _subscriptionState.value = Resource.Loading
        useCase.getByopSubscription(viewModelScope, validity, object : ResultCallback<List<ByopProduct>> {
            override fun onSuccess(result: Resource<List<ByopProduct>>) = _subscriptionState.postValue(result)
            override fun onError(error: Resource<List<ByopProduct>>) = _subscriptionState.postValue(error)
        })
    }
}
