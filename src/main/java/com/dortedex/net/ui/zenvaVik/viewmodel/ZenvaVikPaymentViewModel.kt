/*
 * Starts an OVO token payment through the use case and reports on two channels. The LiveData
 * carries only LOADING, SUCCESS or ERROR, while the reply or error text goes into the plain state
 * holder. Observers read state after seeing SUCCESS or ERROR, because state itself is not
 * observable.
 */
package com.dortedex.net.ui.zenvaVik.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.zenvavik.OvoZenvaVikResponse
import com.dortedex.net.config.UIState
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.zenvaVik.models.request.ZenvaVikMultiPaymentRequest
import com.dortedex.net.ui.zenvaVik.usecase.ZenvaVikMultiPaymentUseCase
import javax.inject.Inject

/** The game-token OVO payment; its reply or error message is kept in [state]. */
class ZenvaVikPaymentViewModel @Inject constructor(
    private val zenvaVikMultiPaymentUseCase: ZenvaVikMultiPaymentUseCase,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel() {

    class PaymentState {
        var response = OvoZenvaVikResponse()
        var errorMessage = ""
    }

    val state = PaymentState()
    val payOvoZenvaVikUIState = MutableLiveData<UIState?>()

    fun payOvoZenvaVik(request: ZenvaVikMultiPaymentRequest) {
        // LOADING is set synchronously, so this must run on the main thread. The results use
        // postValue, so the callbacks may run on any thread.
        payOvoZenvaVikUIState.value = UIState.LOADING
        zenvaVikMultiPaymentUseCase.payOvoZenvaVik(
            viewModelScope,
            Utils.getVersionName(),
            sharedPreferencesHelper.getConstaL3Value().orEmpty(),
            request,
            object : ApiCallback<OvoZenvaVikResponse> {
                override fun onSuccess(data: OvoZenvaVikResponse) {
                    // The data is stored before the status is posted, so an observer reacting to
                    // SUCCESS reads the new response.
                    state.response = data
                    payOvoZenvaVikUIState.postValue(UIState.SUCCESS)
                }

                override fun onError(message: String?, errorCode: Int) {
                    state.errorMessage = message.orEmpty()
                    payOvoZenvaVikUIState.postValue(UIState.ERROR)
                }
            }
        )
    }
}
