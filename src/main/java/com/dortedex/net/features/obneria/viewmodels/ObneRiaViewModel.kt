/*
 * Redeems one bonus with a ticket pass. A call sets Loading, encodes both ids as a JSON body, and
 * sends it with the stored token and the app version through the use case. Success and error both
 * post to fwRedeemBonusState.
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
import com.google.gson.Gson
import javax.inject.Inject
import uimodel.FlashWarRedeemUi

/** Redeems one Flash War bonus with a ticket. */
class ObneRiaViewModel @Inject constructor(
    private val fwUseCase: FWUseCase,
    private val prefs: SharedPreferencesHelper
) : ViewModel() {

    val fwRedeemBonusState = MutableLiveData<Resource<FlashWarRedeemUi>>()

    fun redeemObneRiaBonus(ticketPassId: String, bonusId: String) {
        fwRedeemBonusState.value = Resource.Loading
        // The keys keep insertion order, so "T1" and "B2" give
        // {"ticket_pass_id":"T1","bonus_id":"B2"}.
        val content = Gson().toJson(mapOf("ticket_pass_id" to ticketPassId, "bonus_id" to bonusId))
        // A null token becomes an empty string rather than stopping the call.
        fwUseCase.redeemObneRiaBonus(viewModelScope, prefs.getConstaL3Value().orEmpty(), Utils.getVersionName(), content,
            object : ResultCallback<FlashWarRedeemUi> {
                override fun onSuccess(result: Resource<FlashWarRedeemUi>) = fwRedeemBonusState.postValue(result)

                override fun onError(error: Resource<FlashWarRedeemUi>) = fwRedeemBonusState.postValue(error)
            })
    }
}
