package com.dortedex.net.features.registrations.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dortedex.net.config.DataState
import registernumber.RegisterNumberModel
import javax.inject.Inject

/** How the last PUK check ended: valid, wrong, or failed on the server. */
data class PukUIState(val validPuk: Boolean = false, val notValidPuk: Boolean = false, val serverError: Boolean = false)

/** The PUK screen's check state. */
class PukViewModel @Inject constructor() : ViewModel() {

    val pukState = MutableLiveData<DataState<RegisterNumberModel>>()

    var pukUIState = PukUIState()
        private set
}
