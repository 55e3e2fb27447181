/*
 * Holds state for the bonus screens and starts three requests through BonusesUseCase, each with
 * the app version name and a token read from shared preferences. The bonus list reports through a
 * UIState LiveData, while its data or error message sits in plain fields that the observer reads
 * after the state changes. The local quota and claim requests post Resource values straight into
 * their LiveData. Each request sets its loading value on the calling thread, and results arrive
 * through postValue.
 */
package com.dortedex.net.features.bonus.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appcontext.AppContextProvider
import com.dortedex.net.config.UIState
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.bonus.data.model.BonusThroughoutYearsModel
import com.dortedex.net.features.bonus.repository.BonusesRepository
import com.dortedex.net.features.bonus.usecase.BonusesUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.features.bonus.data.model.LocalQuota
import com.dortedex.net.features.bonus.data.model.BonusThroughoutYearsModel as VoucherBonus
import javax.inject.Inject

/** The bonus screens' state: the bonus list, a reward's local quota and the claim of a reward. */
class BonusViewModel @Inject constructor(private val bonusesUseCase: BonusesUseCase) : ViewModel() {

    /** The screens build it themselves, on a repository that injects itself. */
    constructor(application: Application) : this(BonusesUseCase(BonusesRepository()))

    val bonusesUIState = MutableLiveData<UIState>()
    /**
     * Set before SUCCESS is posted, so an observer reading it on SUCCESS sees the new data.
     */
    var bonusesData: BonusThroughoutYearsModel? = null
    /**
     * Set before ERROR is posted, for the same reason.
     */
    var bonusesErrorMessage: String? = null
    val localQuotaResponse = MutableLiveData<Resource<LocalQuota>>()
    val claimBonusDataState = MutableLiveData<Resource<String>>()

    /**
     * Read from the app-wide context on every call rather than injected; a missing value becomes
     * an empty token.
     */
    private fun token(): String = SharedPreferencesHelper(AppContextProvider.getContext()).getConstaL3Value() ?: ""

    /**
     * Adapts a ResultCallback so that success and error both post their Resource unchanged, which
     * means observers tell them apart by the Resource itself.
     */
    private fun <T> postTo(state: MutableLiveData<Resource<T>>) = object : ResultCallback<T> {
        override fun onSuccess(result: Resource<T>) = state.postValue(result)

        override fun onError(error: Resource<T>) = state.postValue(error)
    }

    fun getBonusesData() {
        // setValue requires the main thread, while the callbacks use postValue, which works from
        // any thread.
        bonusesUIState.value = UIState.LOADING
        bonusesUseCase.getVoucherBonus(viewModelScope, Utils.getVersionName(), token(), object : ApiCallback<VoucherBonus> {
            override fun onSuccess(data: VoucherBonus) {
                bonusesData = data
                bonusesUIState.postValue(UIState.SUCCESS)
            }

            override fun onError(message: String, errorCode: Int) {
                bonusesErrorMessage = message
                bonusesUIState.postValue(UIState.ERROR)
            }
        })
    }

    fun getLocalQuotaBonusData(serviceId: String) {
        localQuotaResponse.value = Resource.Loading
        bonusesUseCase.getBonusLocalQuota(viewModelScope, Utils.getVersionName(), token(), serviceId, postTo(localQuotaResponse))
    }

    fun claimBonus(code: String, id: String) {
        claimBonusDataState.value = Resource.Loading
        bonusesUseCase.claimBonus(viewModelScope, Utils.getVersionName(), token(), code, id, postTo(claimBonusDataState))
    }
}
