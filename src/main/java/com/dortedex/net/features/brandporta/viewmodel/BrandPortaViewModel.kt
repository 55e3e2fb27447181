/*
 * Drives the switch-to-XL flow through BrandPortaUseCase: it loads the landing slides for a fixed
 * catalogue and runs the migration. Each request carries the version name and a token from the
 * injected preferences. Results and errors go into an immutable BrandPortaUIState that is replaced
 * by copy. Two UIState LiveData signal loading, success or error, so the screen then reads state.
 */
package com.dortedex.net.features.brandporta.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.config.UIState
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.customViews.OnboardingSliderCv.OnboardingSliderModel
import com.dortedex.net.features.brandporta.usecase.BrandPortaUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import model.MigrateToXlResponse
import network.ApiError
import uistate.BrandPortaUIState
import javax.inject.Inject

/** Switch to XL: loads the landing slides and runs the migration; results land in state. */
class BrandPortaViewModel @Inject constructor(
    private val useCase: BrandPortaUseCase,
    private val prefs: SharedPreferencesHelper
) : ViewModel() {

    /**
     * Only this class replaces state, always through copy, so each callback keeps the other
     * request's fields.
     */
    var state = BrandPortaUIState()
        private set

    val getBrandPortaLandingDataListUIState = MutableLiveData<UIState>()
    val migrateToXlUIState = MutableLiveData<UIState>()

    /**
     * Read again on every request; a null stored value becomes an empty string.
     */
    private val token get() = prefs.getConstaL3Value().orEmpty()

    fun getBrandPortaLandingDataList() {
        getBrandPortaLandingDataListUIState.value = UIState.LOADING
        useCase.getBrandPortaLandingDataList(viewModelScope, Utils.getVersionName(), token, CATALOGUE,
            object : ApiCallback<List<OnboardingSliderModel>> {
                override fun onSuccess(data: List<OnboardingSliderModel>?) {
                    // state is swapped before SUCCESS is posted so the observer reads the new
                    // slides; a null list becomes empty.
                    state = state.copy(onboardingSliderDataList = data.orEmpty())
                    getBrandPortaLandingDataListUIState.postValue(UIState.SUCCESS)
                }

                override fun onError(message: String?, errorCode: Int) {
                    // The error records this call's URL from the use case, together with the code
                    // and message.
                    state = state.copy(brandPortaLandingDataListError = apiError(useCase.getBrandPortaLandingDataUrl(), errorCode, message))
                    getBrandPortaLandingDataListUIState.postValue(UIState.ERROR)
                }
            })
    }

    fun migrateToXl() {
        migrateToXlUIState.value = UIState.LOADING
        useCase.migrateToXl(viewModelScope, Utils.getVersionName(), token, object : ApiCallback<MigrateToXlResponse> {
            override fun onSuccess(data: MigrateToXlResponse?) {
                // A null body becomes a default MigrateToXlResponse, so after SUCCESS readers find
                // a response object.
                state = state.copy(migrateToXlResponse = data ?: MigrateToXlResponse())
                migrateToXlUIState.postValue(UIState.SUCCESS)
            }

            override fun onError(message: String?, errorCode: Int) {
                state = state.copy(migrateToXlError = apiError(useCase.migrateToXlUrl(), errorCode, message))
                migrateToXlUIState.postValue(UIState.ERROR)
            }
        })
    }

    /**
     * A null message becomes an empty string.
     */
    private fun apiError(path: String, code: Int, message: String?) = ApiError(path, code, message.orEmpty())

    private companion object {
        const val CATALOGUE = "brand_porta"
    }
}
