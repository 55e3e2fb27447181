/*
 * Fetches the persona list, then the bundles for one persona, each into its own LiveData of
 * Resource. Both calls send prefs.constaL3Value (or an empty string when it is null) and
 * Utils.getVersionName() to the use case. The bundle call also sends personaKey, which the screen
 * must set first.
 */
package com.dortedex.net.features.byop.recommendation.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import byop.ui.ByopBundleUiModel
import byop.ui.ByopPersonaUIModel
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.byop.recommendation.usecase.ByopRecommendationUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import javax.inject.Inject

/** The personas of the build-your-own entry and the bundles recommended for the chosen one ([personaKey]). */
class ByopRecommendationViewModel @Inject constructor(
    private val useCase: ByopRecommendationUseCase,
    private val prefs: SharedPreferencesHelper
) : ViewModel() {

    /**
     * Sent as it stands if getByopBundleByCategories runs before a persona has been chosen.
     */
    var personaKey = ""
    val getByopCategoriesState = MutableLiveData<Resource<List<ByopPersonaUIModel>>>()
    val getByopBundleByCategoriesState = MutableLiveData<Resource<ByopBundleUiModel>>()

    fun getByopCategories() {
        getByopCategoriesState.value = Resource.Loading
        useCase.getByopCategories(viewModelScope, prefs.constaL3Value.orEmpty(), Utils.getVersionName(), poster(getByopCategoriesState))
    }

    fun getByopBundleByCategories() {
        getByopBundleByCategoriesState.value = Resource.Loading
        useCase.getByopBundleByCategories(
            viewModelScope, prefs.constaL3Value.orEmpty(), Utils.getVersionName(), personaKey, poster(getByopBundleByCategoriesState)
        )
    }

    /**
     * One callback posts both success and error into the same LiveData, so observers tell them
     * apart by the kind of Resource. postValue lets the use case answer from any thread.
     */
    private fun <T> poster(state: MutableLiveData<Resource<T>>) = object : ResultCallback<T> {
        override fun onSuccess(result: Resource<T>) = state.postValue(result)
        override fun onError(error: Resource<T>) = state.postValue(error)
    }
}
