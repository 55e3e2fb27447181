/*
 * A view model holding a StampUseCase and a SharedPreferencesHelper, both taken from its
 * constructor; it declares no members of its own.
 */
package com.dortedex.net.features.playground.stamp.presentation.viewmodels

import androidx.lifecycle.ViewModel
import com.dortedex.net.features.playground.stamp.domain.usecases.StampUseCase
import com.dortedex.net.helper.SharedPreferencesHelper

class StampViewModel(
    private val stampUseCase: StampUseCase,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel()
