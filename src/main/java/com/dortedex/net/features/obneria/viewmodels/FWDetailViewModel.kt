/*
 * Buys a Flash War ticket and reports the outcome through fwPurchaseTicketState. A purchase first
 * sets Loading, then passes the stored token (empty if none), the app version name and the ticket
 * id to the use case. Either callback posts its resource, so observers see Loading followed by one
 * result per call.
 */
package com.dortedex.net.features.obneria.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.obneria.usecases.FWUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import javax.inject.Inject

/** Flash War detail: buys the ticket with the user's coins. */
class FWDetailViewModel @Inject constructor(
    private val fwUseCase: FWUseCase,
    private val prefs: SharedPreferencesHelper
) : ViewModel() {

    val fwPurchaseTicketState = MutableLiveData<Resource<String>>()

    fun purchaseObneRiaTicket(ticketId: String) {
        // Set synchronously, so this must be called on the main thread.
        fwPurchaseTicketState.value = Resource.Loading
        fwUseCase.purchaseObneRiaTicket(viewModelScope, prefs.getConstaL3Value().orEmpty(), Utils.getVersionName(), ticketId,
            object : ResultCallback<String> {
                override fun onSuccess(result: Resource<String>) = fwPurchaseTicketState.postValue(result)

                override fun onError(error: Resource<String>) = fwPurchaseTicketState.postValue(error)
            })
    }
}
