/*
 * A view model holding a TopUpSureprizeUseCase and a SharedPreferencesHelper from its constructor;
 * it declares no members of its own.
 */
package com.dortedex.net.features.playground.topupsureprize.viewmodels

import androidx.lifecycle.ViewModel
import com.dortedex.net.features.playground.topupsureprize.usecases.TopUpSureprizeUseCase
import com.dortedex.net.helper.SharedPreferencesHelper

class TopUpSureprizeViewModel(
    private val topUpSureprizeUseCase: TopUpSureprizeUseCase,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel()
