/*
 * Runs two independent requests. Each sets Loading at once, then posts the use case's success or
 * error result: getByopSummary fills summaryState and createByopTrx fills trxState. Both pass
 * viewModelScope, the app's version name and the stored constaL3Value (empty when unset) to the
 * use case. Only the read-only LiveData are public, so only this class changes either state.
 */
package com.dortedex.net.features.byop.confirmation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.byop2.ByopSummaryDataModel
import app.byop2.ByopTrxUiModel
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.byop.confirmation.models.ByopSummaryRequest
import com.dortedex.net.features.byop.confirmation.models.ByopTrxRequest
import com.dortedex.net.features.byop.confirmation.usecases.ByopConfirmationUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import javax.inject.Inject

/** Loads the BYOP summary of the chosen cart for the confirmation screen, and orders it with the method chosen. */
class ByopConfirmationViewModel @Inject constructor(
    private val useCase: ByopConfirmationUseCase,
    private val prefs: SharedPreferencesHelper
) : ViewModel() {

    private val _summaryState = MutableLiveData<Resource<ByopSummaryDataModel>>()
    val summaryState: LiveData<Resource<ByopSummaryDataModel>> = _summaryState

    fun getByopSummary(request: ByopSummaryRequest) {
        // Set with value, so this must be called on the main thread. The callbacks use postValue
        // and may come from any thread.
        _summaryState.value = Resource.Loading
        // An unset constaL3Value is sent as an empty string rather than null.
        useCase.getByopSummary(viewModelScope, Utils.getVersionName(), prefs.constaL3Value.orEmpty(), request,
            object : ResultCallback<ByopSummaryDataModel> {
                override fun onSuccess(result: Resource<ByopSummaryDataModel>) = _summaryState.postValue(result)
                override fun onError(error: Resource<ByopSummaryDataModel>) = _summaryState.postValue(error)
            })
    }

    private val _trxState = MutableLiveData<Resource<ByopTrxUiModel>>()
    val trxState: LiveData<Resource<ByopTrxUiModel>> = _trxState

    /** Orders the package at [url], the endpoint of the payment method chosen. */
    fun createByopTrx(request: ByopTrxRequest, url: String) {
        // The screen maps this Loading to its dialog spinner until a success or error is posted.
        _trxState.value = Resource.Loading
        useCase.createByopTrx(viewModelScope, Utils.getVersionName(), prefs.constaL3Value.orEmpty(), request, url,
            object : ResultCallback<ByopTrxUiModel> {
                override fun onSuccess(result: Resource<ByopTrxUiModel>) = _trxState.postValue(result)
                override fun onError(error: Resource<ByopTrxUiModel>) = _trxState.postValue(error)
            })
    }
}
