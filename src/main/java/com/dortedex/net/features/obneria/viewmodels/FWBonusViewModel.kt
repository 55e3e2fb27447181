/*
 * Fetches the bonuses a ticket pass can claim and exposes the outcome through one LiveData. A call
 * first marks the state Loading, then gives the use case the stored token, the app version name
 * and the pass id; either callback posts its resource to the same LiveData.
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
import uimodel.FlashWarBonusUi

/** The bonuses a Flash War ticket can claim. */
class FWBonusViewModel @Inject constructor(
    private val fwUseCase: FWUseCase,
    private val prefs: SharedPreferencesHelper
) : ViewModel() {

    val getFWGBonusesState = MutableLiveData<Resource<FlashWarBonusUi>>()

    fun getObneRiaBonus(ticketPassId: String) {
        // value is set directly, so this must be called on the main thread; the callbacks use
        // postValue and may run on any thread.
        getFWGBonusesState.value = Resource.Loading
        fwUseCase.getObneRiaBonus(viewModelScope, prefs.getConstaL3Value().orEmpty(), Utils.getVersionName(), ticketPassId,
            object : ResultCallback<FlashWarBonusUi> {
                override fun onSuccess(result: Resource<FlashWarBonusUi>) = getFWGBonusesState.postValue(result)

                override fun onError(error: Resource<FlashWarBonusUi>) = getFWGBonusesState.postValue(error)
            })
    }
}
