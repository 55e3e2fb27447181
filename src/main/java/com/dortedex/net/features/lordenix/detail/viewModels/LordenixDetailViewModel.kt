/*
 * A ViewModel that keeps the dashboard use case and the preferences helper it is built with as
 * private values. It declares no other members.
 */
package com.dortedex.net.features.lordenix.detail.viewModels

import androidx.lifecycle.ViewModel
import com.dortedex.net.features.lordenixDashboard.usecase.LordenixDashboardUseCase
import com.dortedex.net.helper.SharedPreferencesHelper

class LordenixDetailViewModel(
    private val lordenixDashboardUseCase: LordenixDashboardUseCase,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel()
