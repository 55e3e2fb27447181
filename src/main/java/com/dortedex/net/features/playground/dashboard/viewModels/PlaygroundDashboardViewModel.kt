/*
 * A view model built from four use cases, for sureprize, top-up sureprize, bonuses and the
 * Lordenix dashboard, together with the preferences helper, all held as private constructor
 * values.
 */
package com.dortedex.net.features.playground.dashboard.viewModels

import androidx.lifecycle.ViewModel
import com.dortedex.net.features.lordenixDashboard.usecase.LordenixDashboardUseCase
import com.dortedex.net.features.bonus.usecase.BonusesUseCase
import com.dortedex.net.features.playground.sureprize.usecases.SureprizeUseCase
import com.dortedex.net.features.playground.topupsureprize.usecases.TopUpSureprizeUseCase
import com.dortedex.net.helper.SharedPreferencesHelper

class PlaygroundDashboardViewModel(
    private val sureprizeUseCase: SureprizeUseCase,
    private val topUpSureprizeUseCase: TopUpSureprizeUseCase,
    private val bonusesUseCase: BonusesUseCase,
    private val lordenixDashboardUseCase: LordenixDashboardUseCase,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel()
