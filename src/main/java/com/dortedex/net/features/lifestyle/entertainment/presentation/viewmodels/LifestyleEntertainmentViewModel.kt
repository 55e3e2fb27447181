/*
 * ViewModel that only stores an EntertainmentUseCase and a SharedPreferencesHelper as private
 * constructor values, with no other members.
 */
package com.dortedex.net.features.lifestyle.entertainment.presentation.viewmodels

import androidx.lifecycle.ViewModel
import com.dortedex.net.features.entertainment.useCases.EntertainmentUseCase
import com.dortedex.net.helper.SharedPreferencesHelper

class LifestyleEntertainmentViewModel(
    private val entertainmentUseCase: EntertainmentUseCase,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel()
