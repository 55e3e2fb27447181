/*
 * Each public call builds a request from the app version, the stored token and its arguments, then
 * hands it to OrderUseCase with viewModelScope and a callback from postTo. Observers of the chosen
 * state see Loading first, then the success or error Resource that the use case reports.
 */
package com.dortedex.net.ui.homePage.playground.topupsureprize.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.lordenix.models.ClaimBonusRequest
import com.dortedex.net.features.order.models.ClaimUmbRequest
import com.dortedex.net.features.order.services.OrderApiService
import com.dortedex.net.features.order.useCases.OrderUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.playground.topupsureprize.models.BonusReloadModel

/** Loads the top-up sureprize rewards and claims one (top-up or UMB); each state starts at Loading. */
class TopUpSurepViewModel(app: Application) : AndroidViewModel(app) {

    private val prefs = SharedPreferencesHelper(app)
    /**
     * The use case and its API service are created on first use, not when the view model is
     * created.
     */
    private val useCase by lazy { OrderUseCase(OrderApiService()) }
    private val appVersion get() = Utils.getAppVersionName(getApplication())
    /**
     * Both values are getters, read afresh on each call; a missing token becomes an empty string.
     */
    private val token get() = prefs.getConstaL3Value().orEmpty()

    val reloadBonusDataState = MutableLiveData<Resource<BonusReloadModel>>()
    val umbClaim = MutableLiveData<Resource<String>>()
    val claimTopupDataState = MutableLiveData<Resource<String>>()

    /**
     * Sets value rather than calling postValue, so it must run on the main thread. Loading is set
     * before the use-case call starts, because this argument is evaluated first.
     */
    private fun <T> postTo(state: MutableLiveData<Resource<T>>): ResultCallback<T> {
        state.value = Resource.Loading
        return object : ResultCallback<T> {
            override fun onSuccess(result: Resource<T>) = state.postValue(result)
            override fun onError(error: Resource<T>) = state.postValue(error)
        }
    }

    fun getTopUpSureprize() =
        useCase.fetchReloadBonus(viewModelScope, appVersion, token, postTo(reloadBonusDataState))

    /**
     * ClaimBonusRequest takes serviceId first and programId second, the reverse of this method's
     * parameter order.
     */
    fun claimTopUp(programId: String, serviceId: String) =
        useCase.claimTopUp(viewModelScope, appVersion, token, ClaimBonusRequest(serviceId, programId), postTo(claimTopupDataState))

    fun claimUmb(serviceId: String, type: String) =
        useCase.claimUmb(viewModelScope, appVersion, token, ClaimUmbRequest(serviceId, type), postTo(umbClaim))
}
