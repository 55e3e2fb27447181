package com.dortedex.net.ui.zenvaVik.viewmodel

import androidx.lifecycle.ViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.zenvaVik.usecase.ZenvaVikMultiPaymentUseCase
import javax.inject.Inject

/** The game-token payment view model; no screen reads state from it yet. */
class ZenvaVikPaymentViewModel @Inject constructor(
    zenvaVikMultiPaymentUseCase: ZenvaVikMultiPaymentUseCase,
    sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel()
