/*
 * A view model holding a SureprizeUseCase and a SharedPreferencesHelper from its constructor; it
 * declares no members of its own.
 */
package com.dortedex.net.features.playground.sureprize.viewmodels

import androidx.lifecycle.ViewModel
import com.dortedex.net.features.playground.sureprize.usecases.SureprizeUseCase
import com.dortedex.net.helper.SharedPreferencesHelper

class SureprizeViewModel(
    private val sureprizeUseCase: SureprizeUseCase,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel()
