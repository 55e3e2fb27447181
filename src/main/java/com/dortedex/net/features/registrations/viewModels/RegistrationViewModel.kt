/*
 * Submits the user's registration details and tracks both the result and which error page to show.
 * handleIntent sends a Submit to submit, which marks regisNumberState as loading. submit then
 * builds a JSON body from the intent's fields plus the number that PrefixNumberViewModel stored in
 * preferences. It posts success or error from the use case callback. Separately,
 * handleErrorStateRegistration rebuilds registrationState from a remote-config error list, using a
 * function that RegistrationHelper.errorData keeps for each error code.
 */
package com.dortedex.net.features.registrations.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.config.DataState
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.general.models.GlobalStateModel
import com.dortedex.net.features.registrations.helpers.config.RegistrationHelper
import com.dortedex.net.features.registrations.helpers.config.RegistrationHelper.toErrorRegisResponses
import com.dortedex.net.features.registrations.usecases.RegistrationUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.google.gson.Gson
import registernumber.RegisterNumberModel
import javax.inject.Inject

sealed class RegistrationIntent {
    data class Submit(val nik: String, val familyCardNumber: String, val simStatus: String, val puk: String) : RegistrationIntent()
}

/** Submits the registration documents for the number being registered and keeps the error page to show. */
class RegistrationViewModel @Inject constructor(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val registrationUseCase: RegistrationUseCase
) : ViewModel() {

    val regisNumberState = MutableLiveData<DataState<RegisterNumberModel>>()

    var registrationState: GlobalStateModel = GlobalStateModel.Builder().build()
        private set

    fun handleIntent(intent: RegistrationIntent) = when (intent) {
        is RegistrationIntent.Submit -> submit(intent)
    }

    /** Picks, from the remote-config list, the error page for [errorCode]; an unlisted code keeps the last one. */
    fun handleErrorStateRegistration(regisErrorState: String, errorCode: Int) {
        // The first entry with a matching code is used, and any later duplicates are ignored.
        val response = regisErrorState.toErrorRegisResponses().firstOrNull { it.errorCode == errorCode } ?: return
        // A code that is listed but has no errorData function also leaves registrationState as it
        // was.
        RegistrationHelper.errorData[errorCode]?.let { registrationState = it(response) }
    }

    private fun submit(intent: RegistrationIntent.Submit) {
        regisNumberState.value = DataState.Loading
        // familyCardNumber goes out as kk and simStatus as sim_status. The number is read from
        // preferences at submit time rather than carried in the intent.
        val request = Gson().toJson(
            mapOf(
                "msisdn" to sharedPreferencesHelper.getRegistrationMsisdn(), "nik" to intent.nik,
                "kk" to intent.familyCardNumber, "sim_status" to intent.simStatus, "puk" to intent.puk
            )
        )
        registrationUseCase.registerNumber(viewModelScope, request, object : ResultCallback<RegisterNumberModel> {
            override fun onSuccess(result: Resource<RegisterNumberModel>) {
                // A reply that is not a Success, or has null data, is posted as a success with a
                // default model.
                regisNumberState.postValue(DataState.Success((result as? Resource.Success)?.data ?: RegisterNumberModel()))
            }

            override fun onError(error: Resource<RegisterNumberModel>) {
                regisNumberState.postValue(DataState.Error((error as Resource.Error).error))
            }
        })
    }
}
