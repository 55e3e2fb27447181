package com.dortedex.net.features.registrations.viewModels

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/** The registration OTP screen's view model; the screen reads no state from it yet. */
class RegistrationOtpViewModel @Inject constructor() : ViewModel()
