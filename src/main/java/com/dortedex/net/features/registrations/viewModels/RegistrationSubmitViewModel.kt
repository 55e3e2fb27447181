package com.dortedex.net.features.registrations.viewModels

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/** The registration submit step's view model; no screen reads state from it yet. */
class RegistrationSubmitViewModel @Inject constructor() : ViewModel()
