/*
 * Keeps two separate LiveData. getByopCustomNameState carries the result of validating a name, and
 * customName holds the name that was accepted. byopValidationName posts the use case's result with
 * no Loading step first, while setCustomName writes the accepted name synchronously.
 * resetCustomNameState clears the result to null, which observers then receive and must ignore.
 */
package com.dortedex.net.features.byop.confirmation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.byop.confirmation.models.ByopValidationNameRequest
import com.dortedex.net.features.byop.confirmation.models.CustomNameModel
import com.dortedex.net.features.byop.confirmation.usecases.ByopConfirmationUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import javax.inject.Inject

/**
 * Shared by the confirmation screen and its name sheet: validates a package name through the use
 * case (success carries the name's uuid) and keeps the accepted name.
 */
class CustomNameViewModel @Inject constructor(
    private val useCase: ByopConfirmationUseCase,
    private val prefs: SharedPreferencesHelper
) : ViewModel() {

    /**
     * Nullable so it can be reset. Null means no validation result is pending.
     */
    private val _customNameState = MutableLiveData<Resource<String>?>()
    val getByopCustomNameState: LiveData<Resource<String>?> = _customNameState

    private val _customName = MutableLiveData<CustomNameModel>()
    val customName: LiveData<CustomNameModel> = _customName

    fun byopValidationName(request: ByopValidationNameRequest) {
        // The version name and the stored constaL3Value (empty when unset) go with every
        // validation request.
        useCase.byopValidationName(viewModelScope, Utils.getVersionName(), prefs.constaL3Value.orEmpty(), request,
            object : ResultCallback<String> {
                override fun onSuccess(result: Resource<String>) = _customNameState.postValue(result)
                override fun onError(error: Resource<String>) = _customNameState.postValue(error)
            })
    }

    fun setCustomName(model: CustomNameModel) {
        // Set with value, so this must be called on the main thread. Observers of customName, such
        // as the confirmation screen's name row, update right away.
        _customName.value = model
    }

    fun resetCustomNameState() {
        _customNameState.value = null
    }
}
