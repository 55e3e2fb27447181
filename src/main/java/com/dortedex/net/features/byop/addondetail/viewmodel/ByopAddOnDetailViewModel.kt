/*
 * Holds the loading state of one add-on's editable options. getAddOnDetail(model) sets Loading at
 * once, then hands the use case viewModelScope and a callback. The callback posts either the
 * success or the error result into the same LiveData, which the no-argument getAddOnDetail exposes
 * read-only.
 */
package com.dortedex.net.features.byop.addondetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.byop.addondetail.models.ByopAddOnDetailModel
import com.dortedex.net.features.byop.addondetail.usecase.ByopAddOnDetailUseCase
import com.dortedex.net.features.byop.others.models.ByopEditableModel
import javax.inject.Inject

/** The options of one add-on, loaded for the detail sheet. */
class ByopAddOnDetailViewModel @Inject constructor(
    private val useCase: ByopAddOnDetailUseCase
) : ViewModel() {

    private val addOnDetailState = MutableLiveData<Resource<List<ByopEditableModel>>>()

    fun getAddOnDetail(): LiveData<Resource<List<ByopEditableModel>>> = addOnDetailState

    fun getAddOnDetail(model: ByopAddOnDetailModel) {
        // Set with value, so this must be called on the main thread. The callbacks use postValue
        // and may arrive on any thread.
        addOnDetailState.value = Resource.Loading
        useCase.getByopAddOnDetail(viewModelScope, model, object : ResultCallback<List<ByopEditableModel>> {
            override fun onSuccess(result: Resource<List<ByopEditableModel>>) = addOnDetailState.postValue(result)
            override fun onError(error: Resource<List<ByopEditableModel>>) = addOnDetailState.postValue(error)
        })
    }
}
