/*
 * Checks a typed phone number with the server and publishes the outcome. handleIntent routes
 * ValidatePrefix to validatePrefix. validatePrefix sets prefixNumberState to loading and sends the
 * number as a JSON body, with the stored app version, through RegistrationUseCase. In either
 * callback the reply is copied into state before it is posted. A number that the reply marks valid
 * is saved in preferences, where RegistrationViewModel later reads it.
 */
package com.dortedex.net.features.registrations.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.config.DataState
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.registrations.usecases.RegistrationUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.google.gson.Gson
import numberprefix.NumberPrefixModel
import prefixstate.PrefixNumberState
import javax.inject.Inject

sealed class PrefixIntent {
    data class ValidatePrefix(val msisdn: String) : PrefixIntent()
}

/** Checks whether a typed number is the operator's and how it is registered. */
class PrefixNumberViewModel @Inject constructor(
    private val prefs: SharedPreferencesHelper,
    private val registrationUseCase: RegistrationUseCase
) : ViewModel() {

    val prefixNumberState = MutableLiveData<DataState<NumberPrefixModel>>()

    var state = PrefixNumberState()
        private set

    fun handleIntent(intent: PrefixIntent) = when (intent) {
        is PrefixIntent.ValidatePrefix -> validatePrefix(intent.msisdn)
    }

    private fun validatePrefix(msisdn: String) {
        // This sets value directly, so it must be called on the main thread; the callbacks use
        // postValue instead.
        prefixNumberState.value = DataState.Loading
        val request = Gson().toJson(mapOf("msisdn" to msisdn))
        registrationUseCase.checkNumberPrefix(viewModelScope, prefs.getCurrentVersion().orEmpty(), request,
            object : ResultCallback<NumberPrefixModel> {
                override fun onSuccess(result: Resource<NumberPrefixModel>) {
                    // A reply that is not a Success, or has null data, still counts as success and
                    // carries a default model.
                    val data = (result as? Resource.Success)?.data ?: NumberPrefixModel()
                    state = state.copy(validAxisPrefixResponse = data)
                    if (data.isValidAxisNumber) prefs.setRegistrationMsisdn(msisdn)
                    prefixNumberState.postValue(DataState.Success(data))
                }

                override fun onError(error: Resource<NumberPrefixModel>) {
                    // onError expects a Resource.Error; any other Resource fails this cast.
                    val apiError = (error as Resource.Error).error
                    state = state.copy(notValidAxisPrefixError = apiError)
                    prefixNumberState.postValue(DataState.Error(apiError))
                }
            })
    }
}
