/*
 * Sends an order body through MelderenUseCase in the view model's coroutine scope, using a token
 * read from preferences, and reports progress through one LiveData. A call first sets Loading, and
 * the callback then posts the success or error Resource into that same LiveData.
 */
package com.dortedex.net.features.payment.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.payment.useCases.MelderenUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.buyPackage.melderen.models.MeldeRenOrderResponse
import javax.inject.Inject

/** Orders a Melderen package and keeps the order's state. */
class MelderenViewModel @Inject constructor(
    private val melderenUseCase: MelderenUseCase,
    private val prefs: SharedPreferencesHelper
) : ViewModel() {

    val melderenOrderState = MutableLiveData<Resource<MeldeRenOrderResponse>>()

    fun melderenOrder(content: String) {
        // Loading is set with value, so melderenOrder must be called from the main thread.
        melderenOrderState.value = Resource.Loading
        // A missing token preference becomes an empty string, and the order is still sent.
        melderenUseCase.melderenOrder(viewModelScope, prefs.getConstaL3Value().orEmpty(), content, object : ResultCallback<MeldeRenOrderResponse> {
            override fun onSuccess(result: Resource<MeldeRenOrderResponse>) = melderenOrderState.postValue(result)

            override fun onError(error: Resource<MeldeRenOrderResponse>) = melderenOrderState.postValue(error)
        })
    }
}
