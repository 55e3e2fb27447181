package com.dortedex.net.features.payment.viewModels

import androidx.lifecycle.ViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import javax.inject.Inject

/** Bound in the view-model map with the preferences only; no screen reads from it yet. */
class PaymentAccessViewModel @Inject constructor(
    @Suppress("unused") private val prefs: SharedPreferencesHelper
) : ViewModel()
