/*
 * A view model holding a PrisaRaUseCase and a SharedPreferencesHelper from its constructor, with
 * no members of its own.
 */
package com.dortedex.net.features.prisaRa.viewmodels

import androidx.lifecycle.ViewModel
import com.dortedex.net.features.prisaRa.usecases.PrisaRaUseCase
import com.dortedex.net.helper.SharedPreferencesHelper

class PrisaRaViewModel(
    private val prisaRaUseCase: PrisaRaUseCase,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel()
