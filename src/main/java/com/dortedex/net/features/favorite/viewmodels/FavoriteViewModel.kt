/*
 * Backs the favourite-package screen with three requests (list, add and delete), and each one
 * posts Resource values into its own LiveData. generateFavoriteRequest stores a new key, and
 * deleteFavoritePackage sends that stored key, so a delete targets the latest built request until
 * clearFavoriteKeyUUID empties the key. Every request passes the stored token and the app version
 * name to FavoriteUseCase.
 */
package com.dortedex.net.features.favorite.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.favorite.useCases.FavoriteUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.favouritePackage.models.Packages
import byopmodels.FavoritePackage
import byopmodels.FavoritePackageItem
import com.dortedex.net.features.payment.models.PDDataModel
import pdp.PackageDetailUiModel
import java.util.UUID
import javax.inject.Inject

class FavoriteViewModel @Inject constructor(
    private val favoriteUseCase: FavoriteUseCase,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel() {

    private val listFavoriteStateMutable = MutableLiveData<Resource<List<Packages>>>()
    val listFavoriteState: LiveData<Resource<List<Packages>>> = listFavoriteStateMutable
    private val addFavoriteStateMutable = MutableLiveData<Resource<String>>()
    val addFavoriteState: LiveData<Resource<String>> = addFavoriteStateMutable
    private val deleteFavoriteStateMutable = MutableLiveData<Resource<String>>()
    val deleteFavoriteState: LiveData<Resource<String>> = deleteFavoriteStateMutable

    /**
     * An empty key means no request has been built, and deleteFavoritePackage then sends an empty
     * key.
     */
    private var favoriteKeyUUID = ""

    fun getFavoriteKeyUUID(): String = favoriteKeyUUID

    fun clearFavoriteKeyUUID() {
        favoriteKeyUUID = ""
    }

    /**
     * Success and error both post the given Resource to the same LiveData, so observers tell them
     * apart by the Resource itself. Because postValue is used, the callback may run on any thread.
     */
    private fun <T> poster(state: MutableLiveData<Resource<T>>) = object : ResultCallback<T> {
        override fun onSuccess(result: Resource<T>) = state.postValue(result)
        override fun onError(error: Resource<T>) = state.postValue(error)
    }

    fun getFavoritePackages() {
        // Loading is set with value, so this call must come from the main thread.
        listFavoriteStateMutable.value = Resource.Loading
        favoriteUseCase.getFavoritePackages(
            viewModelScope, sharedPreferencesHelper.getConstaL3Value().orEmpty(), Utils.getVersionName(),
            poster(listFavoriteStateMutable)
        )
    }

    /** A favourite of the shown package under a new key, which stays until cleared. */
    fun generateFavoriteRequest(dataModel: PDDataModel?, uiModel: PackageDetailUiModel?): FavoritePackage {
        // Each call replaces the key, so deleteFavoritePackage can only delete the latest
        // generated request.
        favoriteKeyUUID = UUID.randomUUID().toString()
        // The UI model's type wins. With no UI model, or a null type in it, the data model's type
        // is used, and the result is empty if both are missing. Example: uiModel null and
        // dataModel.type "A" give "A".
        val type = uiModel?.type ?: dataModel?.type.orEmpty()
        // serviceId prefers the data model, the reverse of type, and price falls back to 0 when
        // there is no discounted price.
        return FavoritePackage(
            id = favoriteKeyUUID,
            type = type,
            name = uiModel?.name.orEmpty(),
            exp = uiModel?.formatted?.expired.orEmpty(),
            listPackages = listOf(
                FavoritePackageItem(
                    serviceId = dataModel?.serviceId ?: uiModel?.serviceId.orEmpty(),
                    volume = uiModel?.formatted?.volume.orEmpty(),
                    serviceType = type,
                    price = uiModel?.priceDiscount ?: 0
                )
            )
        )
    }

    fun addFavoritePackage(request: FavoritePackage) {
        addFavoriteStateMutable.value = Resource.Loading
        favoriteUseCase.addFavoritePackage(
            viewModelScope, sharedPreferencesHelper.getConstaL3Value().orEmpty(), Utils.getVersionName(),
            request, poster(addFavoriteStateMutable)
        )
    }

    fun deleteFavoritePackage() {
        deleteFavoriteStateMutable.value = Resource.Loading
        favoriteUseCase.deleteFavoritePackage(
            viewModelScope, sharedPreferencesHelper.getConstaL3Value().orEmpty(), Utils.getVersionName(),
            favoriteKeyUUID, poster(deleteFavoriteStateMutable)
        )
    }
}
