/*
 * ViewModel whose whole body is three private constructor values: ZenvaVikUseCase,
 * EntertainmentUseCase and SharedPreferencesHelper. It declares no other members, so nothing here
 * reads them.
 */
package com.dortedex.net.features.lifestyle.dashboard.viewModels

import androidx.lifecycle.ViewModel
import com.dortedex.net.features.entertainment.useCases.EntertainmentUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.entertainment.usecase.ZenvaVikUseCase

class LifestyleDashboardViewModel(
    private val zenvaVikUseCase: ZenvaVikUseCase,
    private val entertainmentUseCase: EntertainmentUseCase,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel()
