package com.dortedex.net.features.byop.confirmation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.byop2.ByopSummaryDataModel
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.byop.confirmation.models.ByopSummaryRequest
import com.dortedex.net.features.byop.confirmation.usecases.ByopConfirmationUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import javax.inject.Inject

/** Loads the BYOP summary of the chosen cart for the confirmation screen. */
class ByopConfirmationViewModel @Inject constructor(
    private val useCase: ByopConfirmationUseCase,
    private val prefs: SharedPreferencesHelper
) : ViewModel() {

    private val _summaryState = MutableLiveData<Resource<ByopSummaryDataModel>>()
    val summaryState: LiveData<Resource<ByopSummaryDataModel>> = _summaryState

    fun getByopSummary(request: ByopSummaryRequest) {
        _summaryState.value = Resource.Loading
        useCase.getByopSummary(viewModelScope, Utils.getVersionName(), prefs.constaL3Value.orEmpty(), request,
            object : ResultCallback<ByopSummaryDataModel> {
                override fun onSuccess(result: Resource<ByopSummaryDataModel>) = _summaryState.postValue(result)
                override fun onError(error: Resource<ByopSummaryDataModel>) = _summaryState.postValue(error)
            })
    }
}
